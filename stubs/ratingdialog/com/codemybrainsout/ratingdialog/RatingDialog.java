// Stand-in for RatingDialog (com.codemybrainsout.rating:ratingdialog 1.0.x): RatingDialog, an app-rating dialog with a feedback form, built in code.
package com.codemybrainsout.ratingdialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Asks for a rating of one to five stars. A rating at or above the threshold goes to the
 * threshold-cleared listener; a lower one opens the feedback form, whose text goes to the form
 * listener. "Later" just closes the dialog; "no thanks", a rating or a sent feedback ends the
 * asking for good. The app's session count is kept in SharedPreferences
 * (see {@link #checkIfSessionMatches(int)}).
 */
public class RatingDialog extends AppCompatDialog {

    private static final String PREFS = "RatingDialog";
    private static final String KEY_SESSION_COUNT = "session_count";
    private static final String KEY_SHOW_NEVER = "show_never";

    private final Builder builder;
    private final SharedPreferences preferences;

    private LinearLayout ratingPart;
    private LinearLayout formPart;
    private EditText feedbackText;

    private RatingDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = dp(16);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        ratingPart = new LinearLayout(context);
        ratingPart.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextSize(18);
        ratingPart.addView(title);
        RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (fromUser) {
                onRated(rating);
            }
        });
        ratingPart.addView(ratingBar);
        ratingPart.addView(buttonRow(
                button(builder.negativeButtonText, v -> {
                    preferences.edit().putBoolean(KEY_SHOW_NEVER, true).apply();
                    dismiss();
                }),
                button(builder.positiveButtonText, v -> dismiss())));
        content.addView(ratingPart);

        formPart = new LinearLayout(context);
        formPart.setOrientation(LinearLayout.VERTICAL);
        formPart.setVisibility(View.GONE);
        TextView formTitle = new TextView(context);
        formTitle.setText(builder.formTitle);
        formTitle.setTextSize(18);
        formPart.addView(formTitle);
        feedbackText = new EditText(context);
        feedbackText.setId(android.R.id.edit);
        feedbackText.setHint(builder.formHint);
        feedbackText.setMinLines(3);
        formPart.addView(feedbackText);
        formPart.addView(buttonRow(
                button(builder.formCancelText, v -> dismiss()),
                button(builder.formSubmitText, v -> onFeedbackSubmitted())));
        content.addView(formPart);

        setContentView(content);
    }

    private void onRated(float rating) {
        preferences.edit().putBoolean(KEY_SHOW_NEVER, true).apply();
        if (rating >= builder.threshold) {
            if (builder.thresholdClearedListener != null) {
                builder.thresholdClearedListener.onThresholdCleared(this, rating, true);
            } else {
                // With no threshold-cleared listener the stub only closes the dialog, unlike the
                // library, whose default listener opens the app's Play Store page and then
                // dismisses the dialog.
                dismiss();
            }
        } else {
            ratingPart.setVisibility(View.GONE);
            formPart.setVisibility(View.VISIBLE);
        }
    }

    private void onFeedbackSubmitted() {
        String feedback = feedbackText.getText().toString().trim();
        if (feedback.isEmpty()) {
            feedbackText.setError(builder.formHint);
            return;
        }
        if (builder.formListener != null) {
            builder.formListener.onFormSubmitted(feedback);
        } else {
            dismiss();
        }
    }

    /**
     * Records the app's session count (the number of runs so far) and tells whether the dialog is
     * due: true when the count has reached the builder's session number and the user has neither
     * rated nor declined yet.
     */
    public boolean checkIfSessionMatches(int sessionCount) {
        preferences.edit().putInt(KEY_SESSION_COUNT, sessionCount).apply();
        return !preferences.getBoolean(KEY_SHOW_NEVER, false) && sessionCount >= builder.session;
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private LinearLayout buttonRow(Button left, Button right) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        row.addView(left, params);
        row.addView(right, new LinearLayout.LayoutParams(params));
        return row;
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    public static class Builder {

        /** Called when the user gives a rating at or above the threshold. */
        public interface RatingThresholdClearedListener {
            void onThresholdCleared(RatingDialog ratingDialog, float rating, boolean thresholdCleared);
        }

        /** Called with the text of a sent feedback form. */
        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }

        private final Context context;
        private float threshold = 1f;
        private int session = 1;
        private String title;
        private String positiveButtonText;
        private String negativeButtonText;
        private String formTitle;
        private String formHint;
        private String formSubmitText;
        private String formCancelText;
        private RatingThresholdClearedListener thresholdClearedListener;
        private RatingDialogFormListener formListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        /** The session count from which the dialog is due. */
        public Builder session(int session) {
            this.session = session;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder positiveButtonText(String positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder negativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder formTitle(String formTitle) {
            this.formTitle = formTitle;
            return this;
        }

        public Builder formHint(String formHint) {
            this.formHint = formHint;
            return this;
        }

        public Builder formSubmitText(String formSubmitText) {
            this.formSubmitText = formSubmitText;
            return this;
        }

        public Builder formCancelText(String formCancelText) {
            this.formCancelText = formCancelText;
            return this;
        }

        public Builder onThresholdCleared(RatingThresholdClearedListener listener) {
            this.thresholdClearedListener = listener;
            return this;
        }

        public Builder onRatingBarFormSumbit(RatingDialogFormListener listener) {
            this.formListener = listener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(context, this);
        }
    }
}
