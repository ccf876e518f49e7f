/*
 * Stand-in for the phone's storage provider (the system's documents provider for its external storage):
 * the file picker (Chooser) answers a picked file as content://com.android.externalstorage.documents/document/PATH,
 * PATH relative to the storage; the provider gives its name and size, its type from the file's extension,
 * and its content for reading.
 */
package com.gartevik.standin.device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves files of the external storage directory by name, size, type and content, the URI's last
 * segment being the path; the system's provider names them primary:PATH instead.
 */
public final class StorageProvider extends ContentProvider {

    static final String AUTHORITY = "com.android.externalstorage.documents";

    static Uri uri(String path) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("document").appendPath(path).build();
    }

    private static File file(Uri uri) {
        return new File(Environment.getExternalStorageDirectory(), uri.getLastPathSegment());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = file(uri);
        if (!file.isFile()) {
            return null;
        }
        String[] columns = projection != null ? projection : new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            row[i] = OpenableColumns.DISPLAY_NAME.equals(columns[i]) ? file.getName()
                    : OpenableColumns.SIZE.equals(columns[i]) ? (Object) file.length() : null;
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file(uri).getName()));
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode is ignored, so the file always opens read-only, where the system's provider
        // opens for writing when asked.
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the phone's storage is read here, not written");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the phone's storage is read here, not written");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the phone's storage is read here, not written");
    }
}
