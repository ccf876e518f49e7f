package com.gartevik.ui.view;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.gartevik.R;
import com.gartevik.util.ConfigurationCompat;
import com.gartevik.util.ConfigurationCompatAndroid;
import com.gartevik.util.DateTimeUtils;
import com.gartevik.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * A view that contains the time and date to be displayed in the screens summarizing a segment, in expanded mode
 */
public class FullDateTimeView extends FrameLayout {

    /**
     * View with the time (<= 12 hours format for languages that use am/pm instead of 00-23 format)
     */
    private ChangeWarningTextView timeView;

    /**
     * View with the am/pm string, for languages that use am/pm
     */
    private ChangeWarningTextView amPmView;

    /**
     * View with the date
     */
    private ChangeWarningTextView dateView;

    public FullDateTimeView(Context context) {
        super(context);
        init();
    }

    public FullDateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FullDateTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FullDateTimeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.date_time_element, this, true);
        timeView = findViewById(R.id.time_value);
        amPmView = findViewById(R.id.am_pm_value);
        dateView = findViewById(R.id.date_value);
        // Fills the views right away, so the layout never shows empty text before a real value is
        // set.
        setDateTime(DateTime.now());
    }

    /**
     * Display a {@link DateTime} in the UI
     *
     * @param dateTime The date/time to display
     */
    public void setDateTime(DateTime dateTime) {
        // A null value shows a placeholder instead; see the else branch.
        if (dateTime != null) {
            // Format the wall-clock time of the date's own time zone, following the device's 12/24-hour preference
            String timeString = DateUtils.formatDateTime(getContext(), dateTime.getMillis() - TimeZone.getDefault().getOffset(dateTime
                    .getMillis()) + dateTime.getChronology().getZone().getOffset(dateTime.getMillis()), DateUtils.FORMAT_SHOW_TIME);
            timeView.setText(timeString);

            Locale systemLocale = ConfigurationCompatAndroid.getDisplayedSystemLocale(getContext());
            Locale displayedLocale = Locale.forLanguageTag(ConfigurationCompat.getSupportedIsoLocale(getContext()));
            // The marker is computed in the system locale because that is the locale DateUtils
            // used to format timeString.
            String amPmString = new SimpleDateFormat("aa", systemLocale).format(dateTime.toLocalDateTime().toDate());

            // Japanese and Chinese are skipped and keep the marker inside the time string.
            if (StringUtils.isNotNullOrEmpty(amPmString) && timeString.contains(amPmString) && !"ja".equals(systemLocale.getLanguage()) && !"zh"
                    .equals(systemLocale.getLanguage())) {
                // Remove the am/pm marker from the time and display it in the am/pm view
                timeString = timeString.replace(amPmString, "").trim();
                timeView.setText(timeString);
                // The separate marker view uses the app's displayed locale, which may differ from
                // the system locale.
                amPmView.setText(dateTime.toString(DateTimeFormat.forPattern("aa").withLocale(displayedLocale)));
                amPmView.setVisibility(VISIBLE);
            } else {
                timeView.setText(timeString);
                amPmView.setVisibility(GONE);
            }

            dateView.setVisibility(VISIBLE);
            dateView.setText(DateTimeUtils.createTripDetailsDateLabel(dateTime, displayedLocale));
        } else {
            // Placeholder for the date
            timeView.setText(R.string.tripDetails_placeholder_missingValue);
            amPmView.setVisibility(GONE);
            // INVISIBLE rather than GONE keeps the space the date takes, so the layout does not
            // shift.
            dateView.setVisibility(INVISIBLE);
        }
    }

    /**
     * @return the time view (with <= 12 hours format for languages that use am/pm instead of 00-23 format)
     */
    public ChangeWarningTextView getTimeView() {
        return timeView;
    }

    /**
     * @return the am/pm view, (with the am/pm string, for languages that use am/pm)
     */
    public ChangeWarningTextView getAmPmView() {
        return amPmView;
    }

    /**
     * @return the date view
     */
    public ChangeWarningTextView getDateView() {
        return dateView;
    }

    /**
     * Display the "state_change_warning" for the subviews of this instance, according to the given parameter:
     * <ul>
     * <li>true: apply this state the subviews, to indicate a change was performed for the subviews</li>
     * <li>false: remove this state for the subviews, to indicate no change is required anymore for the subviews</li>
     * </ul>
     *
     * For more information about the "state_change_warning", please check {@link ChangeWarningTextView}.
     *
     * @param showChangeWarning Whether a change warning must be displayed for the subviews of this class
     */
    public void setChangeWarningState(boolean showChangeWarning) {
        timeView.setChangeWarningState(showChangeWarning);
        amPmView.setChangeWarningState(showChangeWarning);
        dateView.setChangeWarningState(showChangeWarning);
    }
}
