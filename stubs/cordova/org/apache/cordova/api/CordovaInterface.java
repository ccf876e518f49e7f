// Stand-in for Apache Cordova Android 1.x: org.apache.cordova.api.CordovaInterface, what a plugin may ask of its host activity.
package org.apache.cordova.api;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;

/**
 * The host activity as the plugins see it (their {@code ctx}). {@link org.apache.cordova.DroidGap}
 * implements it with the methods it inherits from {@link android.app.Activity}.
 */
public interface CordovaInterface {

    void runOnUiThread(Runnable action);

    Resources getResources();

    String getPackageName();

    Context getBaseContext();

    Context getApplicationContext();

    AssetManager getAssets();

    Cursor managedQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    void startActivity(Intent intent);
}
