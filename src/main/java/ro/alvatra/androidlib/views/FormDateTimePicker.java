/*
 * Underlined text field that shows either a date or a time and lets the user pick it. The XML type
 * attribute decides which: TYPE_DATE formats as day and month name, and anything else as hours and
 * minutes. A tap opens either a popup with reset and pick choices or the picker dialog directly,
 * depending on showShortcutPopup. updateDate and updateTime write the picked parts into the shared
 * date field, refresh the text and notify the listener.
 */
package ro.alvatra.androidlib.views;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupMenu;
import android.widget.TimePicker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.i18n.Ei18n;

public class FormDateTimePicker extends AppCompatTextView {


    public static final String TYPE_DATE = "typeDate";
    public static final String TYPE_TIME = "typeTime";

    private String type;
    /**
     * Null means no value is chosen and the text shows the default label. The date and time parts
     * both live in this one object.
     */
    private Date date; // date or time value

    /**
     * Shared by every instance; the pattern gives the day number then the full month name, in the
     * default locale.
     */
    private static final DateFormat dFormat = new SimpleDateFormat("d MMMM");
    private static final DateFormat tFormat = new SimpleDateFormat("HH:mm");
    private boolean dateSet = false;
    private boolean timeSet = false;

    public FormDateTimePicker(Context context) {
        this(context, null);
    }

    public FormDateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        // obtainStyledAttributes accepts null attrs, as happens when the view is built from code.
        // The TypedArray must be recycled, hence the finally block.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.FormDateTimePicker,
                0, 0);
        try {
            // A missing type (e.g. no XML attributes) matches neither TYPE_DATE nor TYPE_TIME.
            type = a.getString(R.styleable.FormDateTimePicker_type);
            init();
        } finally {
            a.recycle();
        }
        setUnderlineEmphase(true);
    }

    public void setUnderlineEmphase(boolean flag) {
        if (flag) {
            setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        } else {
            // Clearing removes only the underline bit and keeps every other paint flag.
            setPaintFlags(this.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
        }
    }

    private boolean showShortcutPopup = true;

    public boolean isShowShortcutPopup() {
        return showShortcutPopup;
    }

    public void setShowShortcutPopup(boolean showShortcutPopup) {
        this.showShortcutPopup = showShortcutPopup;
    }

    private String getTextForDefault() {
        // Date fields default to the localized word for today; time fields, and fields with no
        // type, default to a fixed English label.
        return TYPE_DATE.equals(type) ? Ei18n.CONSTANTS.today() : "Any time";
    }

    private void init() {
        setText(getTextForDefault());

        setOnClickListener(

                new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // With the popup on, the user first chooses between reset and pick; with
                        // it off, a tap goes straight to the dialog.
                        if (showShortcutPopup) {
                            showOptions();
                        } else {
                            showDateOrTimePicker();
                        }
                    }


                });
    }

    protected void showOptions() {
        PopupMenu popup = new PopupMenu(getContext(), this);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Item ids match the add calls below: 0 restores the default label and clears the
                // date, and 1 opens the picker. The reset does not call the update listener.
                switch (item.getItemId()) {
                    case 0:
                        setText(getTextForDefault());
                        date = null;
                        break;
                    case 1:
                        showDateOrTimePicker();
                        break;
                }
                return false;
            }
        });
        popup.getMenu().add(0, 0, 0, getTextForDefault());
        popup.getMenu().add(0, 1, 0, "Pick");
        popup.show();
    }

    protected void showDateOrTimePicker() {
        DialogFragment newFragment;
        // Any type except TYPE_TIME, null included, opens the date dialog.
        if (TYPE_TIME.equals(type))
            newFragment = new TimePickerFragment();
        else
            newFragment = new DatePickerFragment();

        // The view's context must be a FragmentActivity; any other context makes this cast throw
        // ClassCastException.
        newFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "picker");
    }

    public void setText(String s) {
        super.setText(s);

    }

    private DateTimeUpdateListener dateTimeUpdateListener;

    public DateTimeUpdateListener getDateTimeUpdateListener() {
        return dateTimeUpdateListener;
    }

    public void setDateTimeUpdateListener(DateTimeUpdateListener dateTimeUpdateListener) {
        this.dateTimeUpdateListener = dateTimeUpdateListener;
    }

    public Date getDate() {
        Log.i(TAG, "Getting date: " + date);

        return date;
    }

    public void setDate(Date date) {
        this.date = date;
        Log.i(TAG, "Setting date: " + date);

        // A null date restores the default label, so updateText is only reached with a non-null
        // date.
        if (date == null) {
            setText(getTextForDefault());
        } else {
            updateText();
        }
    }

    private void updateText() {
        // Only TYPE_DATE gets the day-and-month format; every other type, null included, shows
        // hours and minutes such as 09:30.
        setText((TYPE_DATE.equals(type) ? dFormat : tFormat).format(date));
    }

    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, which is also the form DatePickerDialog takes.
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            throw new UnsupportedOperationException("Must check lint build errors");
        }
    }

    private static final String TAG = FormDateTimePicker.class.getSimpleName();

    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute,
                    android.text.format.DateFormat.is24HourFormat(getActivity()));
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            throw new UnsupportedOperationException("Must check lint build errors");
        }
    }

    protected void updateTime(int hourOfDay, int minute) {
        // When no value is set yet, the picked time is applied to the current moment, so the day,
        // seconds and milliseconds come from now.
        if (date == null) date = new Date();
        date.setHours(hourOfDay);
        date.setMinutes(minute);
        updateText();

        if (dateTimeUpdateListener != null) {
            dateTimeUpdateListener.onUpdate();
        }
    }

    protected void updateDate(int year, int month, int day) {
        if (date == null) date = new Date();
        // java.util.Date counts years from 1900, so a picked year Y is stored as Y minus 1900. The
        // month stays zero-based as the picker gives it.
        date.setYear(year - 1900);
        date.setMonth(month);
        date.setDate(day);

        updateText();

        if (dateTimeUpdateListener != null) {
            dateTimeUpdateListener.onUpdate();
        }
    }

    /**
     * Called with no arguments after a picked date or time has been written and shown; read the
     * value with getDate.
     */
    public static interface DateTimeUpdateListener {
        void onUpdate();
    }

}
