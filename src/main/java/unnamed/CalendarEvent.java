package unnamed;

/** The calendar part of a Barcode row (columns calendarEvent_*). */
public class CalendarEvent {
    public String summary;
    public String description;
    public String location;
    public String organizer;
    public String status;
    /**
     * start and end are separate objects, each null until set.
     */
    public CalendarDateTime start;
    public CalendarDateTime end;
}
