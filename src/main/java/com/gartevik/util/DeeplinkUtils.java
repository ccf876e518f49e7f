/*
 * Sorts incoming URIs into app feature deeplinks, calendar event links and car rental pages by
 * checking their scheme and host. Most checks compare against constants, ignoring case.
 * isBranchDeeplink accepts any link on the app domain, or any other cmt-scheme link whose host no
 * feature check claims and that has no dot.
 */
package com.gartevik.util;

import android.net.Uri;
import android.provider.CalendarContract;

import java.util.List;

public final class DeeplinkUtils {
  private static final String DEEPLINK_SCHEME = "cmt";
  private static final String DEEPLINK_ACTIVITIES_HOST = "activities";
  private static final String DEEPLINK_ACTIVITIES_ALIAS_HOST = "activitiesrecopush";
  private static final String DEEPLINK_LOUNGES_HOST = "loungerecopush";
  private static final String DEEPLINK_TRAVEL_RESTRICTIONS_HOST = "travelrestrictionsrecopush";
  private static final String DEEPLINK_TAXI_HOST = "taxi";
  private static final String DEEPLINK_PARKING_HOST = "parking";
  private static final String DEEPLINK_TAXI_PUSH_HOST = "taxirecopush";

  private DeeplinkUtils(){
    //  static methods only
  }

  public static boolean isTaxiDeeplink(Uri deeplink) {
    // Calling equalsIgnoreCase on the constant returns false for a null scheme or host instead of
    // throwing.
    return DEEPLINK_SCHEME.equalsIgnoreCase(deeplink.getScheme()) && DEEPLINK_TAXI_HOST.equalsIgnoreCase(deeplink.getHost());
  }

  public static boolean isParkingDeeplink(Uri deeplink) {
    return DEEPLINK_SCHEME.equalsIgnoreCase(deeplink.getScheme()) && DEEPLINK_PARKING_HOST.equalsIgnoreCase(deeplink.getHost());
  }

  public static boolean isActivitiesDeeplink(Uri deeplink) {
    // Two hosts lead to the activities feature: the plain host and the push alias.
    return DEEPLINK_SCHEME.equalsIgnoreCase(deeplink.getScheme()) && (DEEPLINK_ACTIVITIES_HOST.equalsIgnoreCase(deeplink.getHost()) || DEEPLINK_ACTIVITIES_ALIAS_HOST.equalsIgnoreCase(deeplink.getHost()));
  }

  public static boolean isLoungesDeeplink(Uri deeplink) {
    return DEEPLINK_SCHEME.equalsIgnoreCase(deeplink.getScheme()) && DEEPLINK_LOUNGES_HOST.equalsIgnoreCase(deeplink.getHost());

  }

  public static boolean isTravelRestrictionsDeeplink(Uri deeplink) {
    return DEEPLINK_SCHEME.equalsIgnoreCase(deeplink.getScheme()) && DEEPLINK_TRAVEL_RESTRICTIONS_HOST.equalsIgnoreCase(deeplink.getHost());
  }

  public static boolean isBranchDeeplink(Uri deeplink) {
    // && binds tighter than ||, so an app-domain link is accepted outright while a cmt-scheme link
    // must pass every exclusion. A new feature host needs an exclusion added here, or its links
    // also count as branch links.
    return isCmtAppLink(deeplink) || DEEPLINK_SCHEME.equals(deeplink.getScheme())
      && !isTaxiDeeplink(deeplink)
      && !isActivitiesDeeplink(deeplink)
      && !isLoungesDeeplink(deeplink)
      && !isTravelRestrictionsDeeplink(deeplink)
      && !isTaxiRecoPushDeeplink(deeplink)
      && !isParkingDeeplink(deeplink)
      && deeplink.getHost() != null && !deeplink.getHost().contains(".");
  }

  private static boolean isCmtAppLink(Uri deeplink) {
    return "travelapp.app.example".equals(deeplink.getHost()) && ("https".equals(deeplink.getScheme()) || "cmt".equals(deeplink.getScheme()));
  }

  public static boolean isTaxiRecoPushDeeplink(Uri deeplink) {
    // Unlike most checks here, this one compares scheme and host case-sensitively.
    return DEEPLINK_SCHEME.equals(deeplink.getScheme()) && DEEPLINK_TAXI_PUSH_HOST.equals(deeplink.getHost());
  }

  public static boolean isCalendarEventDeeplink(Uri uri) {
    // After matching the calendar content URI prefix, exactly two path segments are needed,
    // "events" and one more, so a bare events path does not match.
    if (uri.toString().startsWith(CalendarContract.CONTENT_URI.toString())) {
      List<String> segments = uri.getPathSegments();
      return segments.size() == 2 && "events".equals(segments.get(0));
    }
    return false;
  }

  public static boolean isCarRentalDeeplink(Uri uri) {
    // returns true if host is not null, includes carsbookingengine.com and the scheme is https
    return uri.getHost() != null && "https".equalsIgnoreCase(uri.getScheme()) && uri.getHost().contains(CarRentalUtils.CAR_RENTAL_HOST);
  }
}
