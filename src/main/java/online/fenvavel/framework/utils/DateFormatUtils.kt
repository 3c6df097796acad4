package online.fenvavel.framework.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats dates for display. Server date-times come as "yyyy-MM-dd'T'HH:mm:ss" (the app's Gson
 * format), optionally with fractional seconds and a trailing "Z"; "yyyy-MM-dd HH:mm:ss" and a bare
 * "yyyy-MM-dd" are read too. Text that cannot be read is returned unchanged.
 */
object DateFormatUtils {
    private const val DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
    private const val DATE_PATTERN = "yyyy-MM-dd"

    fun date2string(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /**
     * Reads a date-time given in the device's local time and writes it with the pattern.
     */
    fun string2String(str: String, pattern: String): String {
        val date = parse(str, TimeZone.getDefault()) ?: return str
        return date2string(date, pattern)
    }

    /**
     * Reads a date-time given in UTC and writes it in the device's local time with the pattern.
     */
    fun utcDateTimeString2String(str: String, pattern: String): String {
        val date = parse(str, TimeZone.getTimeZone("UTC")) ?: return str
        return date2string(date, pattern)
    }

    private fun parse(str: String, timeZone: TimeZone): Date? {
        val text = str.trim().removeSuffix("Z").replace(' ', 'T')
        // Fractional seconds, if any, come after the first 19 characters and are ignored.
        val (value, pattern) = when {
            text.length >= 19 -> text.substring(0, 19) to DATE_TIME_PATTERN
            text.length == 10 -> text to DATE_PATTERN
            else -> return null
        }
        val format = SimpleDateFormat(pattern, Locale.US)
        format.timeZone = timeZone
        format.isLenient = false
        return try {
            format.parse(value)
        } catch (e: ParseException) {
            null
        }
    }
}
