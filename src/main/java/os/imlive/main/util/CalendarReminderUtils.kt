package os.imlive.main.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import app.util.LogUtil
import java.util.TimeZone

/**
 * Calendar reminders for activity notices: an event in the device's first calendar with one alert,
 * added or deleted by its event id.
 */
object CalendarReminderUtils {

    /** Id of the first calendar on the device, or -1 when there is none (or no permission). */
    @SuppressLint("Range")
    private fun calendarId(context: Context): Long {
        return try {
            context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf(CalendarContract.Calendars._ID),
                null, null, null
            )?.use { if (it.moveToFirst()) it.getLong(0) else -1L } ?: -1L
        } catch (e: Exception) {
            LogUtil.logErrorWithTag("CalendarReminderUtils", "calendarId: $e")
            -1L
        }
    }

    /**
     * Adds an event from [startTime] to [endTime] (milliseconds) with an alert [remindMinutes] before
     * it; when [loop] is set it repeats every [interval] days (loopType 1), weeks (2) or months (3).
     * Returns the new event id, or -1 when it could not be added.
     */
    fun addCalendarEvent(
        context: Context,
        title: String?,
        description: String?,
        startTime: Long,
        endTime: Long,
        remindMinutes: Int,
        loop: Boolean,
        loopType: Int,
        interval: Int,
    ): Long {
        val calId = calendarId(context)
        if (calId < 0) return -1L
        return try {
            val event = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calId)
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DESCRIPTION, description)
                put(CalendarContract.Events.DTSTART, startTime)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(CalendarContract.Events.HAS_ALARM, 1)
                if (loop) {
                    val freq = when (loopType) {
                        2 -> "WEEKLY"
                        3 -> "MONTHLY"
                        else -> "DAILY"
                    }
                    put(CalendarContract.Events.RRULE, "FREQ=$freq;INTERVAL=${interval.coerceAtLeast(1)}")
                    put(CalendarContract.Events.DURATION, "PT${((endTime - startTime) / 60000).coerceAtLeast(0)}M")
                } else {
                    put(CalendarContract.Events.DTEND, endTime)
                }
            }
            val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return -1L
            val eventId = ContentUris.parseId(uri)
            val reminder = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.MINUTES, remindMinutes)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder)
            eventId
        } catch (e: Exception) {
            LogUtil.logErrorWithTag("CalendarReminderUtils", "addCalendarEvent: $e")
            -1L
        }
    }

    /** Deletes the event [eventId]; returns how many rows went (0 when it was not there). */
    fun deleteCalendarEvent(context: Context, eventId: Long): Int {
        return try {
            context.contentResolver.delete(
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null
            )
        } catch (e: Exception) {
            LogUtil.logErrorWithTag("CalendarReminderUtils", "deleteCalendarEvent: $e")
            0
        }
    }
}
