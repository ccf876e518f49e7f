package com.gartevik.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.gartevik.R;
import com.gartevik.util.ViewUtils;

/**
 * A {@link RoundRectButton} with support for showing a circular progress indicator, to indicate that an operation is
 * currently in progress.
 * The size of the loading indicator is the same than the button's height.
 */
public class ButtonWithProgress extends RoundRectButton {

    /**
     * Key under which the base view state is nested inside the Bundle returned by
     * onSaveInstanceState.
     */
    private static final String BASE_STATE_KEY = "baseState";
    /**
     * Present in the saved Bundle only when the button was in loading mode, so its presence alone
     * triggers loading mode again on restore.
     */
    private static final String ORIGINAL_TEXT_COLORS = "originalTextColors";

    /**
     * Extra drawable state merged in while the progress is shown, so selectors can style the
     * loading button.
     */
    private static final int[] STATE_LOADING = {R.attr.state_loading};

    private static final int PROGRESS_MARGIN_DP = 6;

    /**
     * Set only while onDraw changes the drawable level, so the invalidate() that setLevel may
     * trigger is swallowed instead of causing a redraw loop.
     */
    private boolean isChangingProgressLevel = false;

    // Text colors to be used at the beginning of the loading mode, to revert to the old colors when the button goes back to the normal mode
    private ColorStateList originalTextColors;

    // Progress drawable being shown current in the center of the button, when a loading is in progress
    private Drawable progressDrawable;
    // Flag to know whether the progress drawable must be rendered
    private boolean showProgress;

    private final Animation animation;
    private final Transformation transformation;
    private final Interpolator interpolator;

    public ButtonWithProgress(Context context) {
        super(context);
        animation = new AlphaAnimation(0f, 1f);
        transformation = new Transformation();
        interpolator = new LinearInterpolator();
        init(context, null);
    }

