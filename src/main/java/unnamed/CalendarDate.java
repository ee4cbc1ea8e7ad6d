package unnamed;

/** A calendar date and time as written in the code (month 1-12); extra keeps the raw text when there is one. */
public class CalendarDate {
    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;
    public final int second;
    public final boolean utc;
    /**
     * The only field not final and not set by the constructor; null until a caller sets it.
     */
    public String extra;

    public CalendarDate(int year, int month, int day, int hour, int minute, int second, boolean utc) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.utc = utc;
    }
}
