/*
 * Asks the user to confirm removing a trip. On confirmation it calls deleteTrip on the
 * TripDetailsFragment set as target, passing the trip id kept in the arguments. The confirm button
 * is tinted red each time the dialog starts, and cancelling only dismisses the dialog.
 */
package com.gartevik.ui.tripdetails;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;

import com.gartevik.R;
import com.gartevik.common.WrongHostException;

public final class DialogDeleteTrip extends AppCompatDialogFragment {

    private static final String TRIP_ID = "TRIP_ID";

    public static DialogDeleteTrip create(String tripId) {
        Bundle bundle = new Bundle();
        bundle.putString(TRIP_ID, tripId);
        DialogDeleteTrip dialogDeleteTrip = new DialogDeleteTrip();
        dialogDeleteTrip.setArguments(bundle);
        return dialogDeleteTrip;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(R.string.remove_trip_confirmation);
        // The id is read from the arguments at click time, so it survives recreation; a missing
        // target, or a target of another type, makes deleteTrip throw WrongHostException.
        builder.setPositiveButton(R.string.remove_trip_button, (dialogInterface, i) -> deleteTrip());
        builder.setNegativeButton(android.R.string.no, null);
        return builder.create();
    }

    private void deleteTrip() {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment instanceof TripDetailsFragment) {
            ((TripDetailsFragment) targetFragment).deleteTrip(getArguments().getString(TRIP_ID));
        } else {
            throw new WrongHostException("This dialog should be attached to " + TripDetailsFragment.class.getName());
        }
    }

    @Override
    public void onStart() {
        // super.onStart must run first because the dialog is shown there, and an AlertDialog's
        // buttons exist only after it is shown; before that, getButton would return null.
        super.onStart();
        AlertDialog alertDialog = (AlertDialog) getDialog();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
    }
}