    public ButtonWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.buttonWithProgressStyle);
        animation = new AlphaAnimation(0f, 1f);
        transformation = new Transformation();
        interpolator = new LinearInterpolator();
        init(context, attrs);
    }

    public ButtonWithProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        animation = new AlphaAnimation(0f, 1f);
        transformation = new Transformation();
        interpolator = new LinearInterpolator();
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Use the default progress bar to get a circular drawable
        ProgressBar progressBar = new ProgressBar(getContext());
        // mutate() keeps the tint and level changes below from leaking to other users of the same
        // drawable.
        progressDrawable = progressBar.getIndeterminateDrawable().mutate();
        // Detach the drawable from the throwaway ProgressBar; the callback is set to this view
        // only while an Animatable is running.
        progressBar.unscheduleDrawable(progressDrawable);
        progressDrawable.setCallback(null);

        int progressTint = ContextCompat.getColor(context, isInEditMode() ? R.color.devColorButtonWithProgressLoadingIndicator : R.color.color_button_with_progress_loading_indicator);
        if(attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ButtonWithProgress);
            // The theme color stays the fallback when the attribute is not set.
            progressTint = a.getColor(R.styleable.ButtonWithProgress_progressColor, progressTint);
            a.recycle();
        }
        progressDrawable.setColorFilter(progressTint, PorterDuff.Mode.SRC_IN);
        DrawableCompat.setLayoutDirection(progressDrawable, View.LAYOUT_DIRECTION_INHERIT);

        originalTextColors = getTextColors();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showProgress) {
            int saveCount = canvas.save();
            // Shift the canvas to display the progress drawable in the center
            canvas.translate((getWidth() - getHeight()) / 2f, 0f);

            // Drawables that cannot animate themselves are driven by the level: the alpha
            // animation runs 0 to 1, mapped to levels 0 to 10000.
            if (!(progressDrawable instanceof Animatable)) {
                // Update the alpha value of the percent complete to achieve an indeterminate progress
                animation.getTransformation(getDrawingTime(), transformation);
                float scale = transformation.getAlpha();
                try {
                    isChangingProgressLevel = true;
                    // Example: an alpha of 0.25 gives level 2500.
                    progressDrawable.setLevel((int) (scale * 10000.0f));
                } finally {
                    isChangingProgressLevel = false;
                }
                // Schedule the next frame ourselves, since a non-Animatable drawable never asks
                // for one.
                postInvalidateOnAnimation();
            }

            // Draw the progress drawable
            progressDrawable.draw(canvas);
            // Undo the translation so later drawing is not shifted.
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The progress drawable is a square with the button's height as side, reduced by a margin on each side
        Rect progressDrawableBounds = new Rect(0, 0, h, h);
        // Example: with a 48dp tall button the indicator is 36dp square, 6dp in from each edge.
        progressDrawableBounds.inset(ViewUtils.dpToPx(PROGRESS_MARGIN_DP), ViewUtils.dpToPx(PROGRESS_MARGIN_DP));
        progressDrawable.setBounds(progressDrawableBounds);
    }

    void showProgress(boolean show) {
        if (show) {
            // The progress drawable must be shown
            showProgress = true;
            if (progressDrawable instanceof Animatable) {
                // Start the animation
                ((Animatable) progressDrawable).start();
                // The callback lets the running animation invalidate this view; verifyDrawable
                // must accept it too.
                progressDrawable.setCallback(this);
            } else {
                transformation.clear();
                animation.reset();
                animation.setInterpolator(interpolator);
                animation.setRepeatMode(Animation.RESTART);
                animation.setRepeatCount(Animation.INFINITE);
                // One full 0 to 10000 level sweep every 4 seconds, restarting forever.
                animation.setDuration(4000);
                animation.setStartTime(Animation.START_ON_FIRST_FRAME);
            }
        } else {
            // The progress drawable must no be shown
            showProgress = false;
            if (progressDrawable instanceof Animatable) {
                // Stop the animation
                progressDrawable.setCallback(null);
                ((Animatable) progressDrawable).stop();
            }
        }
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Required so invalidations scheduled by the progress drawable are accepted.
        return who == progressDrawable || super.verifyDrawable(who);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable(BASE_STATE_KEY, super.onSaveInstanceState());
        // A transparent text color means loading mode is active, since showLoading is what sets
        // it.
        if (getCurrentTextColor() == Color.TRANSPARENT) {
            // Keep the current original text color
            state.putParcelable(ORIGINAL_TEXT_COLORS, originalTextColors);
        }
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            if (bundle.containsKey(ORIGINAL_TEXT_COLORS)) {
                originalTextColors = bundle.getParcelable(ORIGINAL_TEXT_COLORS);
                // Loading mode is restored before the base state; the base TextView state is
                // applied afterwards.
                showLoading(true);
            }
            // If the Bundle lacks the base state key this is null.
            state = bundle.getParcelable(BASE_STATE_KEY);
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Switch between the "loading" mode, with the progress indicator, and the normal mode (without the progress indicator)
     *
     * @param showLoading Whether the button should show the loading indicator, or show the normal state
     */
    public void showLoading(boolean showLoading) {
        // The transparent text leaves room for the centered progress drawable.
        if (showLoading) {
            // Save the original colors of the text of the button at the beginning of the loading mode
            if (getCurrentTextColor() != Color.TRANSPARENT) {
                // Save the original colors only once, to know the colors to use when the button is not in the loading mode anymore
                originalTextColors = getTextColors();
            }
            // Entering loading mode twice must not store transparent as the "original" color,
            // hence the check above.
            setTextColor(Color.TRANSPARENT);
        } else {
            // Switch back from a previous transparent text color to the original value
            setTextColor(originalTextColors);
        }

        showProgress(showLoading);
        // The button cannot be clicked again while loading.
        setEnabled(!showLoading);

        invalidate();
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is always reserved, whether or not the loading state is merged.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (showProgress) {
            mergeDrawableStates(drawableState, STATE_LOADING);
        }
        return drawableState;
    }

    @Override
    public void invalidate() {
        // Skips redraws requested by setLevel during onDraw; see isChangingProgressLevel.
        if (!isChangingProgressLevel) {
            super.invalidate();
        }
    }

    /**
     * @return Whether the button is in loading mode
     */
    public boolean isInProgress() {
        return showProgress;
    }

}
