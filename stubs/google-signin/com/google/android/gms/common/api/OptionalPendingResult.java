// Stand-in for Google Play services' OptionalPendingResult (com.google.android.gms:play-services-base): a result
// that the phone's service may already hold.
package com.google.android.gms.common.api;

/** The stand-in's service answers at once, so the result is always there. */
public class OptionalPendingResult<R extends Result> {

    private final R result;

    public OptionalPendingResult(R result) {
        this.result = result;
    }

    /**
     * Always true in this stub; the library's gives false while the result is still pending.
     */
    public boolean isDone() {
        return true;
    }

    public R get() {
        return result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
