package com.gartevik.ui.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base presenter: holds the attached view and disposes, on detach, the subscriptions that only
 * make sense while a view is attached.
 */
public class Presenter<V extends MvpView> {

    private V view;
    /**
     * attachedBefore is never reset. firstAttach is true only between the first attachView and the
     * next detach.
     */
    private boolean attachedBefore;
    private boolean firstAttach;
    private final CompositeDisposable viewDetachDisposables = new CompositeDisposable();

    public void attachView(V view) {
        this.view = view;
        // True only while the very first attach of this presenter is in progress, so subclasses
        // read it after calling super.attachView.
        firstAttach = !attachedBefore;
        attachedBefore = true;
    }

    public void detachView(V view) {
        // Only the view that is currently attached is cleared, so a late detach from an old
        // instance leaves the newer view in place.
        if (this.view == view) {
            this.view = null;
        }
        firstAttach = false;
        // clear, not dispose, so the composite still accepts subscriptions after the next attach.
        viewDetachDisposables.clear();
    }

    /**
     * Disposes whatever is still running; the presenter is not used afterwards.
     */
    public void onDestroy() {
        // A disposed CompositeDisposable disposes anything added later right away.
        viewDetachDisposables.dispose();
    }

    /**
     * @return the attached view, or null while none is attached
     */
    @Nullable
    protected V view() {
        return view;
    }

    @NonNull
    protected V viewOrThrow() {
        // For callers that cannot continue without a view; view() is the null-returning variant.
        if (view == null) {
            throw new IllegalStateException("No view attached to " + getClass().getSimpleName());
        }
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    protected boolean isFirstAttach() {
        return firstAttach;
    }

    protected void addToUnsubscribeOnViewDetach(Disposable disposable) {
        viewDetachDisposables.add(disposable);
    }
}
