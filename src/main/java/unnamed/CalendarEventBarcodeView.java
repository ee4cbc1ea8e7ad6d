/*
 * Shows a scanned calendar event. bind stores the scan result and fills the title, description,
 * location, organizer and time views from its parsed event, coloring the time red once the event
 * has ended. init wires the add-event button to addToCalendar, which opens a calendar editor
 * prefilled from the same event. It also makes the location text clickable so it opens as a geo
 * location. Both click handlers read the event back through getData(), so they act on whatever
 * bind stored last.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syravex.vision.qrcode.reader.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarEventBarcodeView extends DataItemView<ScanResult> {
    public TextView titleView;
    public TextView descriptionView;
    public TextView timeView;
    public TextView locationView;
    public TextView organizerView;

    public CalendarEventBarcodeView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        titleView = findViewById(R.id.tvTitle);
        descriptionView = findViewById(R.id.tvDescription);
        timeView = findViewById(R.id.tvTime);
        locationView = findViewById(R.id.tvLocation);
        organizerView = findViewById(R.id.tvOrganizer);
        findViewById(R.id.btnAddEvent).setOnClickListener(this::addToCalendar);
        // Tapping does nothing when no event is bound or its location is empty.
        locationView.setOnClickListener(v -> {
            ParsedCalendarEvent event = ((ScanResult) getData()).calendarEvent;
            if (event != null && !TextUtils.isEmpty(event.location)) {
                BarcodeUtils.openGeoLocation(v.getContext(), event.location);
            }
        });
    }

    @Override
    public void bind(Object result) {
        ScanResult scanResult = (ScanResult) result;
        // Stored before the null check, so click handlers see this result even when it has no
        // event; the views then keep their earlier text.
        data = scanResult;
        ParsedCalendarEvent calendarEvent = scanResult.calendarEvent;
        if (calendarEvent != null) {
            titleView.setText(calendarEvent.summary);
            ViewUtils.setText(descriptionView, scanResult.calendarEvent.description);
            ViewUtils.setText(locationView, scanResult.calendarEvent.location);
            ViewUtils.setText(organizerView, scanResult.calendarEvent.organizer);

            CalendarDate endDate = scanResult.calendarEvent.end;
            // Past means an end exists and is not after now, so an event ending exactly now counts
            // as past; with no end it is never marked past.
            boolean isPast = endDate != null && !BarcodeUtils.toDate(endDate).after(new Date());
            timeView.setTextColor(isPast
                    ? this.getContext().getResources().getColor(R.color.bright_red)
                    : BarcodeUtils.getThemeColor(getContext(), R.attr.textColorSecondary));

            timeView.setText(getEventTimeString(Locale.getDefault(), scanResult.calendarEvent.start, scanResult.calendarEvent.end));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.view_barcode_calendar_event;
    }

    @Override
    public int getBarcodeImageViewId() {
        return R.id.ivBarcodeImage;
    }

    public void addToCalendar(View view) {
        // Without bound data or a parsed event there is nothing to prefill, so the click is
        // ignored.
        if (getData() == null || ((ScanResult) getData()).calendarEvent == null) {
            return;
        }

        Context context = getContext();
        ParsedCalendarEvent event = ((ScanResult) getData()).calendarEvent;

        // ACTION_EDIT with the calendar event item type asks a calendar app for its event editor,
        // prefilled from these extras.
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setType("vnd.android.cursor.item/event");
        intent.putExtra(CalendarContract.Events.TITLE, event.summary);
        intent.putExtra(CalendarContract.Events.ALL_DAY, false);
        intent.putExtra(CalendarContract.Events.DESCRIPTION, event.description);
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.location);
        intent.putExtra(CalendarContract.Events.ORGANIZER, event.organizer);
        intent.putExtra(CalendarContract.Events.STATUS, event.status);

        // Date
        Date startTime = BarcodeUtils.toDate(event.start);
        Date endTime = BarcodeUtils.toDate(event.end);
        // Begin and end extras are added only for dates that convert.
        if (startTime != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.getTime());
        }
        if (endTime != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTime());
        }
        context.startActivity(intent);
    }

    /**
     * Gets its result by comparing the two calendar days: if either date is missing, fails to
     * convert, or the days differ, each available time is formatted as medium date plus short
     * time, joined by " - "; otherwise the output is "<date> ⋅ <start> - <end>".
     */
    private String getEventTimeString(Locale locale, CalendarDate start, CalendarDate end) {
        Date startTime = BarcodeUtils.toDate(start);
        Date endTime = BarcodeUtils.toDate(end);
        // On the same day the date is shown once, followed by both times
        if (start == null || startTime == null || end == null || endTime == null
                || !(start.year == end.year && start.month == end.month && start.day == end.day)) {
            StringBuilder stringBuilder = new StringBuilder();
            if (startTime != null) {
                stringBuilder.append(SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(startTime));
            }
            // With only an end date the text starts with " - ".
            if (endTime != null) {
                stringBuilder.append(" - ");
                stringBuilder.append(SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(endTime));
            }
            return stringBuilder.toString();
        }
        // These formats use the default locale, and the locale argument only affects
        // String.format.
        String date = SimpleDateFormat.getDateInstance().format(startTime);
        DateFormat timeFormat = SimpleDateFormat.getTimeInstance(DateFormat.SHORT);
        return String.format(locale, "%s \u22c5 %s - %s", new Object[]{date, timeFormat.format(startTime), timeFormat.format(endTime)});
    }
}
