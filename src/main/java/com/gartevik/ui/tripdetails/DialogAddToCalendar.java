/*
 * Lets the user pick one device calendar and hands its id back to the trip details screen. The
 * calendar list travels in the fragment arguments and becomes an array of names in the same order
 * for a single-choice list. When OK is pressed, the checked position indexes back into that list.
 * The dialog needs a TripDetailsFragment as its target fragment, because it delivers the result by
 * calling that fragment directly.
 */
package com.gartevik.ui.tripdetails;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import com.gartevik.R;
import com.gartevik.calendar.AndroidCalendars;
import com.gartevik.common.WrongHostException;

import java.util.ArrayList;
import java.util.List;

public final class DialogAddToCalendar extends AppCompatDialogFragment {

    private static final String CALENDARS_KEY = "CALENDARS";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        List<AndroidCalendars.AndroidCalendar> calendars = arguments.getParcelableArrayList(CALENDARS_KEY);
        // Names are copied in list order, so position i in the dialog always corresponds to
        // calendars.get(i).
        String[] calendarsString = new String[calendars.size()];
        int i = 0;
        for (AndroidCalendars.AndroidCalendar androidCalendar : calendars) {
            calendarsString[i++] = androidCalendar.getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setTitle(R.string.calendar_title_selectCalendar);
        // Position 0 starts checked and the item listener is null, so the selection is only read
        // when OK is pressed.
        builder.setSingleChoiceItems(calendarsString, 0, null);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            AlertDialog alertDialog = (AlertDialog) dialog;
            int selectedCalendarPosition = alertDialog.getListView().getCheckedItemPosition();
            AndroidCalendars.AndroidCalendar selectedCalendar = calendars.get(selectedCalendarPosition);
            addToCalendar(selectedCalendar.getId());
        });
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }

    private void addToCalendar(int calendarId) {
        Fragment targetFragment = getTargetFragment();
        // A target of any other type, or no target at all, throws WrongHostException instead of
        // silently dropping the choice.
        if (targetFragment instanceof TripDetailsFragment) {
            ((TripDetailsFragment) targetFragment).addTripToCalendar(calendarId);
        } else {
            throw new WrongHostException("This dialog should be attached to " + TripDetailsFragment.class.getName());
        }
    }

    public static DialogAddToCalendar newInstance(ArrayList<AndroidCalendars.AndroidCalendar> calendars) {
        Bundle bundle = new Bundle();
        // The list is kept in the arguments rather than a field, so it is restored when the
        // framework recreates the fragment.
        bundle.putParcelableArrayList(CALENDARS_KEY, calendars);
        DialogAddToCalendar dialog = new DialogAddToCalendar();
        dialog.setArguments(bundle);
        return dialog;
    }
}
