/*
 * Shows an indeterminate progress spinner whose message is a string resource id; newInstance
 * stores the id in the arguments so it survives recreation.
 */
package com.gartevik.ui.tripdetails;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public final class DialogTripProgress extends DialogFragment {

    private static final String MESSAGE = "message";

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        // The argument is a resource id, not text; a missing key yields 0, which getString cannot
        // resolve, so the dialog must be built through newInstance.
        int message = getArguments().getInt(MESSAGE);
        progressDialog.setMessage(requireActivity().getString(message));
        return progressDialog;
    }

    public static DialogTripProgress newInstance(int message) {
        Bundle bundle = new Bundle();
        bundle.putInt(MESSAGE, message);
        DialogTripProgress dialogTripProgress = new DialogTripProgress();
        dialogTripProgress.setArguments(bundle);
        return dialogTripProgress;
    }
}
