/*
 * Every newInstance overload ends in the three-argument one, which stores the text and both flags
 * in the arguments Bundle. onCreateDialog reads them back each time the dialog is built, including
 * after the system recreates the fragment through the empty public constructor.
 */
package com.gartevik.ui.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.gartevik.common.ErrorMessage;

/**
 * A dialog with a message and an OK button; it survives rotation because its text lives in the
 * arguments. With FINISH_PARENT the hosting activity is finished when OK is pressed.
 */
public class MessageDialogFragment extends DialogFragment {

    protected static final String ERROR_TEXT_KEY = "ERROR_TEXT";
    protected static final String FINISH_PARENT_KEY = "FINISH_PARENT";
    protected static final String CANCELABLE_KEY = "CANCELABLE";

    public MessageDialogFragment() {
    }

    public static MessageDialogFragment newInstance(ErrorMessage errorMessage) {
        return newInstance(errorMessage, false);
    }

    public static MessageDialogFragment newInstance(ErrorMessage errorMessage, boolean finishParent) {
        // Dialogs built from an ErrorMessage are always cancelable; the one-argument overload also
        // never finishes the parent.
        return newInstance(errorMessage.getMessage(), true, finishParent);
    }

    public static MessageDialogFragment newInstance(String message, boolean cancelable, boolean finishParent) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ERROR_TEXT_KEY, message);
        bundle.putBoolean(CANCELABLE_KEY, cancelable);
        bundle.putBoolean(FINISH_PARENT_KEY, finishParent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        boolean finishParent = arguments.getBoolean(FINISH_PARENT_KEY);
        // Defaults to cancelable when the key is absent.
        setCancelable(arguments.getBoolean(CANCELABLE_KEY, true));

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // getCharSequence reads back the String stored with putString.
        builder.setMessage(arguments.getCharSequence(ERROR_TEXT_KEY));
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            // The activity is looked up only when OK is pressed; if the fragment is no longer
            // attached it is null and nothing is finished.
            FragmentActivity activity = getActivity();
            if (finishParent && activity != null) {
                activity.finish();
            }
        });
        return builder.create();
    }
}
