package app.slideshow.adapter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The day of a timestamp in milliseconds, as "dd/MM/yyyy" in the default time zone. Timestamps
 * of the same day give the same key.
 */
fun getDateKey(timeMillis: Long): String {
    return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(timeMillis))
}
