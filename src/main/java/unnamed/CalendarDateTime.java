package unnamed;

/** A calendar event's start or end (columns calendarEvent_start_* / calendarEvent_end_*). */
public class CalendarDateTime {
    public int year;
    public int month;
    public int day;
    public int hours;
    public int minutes;
    public int seconds;
    /**
     * Fields are mutable and default to 0, false and null.
     */
    public boolean isUtc;
    public String rawValue;
}
