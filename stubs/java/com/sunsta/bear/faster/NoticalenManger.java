// Stand-in for the app maker's library "bear": NoticalenManger (reminders as events of the device calendar).
package com.sunsta.bear.faster;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

public class NoticalenManger {

    private static final long DEFAULT_DURATION = 60 * 60 * 1000L;
    private final Context context;

    public NoticalenManger(Context context) {
        this.context = context;
    }

    /** An event titled {@code title} at {@code startMillis}, with a reminder at its start. */
    public boolean addCalendarEvent(String title, long startMillis) {
        return addCalendarEvent(title, "", startMillis, 0);
    }

    /**
     * @param reminderMinutes minutes before the start at which the reminder fires
     */
    public boolean addCalendarEvent(String title, String description, long startMillis, int reminderMinutes) {
        try {
            long calendarId = calendarId();
            if (calendarId < 0) return false;
            ContentResolver resolver = context.getContentResolver();
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, startMillis);
            event.put(CalendarContract.Events.DTEND, startMillis + DEFAULT_DURATION);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (uri == null) return false;
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, reminderMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Deletes every event titled {@code title}. */
    public void deleteCalendarEvent(String title) {
        try {
            context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + "=?", new String[]{title});
        } catch (RuntimeException ignored) {
            // no calendar provider or no permission
        }
    }

    private long calendarId() {
        try (Cursor c = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (c != null && c.moveToFirst()) return c.getLong(0);
        }
        return -1;
    }
}
