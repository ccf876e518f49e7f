/*
 * Writes a boarding pass carried inside a data URL straight to the public Downloads folder and
 * hands back a URI for it. execute() splits the URL at the first comma into header and payload,
 * takes the MIME type and the decoding from the header, writes the bytes, and records the file
 * only when the write succeeds. getResultingFilePath() turns that file into a URI. cancel() clears
 * the context, after which execute() does nothing and the path is null.
 */
package com.gartevik.ui.flightcheckin;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.gartevik.util.VersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;

import timber.log.Timber;

/**
 * Stores a boarding pass the page hands over inline as a "data:" URL
 * (data:[&lt;mime type&gt;][;base64],&lt;data&gt;) in the public Downloads folder, like the HTTP downloads.
 * The file is written at once by execute().
 */
class Base64PassDownloadRequest implements PassDownloadRequest {
    private static final String DEFAULT_MIME_TYPE = "application/pdf";
    private static final String FILE_NAME_PREFIX = "boarding_pass_";

    private final String dataUrl;
    private Context context;
    private File file;

    Base64PassDownloadRequest(Context context, String dataUrl) {
        // The application context is kept rather than the caller's, so the request holds no
        // activity.
        this.context = context.getApplicationContext();
        this.dataUrl = dataUrl;
    }

    @Override
    public void execute() {
        // A cancelled request stores nothing.
        if (context == null) {
            return;
        }
        int comma = dataUrl.indexOf(',');
        if (comma < 0) {
            Timber.e(new BPDownloadException("Malformed data URL for boarding pass"));
            return;
        }
        // The header sits between "data:" and the comma, e.g. "application/pdf;base64".
        String header = dataUrl.substring("data:".length(), comma);
        String payload = dataUrl.substring(comma + 1);
        boolean isBase64 = header.endsWith(";base64");
        // The MIME type is whatever precedes the first semicolon, so "data:;base64,..." and
        // "data:,..." both give an empty type and fall back to PDF.
        String mimeType = header.split(";")[0];
        if (mimeType.isEmpty()) {
            mimeType = DEFAULT_MIME_TYPE;
        }

        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            Timber.e(new BPDownloadException("No storage for the boarding pass"));
            return;
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        // For "application/pdf" the name is boarding_pass_, then the current milliseconds, then
        // the extension MimeTypeMap gives. A type it does not know gives no extension.
        File target = new File(directory, FILE_NAME_PREFIX + System.currentTimeMillis()
                + (extension != null ? "." + extension : ""));
        try (OutputStream out = new FileOutputStream(target)) {
            byte[] bytes = isBase64
                    ? Base64.decode(payload, Base64.DEFAULT)
                    : URLDecoder.decode(payload, "UTF-8").getBytes("UTF-8");
            out.write(bytes);
            // Set only after the write succeeded, so any failure above leaves
            // getResultingFilePath() returning null.
            file = target;
        } catch (IOException | IllegalArgumentException e) {
            Timber.e(new BPDownloadException("Failed to store boarding pass", e));
        }
    }

    @Override
    public String getResultingFilePath() {
        if (file == null || context == null) {
            return null;
        }
        // From Nougat on, the file is shared through the FileProvider as a content URI; older
        // versions get a plain file URI.
        Uri fileUri = VersionUtils.isAtLeastNougat()
                ? FileProvider.getUriForFile(context, "com.dalrotia.cmt.client.android.fileprovider", file)
                : Uri.fromFile(file);
        return fileUri.toString();
    }

    @Override
    public void cancel() {
        context = null;
    }
}
