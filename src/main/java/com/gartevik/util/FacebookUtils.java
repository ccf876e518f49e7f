/*
 * Supports fetching the user's email through the Facebook SDK. It builds a request Bundle that
 * asks only for the email field, reads that field from the response JSON, and checks that the
 * current access token is usable and grants the email permission.
 */
package com.gartevik.util;

import android.os.Bundle;

import com.facebook.AccessToken;

import org.json.JSONObject;

public final class FacebookUtils {
  private FacebookUtils(){
    // pure static methods only
  }

  public static Bundle parametersToGetEmail() {
    Bundle parameters = new Bundle();
    parameters.putString("fields", FACEBOOK_EMAIL_FIELD);
    return parameters;
  }

  public static String tryGetEmail(JSONObject object) {
    String email = null;
    if (object != null) {
      // optString returns an empty string when the field is absent, so the result is null only for
      // a null object.
      email = object.optString(FACEBOOK_EMAIL_FIELD);
    }
    return email;
  }

  public static boolean isValidAccessTokenExist() {
    AccessToken accessToken = FacebookUtils.accessToken();
    // A token counts only if it exists, has not expired, has a token string and includes the email
    // permission.
    return accessToken != null
        && !accessToken.isExpired()
        && accessToken.getToken() != null
        && accessToken.getPermissions().contains(FACEBOOK_EMAIL_FIELD);
  }

  public static AccessToken accessToken() {
    return AccessToken.getCurrentAccessToken();
  }

  public static final String FACEBOOK_EMAIL_FIELD = "email";

}
