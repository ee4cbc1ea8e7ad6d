/*
 * Holds, without change, the text fields of an event and its start and end dates as read from a
 * scanned code.
 */
package unnamed;

/** A calendar event read from a code (the stored form is CalendarEvent). */
public class ParsedCalendarEvent {
    public final String summary;
    public final String description;
    public final String location;
    public final String organizer;
    public final String status;
    public final CalendarDate start;
    public final CalendarDate end;

    public ParsedCalendarEvent(String summary, String description, String location, String organizer, String status, CalendarDate start, CalendarDate end) {
        this.summary = summary;
        this.description = description;
        this.location = location;
        this.organizer = organizer;
        this.status = status;
        this.start = start;
        this.end = end;
    }
}
