/*
 * Lets the user fill in an event form and turns it into iCalendar text that is handed to
 * showQrCode. onViewCreated binds the views. The start and end fields only respond to taps, which
 * open pickDateTime; it writes the picked date, and the time unless all-day is checked, into
 * startCalendar or endCalendar. onCreateClicked formats whichever calendars exist, drops empty
 * text fields and puts the VEVENT block from wrapCalendarEvent inside a VCALENDAR header and
 * footer.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarEventFragment extends QrCreateFragment {

    /**
     * Display format for timed events in the default locale, used only for the field text and
     * never for the QR output.
     */
    public final DateFormat dateTimeFormat = SimpleDateFormat.getDateTimeInstance(
            SimpleDateFormat.MEDIUM, SimpleDateFormat.SHORT);
    public final DateFormat dateFormat = SimpleDateFormat.getDateInstance();
    /**
     * Output format for timed events. The literal Z only fits because onCreateClicked sets this
     * format to UTC before use: a local 14:30 in a zone two hours ahead of UTC is written with
     * 123000 as its time part.
     */
    public final DateFormat utcFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.getDefault());
    /**
     * Output format for all-day events; it keeps the device time zone, so it writes the local
     * calendar day.
     */
    public final DateFormat dateOnlyFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    public EditText eventTitleInput;
    public EditText startInput;
    public EditText endInput;
    public EditText descriptionInput;
    public EditText locationInput;
    public CheckBox isAllDayCheckBox;
    /**
     * Null until the matching field is first tapped; a null calendar leaves its DTSTART or DTEND
     * line out of the event.
     */
    public Calendar startCalendar;
    public Calendar endCalendar;

    @Override
    public String getContentText() {
        return getString(R.string.event);
    }

    @Override
    public boolean isContentValid() {
        // Only a non-empty title makes the form valid; a title of spaces still counts.
        return eventTitleInput.getText().length() > 0;
    }

    @Override
    public void onCreateClicked() {
        // Setting the zone on every call makes sure utcFormat is in UTC before anything below
        // formats with it.
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        String eventTitle = eventTitleInput.getText().toString();
        // Empty text becomes null so that wrapCalendarEvent skips the property instead of writing
        // an empty value.
        if (TextUtils.isEmpty(eventTitle)) {
            eventTitle = null;
        }

        String description = descriptionInput.getText().toString();
        if (TextUtils.isEmpty(description)) {
            description = null;
        }

        String location = locationInput.getText().toString();
        if (TextUtils.isEmpty(location)) {
            location = null;
        }

        String startString;
        String endString;
        // The all-day box is read now, so the same calendar becomes a date alone or a UTC
        // date-time depending on its state at creation.
        DateFormat eventFormat = isAllDayCheckBox.isChecked() ? dateOnlyFormat : utcFormat;

        if (startCalendar != null) {
            startString = eventFormat.format(startCalendar.getTime());
        } else {
            startString = null;
        }

        if (endCalendar != null) {
            endString = eventFormat.format(endCalendar.getTime());
        } else {
            endString = null;
        }

        // Build the iCalendar text shown as the QR code
        String qrString = "";
        // Lines are joined with a bare newline; the event block ends without one, which is why a
        // newline is added before END:VCALENDAR.
        qrString += "BEGIN:VCALENDAR";
        qrString += "\n";
        qrString += "VERSION:2.0";
        qrString += "\n";
        qrString += "PRODID:-//hacksw/handcal//NONSGML v1.0//EN";
        qrString += "\n";

        qrString += wrapCalendarEvent(startString, endString, eventTitle, description, location);
        qrString += "\n";
        qrString += "END:VCALENDAR";

        showQrCode(qrString);
    }

    /**
     * Writes one NAME:value line per non-null argument, in the fixed order start, end, title,
     * description, location, with values as given. A title alone gives three lines: BEGIN:VEVENT,
     * SUMMARY and END:VEVENT, with no newline after the last.
     */
    private String wrapCalendarEvent(
            String startString, String endString, String eventTitle, String description, String location) {
        StringBuilder calendarEntry = new StringBuilder();
        calendarEntry.append("BEGIN:VEVENT");
        calendarEntry.append("\n");
        if (startString != null) {
            calendarEntry.append("DTSTART");
            calendarEntry.append(":");
            calendarEntry.append(startString);
            calendarEntry.append("\n");
        }
        if (endString != null) {
            calendarEntry.append("DTEND");
            calendarEntry.append(":");
            calendarEntry.append(endString);
            calendarEntry.append("\n");
        }
        if (eventTitle != null) {
            calendarEntry.append("SUMMARY");
            calendarEntry.append(":");
            calendarEntry.append(eventTitle);
            calendarEntry.append("\n");
        }
        if (description != null) {
            calendarEntry.append("DESCRIPTION");
            calendarEntry.append(":");
            calendarEntry.append(description);
            calendarEntry.append("\n");
        }
        if (location != null) {
            calendarEntry.append("LOCATION");
            calendarEntry.append(":");
            calendarEntry.append(location);
            calendarEntry.append("\n");
        }

        calendarEntry.append("END:VEVENT");
        return calendarEntry.toString();
    }

    /**
     * Does nothing for a null calendar, so a field that was never picked keeps its text; otherwise
     * it shows the date alone or the date and time.
     */
    public final void setDateText(TextView textView, boolean isAllDay, Calendar calendar) {
        if (calendar == null) {
            return;
        }

        DateFormat eventFormat = isAllDay ? dateFormat : dateTimeFormat;
        textView.setText(eventFormat.format(calendar.getTime()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qr_generator_event, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting defers the keyboard request to a later turn of the main thread, after the
        // current resume work has finished.
        eventTitleInput.post(() -> BarcodeUtils.showKeyboard(getActivity(), eventTitleInput));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        eventTitleInput = view.findViewById(R.id.edtEventTitle);
        startInput = view.findViewById(R.id.edtStart);
        endInput = view.findViewById(R.id.edtEnd);
        descriptionInput = view.findViewById(R.id.edtDescription);
        locationInput = view.findViewById(R.id.edtLocation);
        isAllDayCheckBox = view.findViewById(R.id.cbAllDayEvent);

        // Not focusable and with no input type, so a tap raises no keyboard; the click listener
        // opens the pickers instead.
        startInput.setFocusable(false);
        startInput.setInputType(InputType.TYPE_NULL);

        endInput.setFocusable(false);
        endInput.setInputType(InputType.TYPE_NULL);

        eventTitleInput.addTextChangedListener(new TextChangeListener(this));

        // Created at the current time on the first tap; later taps reuse and edit the same object.
        startInput.setOnClickListener(v -> {
            if (startCalendar == null) {
                startCalendar = Calendar.getInstance();
            }

            pickDateTime(startCalendar, startInput);
        });

        // A new end defaults to thirty minutes after the start when a start exists, and
        // Calendar.add carries into the hour, so a start of 14:45 gives 15:15. Without a start it
        // opens at now. Once created, the end does not follow later changes to the start.
        endInput.setOnClickListener(v -> {
            if (endCalendar == null) {
                endCalendar = Calendar.getInstance();

                // Set default duration as 30 minutes after start
                if (startCalendar != null) {
                    endCalendar.setTime(startCalendar.getTime());
                    endCalendar.add(Calendar.MINUTE, 30);
                }
            }

            pickDateTime(endCalendar, endInput);
        });

        // Only the displayed text changes; the calendars keep their time of day, and the output
        // format is chosen in onCreateClicked.
        isAllDayCheckBox.setOnCheckedChangeListener((compoundButton, isAllDay) -> {
            // Update TextViews
            setDateText(startInput, isAllDay, startCalendar);
            setDateText(endInput, isAllDay, endCalendar);
        });
    }

    /**
     * Edits the given calendar in place, so the field passed in sees the result. The date dialog
     * comes first; its listener then opens a time dialog, or for all-day events writes the date
     * text at once. If the time dialog is dismissed, the calendar already holds the new date while
     * target keeps its old text.
     */
    public final void pickDateTime(Calendar calendar, TextView target) {
        DatePickerDialog.OnDateSetListener dateListener = (datePicker, year, month, day) -> {
            // DatePicker months and Calendar.MONTH both count from zero, so the month passes
            // straight through.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);

            boolean isAllDay = isAllDayCheckBox.isChecked();
            if (!isAllDay) {
                TimePickerDialog.OnTimeSetListener timeListener = (timePicker, hour, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    target.setText(dateTimeFormat.format(calendar.getTime()));
                };

                TimePickerDialog timePickerDialog = new TimePickerDialog(
                        getActivity(),
                        timeListener,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE),
                        true);
                timePickerDialog.show();
            } else {
                target.setText(dateFormat.format(calendar.getTime()));
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getActivity(),
                dateListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
}
