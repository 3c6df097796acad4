package online.fenvavel.framework.enums

/**
 * Female maps to 1; every other value maps to 0.
 */
fun UserSexType.toInt(): Int {
    return when (this) {
        UserSexType.Female -> 1
        else -> 0
    }
}
