/*
 * Stand-in for the phone's permission controller: at install it grants the permissions the app's
 * manifest asks for that the platform's manifest declares normal (dangerous ones wait for a request),
 * and it answers a runtime request as a user who allows it (the activity pauses behind the permission
 * dialog, gets the grants and resumes). Used by Host.
 */
package com.gartevik.standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

final class Permissions {

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private static final Set<ShadowActivity.PermissionsRequest> ANSWERED =
            Collections.newSetFromMap(new WeakHashMap<>());

    private Permissions() {
    }

    static void grantAtInstall(Application app) {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            List<String> requested = Arrays.asList(info.requestedPermissions == null ? new String[0] : info.requestedPermissions);
            XmlResourceParser platform = Resources.getSystem().getAssets().openXmlResourceParser("AndroidManifest.xml");
            for (int event = platform.next(); event != XmlPullParser.END_DOCUMENT; event = platform.next()) {
                if (event == XmlPullParser.START_TAG && platform.getName().equals("permission")
                        && requested.contains(platform.getAttributeValue(ANDROID, "name"))
                        && (platform.getAttributeIntValue(ANDROID, "protectionLevel", 0) & PermissionInfo.PROTECTION_MASK_BASE)
                                == PermissionInfo.PROTECTION_NORMAL) {
                    shadowOf(app).grantPermissions(platform.getAttributeValue(ANDROID, "name"));
                }
            }
        } catch (PackageManager.NameNotFoundException | IOException | XmlPullParserException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Answers the activity's latest permission request if it has not been answered yet; true if it did. */
    static boolean answer(ActivityController<? extends Activity> controller) {
        Activity activity = controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || !ANSWERED.add(request)) {
            return false;
        }
        // Every request is granted in full here. On a phone the user may deny some, and the
        // results would then hold PERMISSION_DENIED (-1).
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        controller.pause();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]); // all PERMISSION_GRANTED (0)
        controller.resume();
        return true;
    }
}
