package online.fenvavel.framework.model

import java.io.Serializable

/**
 * Base of the server models. Gson fills id from the JSON key "id"; it stays 0 when the key is
 * absent. Serializable so models can travel in Intent extras.
 */
open class BasicModel : Serializable {
    @get:JvmName("id")
    var id: Long = 0

    fun getId(): Long = id
}
