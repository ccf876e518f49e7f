/*
 * Turns a trip-import URI into TripImportInfo by dispatching on the first path segment, lowercased
 * with Locale.US. retrieve, sms and cmtservlet each have their own parser, and any other
 * two-letter segment is treated as a language prefix in front of a retrieve-style path. Any other
 * RuntimeException from parsing, such as a missing path segment, is rewrapped as
 * UnknownDeepLinkException with its cause. UnknownDeepLinkException itself passes through
 * unchanged, so callers only need to catch that one type.
 */
package com.gartevik.deeplink;

import android.net.Uri;

import java.util.List;
import java.util.Locale;

public final class DeepLinkParser {

    /**
     * For example, /de/retrieve/ABC123/SMITH drops 'de' and parses the rest like a retrieve link;
     * the segment after the prefix is not checked.
     */
    private static final int AMA_LANGUAGE_CODE_LENGTH = 2;

    private DeepLinkParser() {
        //No instance
    }

    static TripImportInfo parseTripLink(Uri uri) {
        try {
            final String firstPathSegment = uri.getPathSegments().get(0).toLowerCase(Locale.US);

            final TripImportInfo tripImportInfo;

            switch (firstPathSegment) {
                case "retrieve":
                    tripImportInfo = parseRetrieveDeepLink(uri, false);
                    break;
                case "sms":
                    tripImportInfo = parseSmsDeepLink(uri);
                    break;
                case "cmtservlet":
                    tripImportInfo = parseCmtServletDeepLink(uri);
                    break;
                default:
                    if (firstPathSegment.length() == AMA_LANGUAGE_CODE_LENGTH) {
                        tripImportInfo = parseRetrieveDeepLink(uri, true);
                    } else {
                        throw new UnknownDeepLinkException(uri);
                    }
            }

            return tripImportInfo;
        } catch (UnknownDeepLinkException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new UnknownDeepLinkException(uri, e);
        }
    }

    private static TripImportInfo parseSmsDeepLink(Uri uri) {
        // Expects /sms/<recLoc>/<lastName>; extra segments are ignored, and fewer than three
        // segments throw and get rewrapped.
        final String recLoc = uri.getPathSegments().get(1);
        final String lastName = uri.getPathSegments().get(2);
        return new TripImportInfo(recLoc, lastName);
    }

    private static TripImportInfo parseCmtServletDeepLink(Uri uri) {
        // Reads query parameters R, N and F; missing ones become null fields rather than an error.
        final String recLoc = uri.getQueryParameter("R");
        final String lastName = uri.getQueryParameter("N");
        final String firstName = uri.getQueryParameter("F");
        return new TripImportInfo(recLoc, lastName, firstName);
    }

    private static TripImportInfo parseRetrieveDeepLink(Uri uri, boolean hasLanguageSection) {
        final List<String> pathSegments =
                hasLanguageSection ? uri.getPathSegments().subList(1, uri.getPathSegments().size()) : uri.getPathSegments();

        // Exactly two segments means /retrieve/<shareId>, e.g. [retrieve, XYZ] gives a share-id
        // import. Otherwise the second and third segments are recLoc and lastName, and an optional
        // fourth is firstName. A single segment throws on get(1).
        if (pathSegments.size() == 2) {
            String shareId = pathSegments.get(1);
            return new TripImportInfo(shareId);
        } else {
            final String recLoc = pathSegments.get(1);
            final String lastName = pathSegments.get(2);
            final String firstName;
            if (pathSegments.size() > 3) {
                firstName = pathSegments.get(3);
            } else {
                firstName = null;
            }

            if (recLoc == null || lastName == null) {
                throw new UnknownDeepLinkException(uri);
            }

            return new TripImportInfo(recLoc, lastName, firstName);
        }
    }

    /**
     * This exception is unchecked, so it propagates without declarations; DeepLinkActivity catches
     * it and opens the default screen.
     */
    static final class UnknownDeepLinkException extends RuntimeException {

        UnknownDeepLinkException(Uri uri) {
            super("Unknown deeplink: " + uri);
        }

        UnknownDeepLinkException(Uri uri, Throwable cause) {
            super("Cannot process deeplink, because it is malformed: " + uri, cause);
        }
    }
}
