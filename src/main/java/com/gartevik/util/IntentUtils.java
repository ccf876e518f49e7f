package com.gartevik.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.gartevik.R;
import com.gartevik.network.model.common.Location;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import timber.log.Timber;

/***
 * A class for reusing the intent creation code.
 *
 */
public final class IntentUtils {

    private static final String GOOGLE_MAPS_PACKAGE_NAME = "com.google.android.apps.maps";

    private IntentUtils() {

    }

    /**
     * The query is inserted as given, so the caller must pass text that is already fit for a URL.
     */
    private static void viewLocationViaWebsite(Context context, String query) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(String.format("https://maps.google.com/maps/?q=%s", query))));
    }

    /**
     * Coordinates win over the query only when both latitude and longitude are non-empty; returns
     * false when Google Maps cannot handle the intent, so the caller can fall back to the browser.
     */
    private static boolean viewLocationViaGoogleMaps(Context context, String latitude, String longitude, String query) {
        Uri uri = null;
        if (StringUtils.isNotNullOrEmpty(latitude) && StringUtils.isNotNullOrEmpty(longitude)) {
            uri = Uri.parse("geo:" + latitude + "," + longitude);
        } else {
            /**
             * "geo:0,0?q={query}",
             * 0,0 - latitude, longitude of the center of the initial map display - in this case, the start position, which is where the cursor points to.
             * ?q={query} is a string representing a geographic feature, such as a POI, business or point of interest.
             * If the Navigation app is installed, specifying the query parameter only drops a pin at the desired location without starting navigation.
             * */
            uri = Uri.parse(String.format("geo:0,0?q=%s", query));
        }
        Intent locationIntent = new Intent(Intent.ACTION_VIEW, uri);
        // Pinning the package means only Google Maps can resolve this intent; resolveActivity then
        // tells whether it is installed.
        locationIntent.setPackage(GOOGLE_MAPS_PACKAGE_NAME);
        if (locationIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(locationIntent);
            return true;
        }
        return false;
    }

    /**
     * Tries to open Google Maps. If they're not installed the location is opened in a browser.
     */
    public static void viewLocationOnMap(Context context, Location location) {
        // Coordinates are passed as null, so Maps always searches by the address text.
        if (!viewLocationViaGoogleMaps(context,
                null,
                null,
                location.fullAddressWithCountryCode())) {
            viewLocationViaWebsite(context, location.fullAddressWithCountryCode());
        }
    }

    public static void viewTrainStationLocationOnMap(Context context, Location location) {
        if (!viewLocationViaGoogleMaps(context, null, null, location.trainStationAddress())) {
            viewLocationViaWebsite(context, location.trainStationAddress());
        }
    }

    /**
     * Only airports pass coordinates; if either one is empty, the airport address is used as the
     * query.
     */
    public static void viewAirportLocationOnMap(Context context, Location location) {
        if (!viewLocationViaGoogleMaps(context,
                location.getLatitude(),
                location.getLongitude(),
                location.airportAddress())) {
            viewLocationViaWebsite(context, location.airportAddress());
        }
    }

    private static boolean viewDirectionsViaGoogleMaps(Context context, String uri) {
        Uri directionsUri = Uri.parse(uri);
        Intent directionsIntent = new Intent(Intent.ACTION_VIEW, directionsUri);
        directionsIntent.setPackage(GOOGLE_MAPS_PACKAGE_NAME);

        if (directionsIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(directionsIntent);
            return true;
        }
        return false;
    }

    private static String formGoogleMapsDirectionsUri(String origin, String destination) {
        String uri = "https://www.google.com/maps/dir/?api=1";
        // With an empty origin and a destination, only destination is added, so navigation starts
        // from the current position; if both are empty, the bare base URI is returned.
        if (StringUtils.isNullOrEmpty(origin) && StringUtils.isNotNullOrEmpty(destination)) { //Google Maps default to start navigation from current user location. No need to send "origin" as a parameter
            return appendDirectionsParameter(uri, "destination", destination);
        }

        uri = appendDirectionsParameter(uri, "origin", origin);
        return appendDirectionsParameter(uri, "destination", destination);
    }

    /**
     * A null value adds nothing; an empty one still adds "&name=". Example: "Gare du Nord" becomes
     * "&destination=Gare+du+Nord".
     */
    private static String appendDirectionsParameter(String uri, String parameterName, String value) {
        if (value == null) {
            return uri;
        }

        try {
            value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Timber.e(e, "Encoding the desired value for Google Directions threw an exception");
        }

        String parameter = "&" + parameterName + "=" + value;
        return uri.concat(parameter);
    }

    /**
     * Tries to open Google Maps. If they're not installed the directions are opened in a browser.
     */
    public static void viewDirectionsOnMap(Context context, String origin, String destination) {
        String uri = formGoogleMapsDirectionsUri(origin, destination);
        if (!viewDirectionsViaGoogleMaps(context, uri)) {
            // The browser fallback uses the same https URI that was first offered to the Maps
            // package.
            viewDirectionsViaWebsite(context, uri);
        }
    }

    private static void viewDirectionsViaWebsite(Context context, String uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /**
     * No app is started and nothing is reported when no mail app can handle the intent.
     */
    public static void openEmailEditor(Context context, String emailAddress) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data = Uri.parse("mailto:" + emailAddress);
        intent.setData(data);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static void openDialer(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(String.format("tel:%s", phoneNumber)));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Some links are deep links ("intent:" links, or ones using custom schemes) that need to be handled in a different way,
     * because they cannot be directly opened in the application's WebView.
     */
    public static boolean handleNonHttpLink(Context context, String urlString) {
        // Web, data and blob URLs return false so the WebView loads them itself; anything else is
        // offered to another app.
        if ((urlString.startsWith("http://") || urlString.startsWith("https://")) ||
                urlString.startsWith("data:") || urlString.startsWith("blob:")) {
            return false;
        }

        Intent resolveIntent;
        try {
            resolveIntent = Intent.parseUri(urlString, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            Timber.e(e, "Parsing the link as an intent URI failed");
            return false;
        }
        resolveIntent.setComponent(null);
        resolveIntent.setSelector(null);
        // Get all apps available to open this Intent object.
        PackageManager packageManager = context.getPackageManager();

        // MATCH_ALL includes activities that are not default handlers, so more custom-scheme and
        // intent links resolve.
        if (packageManager.resolveActivity(resolveIntent, PackageManager.MATCH_ALL) != null) {
            context.startActivity(resolveIntent);
            return true;
        }
        return false;
    }

    /**
     * True when the page's address has the scheme, host and port of the site that a screen opened, so
     * that what the app hands a page (the user's token, the page's messages) stays with that site.
     */
    public static boolean isSameSite(String pageUrl, String siteUrl) {
        if (pageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri site = Uri.parse(siteUrl);
        return site.getScheme().equalsIgnoreCase(page.getScheme()) && site.getHost().equalsIgnoreCase(page.getHost())
                && site.getPort() == page.getPort();
    }

    /**
     * Creates an Intent that for choosing a file for the upload. It uses the Android internal file picker that:
     * 1. displays all file pickers on the device;
     * 1. displays all boarding passes file that others applications hold (e.g. Drive, Photos).
     */
    public static Intent createChooserToSelectBoardingPass(Context context) {
        // The wildcard type set below is narrowed to images and PDFs by EXTRA_MIME_TYPES.
        String[] acceptableMimeTypes = new String[]{"image/*", "application/pdf"};

        Intent intentToSelectFileUri = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // When using EXTRA_MIME_TYPES, setting the correct intent type is mandatory.
        // Setting it to * makes it generic to all file types.
        intentToSelectFileUri.setType("*/*");
        intentToSelectFileUri.putExtra(Intent.EXTRA_MIME_TYPES, acceptableMimeTypes);
        intentToSelectFileUri.addCategory(Intent.CATEGORY_OPENABLE);

        return Intent.createChooser(intentToSelectFileUri,
                context.getString(R.string.boardingpass_chooser_file_to_load));
    }

    /**
     * Creates an Intent for opening the file with an external Uri. The end-user can chose which
     * application will open it.
     */
    public static Intent createChooserToOpenBoardingPass(Context context, String urlOfDocumentToOpen) {
        Uri uriToLoad = Uri.parse(urlOfDocumentToOpen);
        Intent fileProviderIntent = new Intent(Intent.ACTION_VIEW, uriToLoad);
        // FLAG_GRANT_READ_URI_PERMISSION:
        // The receiving activity is being given read access to the data URI
        // FLAG_GRANT_WRITE_URI_PERMISSION (not included):
        // The receiving activity is being given write access to the data URI
        fileProviderIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(fileProviderIntent,
                context.getString(R.string.boardingpass_chooser_app_to_open));
    }

    /**
     * Checks that the uri points to a file that exists.
     */
    public static boolean checkFileExists(Context contextWithPermissions, Uri fileUri) {
        ContentResolver resolver = contextWithPermissions.getContentResolver();

        try {
            // Attempt to read a file descriptor (the file contents).
            // This is required because there is no API to directly check it exists. If it is available, it will not be null.
            ParcelFileDescriptor fileDescriptor = resolver.openFileDescriptor(fileUri, "r");

            boolean canReadFileFromUri = fileDescriptor != null;
            if (fileDescriptor != null) {
                // The descriptor is closed right away, since it is opened only to probe that the
                // file can be read.
                fileDescriptor.close();
            }
            return canReadFileFromUri;
        } catch (SecurityException securityException) {
            Timber.e(
                    securityException,
                    "Reading from the Uri is not possible - security exception. Permission not granted? Uri: %s",
                    fileUri);
        } catch (IOException ioException) {
            Timber.e(
                    ioException,
                    "Reading from the Uri is not possible - file not found. Uri: %s",
                    fileUri);
        }
        return false;
    }
}
