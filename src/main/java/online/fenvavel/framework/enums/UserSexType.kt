package online.fenvavel.framework.enums

/**
 * Gson reads and writes it by constant name, "Male" or "Female"; use toInt for the numeric code.
 */
enum class UserSexType {
    Male, Female
}

/**
 * Female maps to 1; every other value maps to 0.
 */
fun UserSexType.toInt(): Int {
    return when (this) {
        UserSexType.Female -> 1
        else -> 0
    }
}
