/*
 * Downloads a boarding pass from an HTTP(S) URL through the system DownloadManager into the public
 * Downloads folder. The file name is guessed from the URL, content disposition and MIME type.
 * getResultingFilePath rebuilds that same name to point at the downloaded file. Calling cancel
 * clears the context, which stops a later execute from enqueueing and makes getResultingFilePath
 * return null.
 */
package com.gartevik.ui.flightcheckin;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import androidx.core.content.FileProvider;

import com.gartevik.util.VersionUtils;

import java.io.File;

/**
 * Downloads boarding pass resource with given HTTP(S) URL.
 */
class HttpPassDownloadRequest implements PassDownloadRequest {
    private final String url;
    private final String contentDisposition;
    private final String mimeType;
    private long downloadId;
    private Context context;

    HttpPassDownloadRequest(Context context, String url, String contentDisposition, String mimeType) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
    }

    @Override
    public void execute() {
        DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(url));
        // Sends the WebView cookies stored for this URL, so the download carries the same session
        // as the page.
        downloadRequest.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));
        downloadRequest.allowScanningByMediaScanner();
        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getFileOriginalName());
        if (context != null) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (downloadManager != null) {
                // downloadId stays 0 when nothing is enqueued, for example after cancel or when no
                // DownloadManager is available.
                downloadId = downloadManager.enqueue(downloadRequest);
            }
        }
    }

    long getDownloadId() {
        return downloadId;
    }

    @Override
    public String getResultingFilePath() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                getFileOriginalName());
        Uri fileUri = null;
        if (context != null) {
            // From Nougat on, a FileProvider content URI is returned; older versions get a plain
            // file URI.
            if (VersionUtils.isAtLeastNougat()) {
                fileUri = FileProvider.getUriForFile(context, "com.dalrotia.cmt.client.android.fileprovider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }
        }
        return fileUri == null ? null : fileUri.toString();
    }

    @Override
    public void cancel() {
        context = null;
    }

    private String getFileOriginalName() {
        return URLUtil.guessFileName(url, contentDisposition, mimeType);
    }
}
