/*
 * Defines the lifecycle of one boarding pass download: execute it, read the path of the result, or
 * cancel it.
 */
package com.gartevik.ui.flightcheckin;

import android.content.Context;

import timber.log.Timber;

/**
 * Represents one boarding pass resource download request.
 */
interface PassDownloadRequest {
    void execute();

    String getResultingFilePath();

    void cancel();

    /**
     * Chooses an implementation by URL prefix. "http" also covers https, and "data" goes to the
     * base64 variant. Any other prefix is logged and returns null, so callers must handle null.
     */
    static PassDownloadRequest create(Context context, String url, String contentDisposition, String mimeType) {
        if (url.startsWith("http")) {
            return new HttpPassDownloadRequest(context, url, contentDisposition, mimeType);
        }
        if (url.startsWith("data")) {
            return new Base64PassDownloadRequest(context, url);
        }
        Timber.e(new BPDownloadException("Unknown BP type for URL: " + url));
        return null;
    }
}
