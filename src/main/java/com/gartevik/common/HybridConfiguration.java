/*
 * Builds the web addresses for hybrid screens from the server URL, site and locale held by the
 * injected Environment. Most getters append their own route and path segments to one shared
 * web-integration prefix under /cmtweb/. The legal pages use a separate static HTML path instead.
 * Discover addresses go through a small builder that adds optional query parameters.
 */
package com.gartevik.common;

import androidx.core.util.Pair;

import com.gartevik.network.model.common.ProductType;
import com.gartevik.util.StringUtils;

import java.util.stream.Collectors;
import java.util.stream.Stream;

public class HybridConfiguration {

    private final Environment environment;

    public HybridConfiguration(Environment environment) {
        this.environment = environment;
    }

    /**
     * OCTX is added as a query parameter before the fragment only when non-empty, while the trip
     * route sits in the hash part; with server S, octx X and tripId 7 the result is
     * "S/cmtweb/?OCTX=X#/cmt/trip-details/7", and without octx it is
     * "S/cmtweb/#/cmt/trip-details/7".
     */
    public String getShareTripDeepLinkUrl(final String tripId) {
        String base = environment.serverUrl() + "/cmtweb/";
        if (StringUtils.isNotNullOrEmpty(environment.octx())) {
            base += "?OCTX=" + environment.octx();
        }
        return base + "#/cmt/trip-details/" + tripId;
    }

    private String webIntegrationUrl() {
        return environment.serverUrl() + "/cmtweb/#/web-integration";
    }

    public String getEtrManagementUrl() {
        return webIntegrationUrl() + "/etrMgmtLanding/";
    }

    public String getEtrManagementCreateSegmentUrl(final String tripId) {
        return webIntegrationUrl() + "/etrMgmtLandingItem/" + tripId;
    }

    public String getEtrManagementEditUrl(final String tripId, final String tripDate, final String tripSegmentId,
                                          final ProductType type) {
        // The enum name is joined to the route with no separator, so a constant named X gives
        // ".../etrMgmtEditX/tripId/tripDate/segmentId"; a null type throws from type.name(), and
        // the date is inserted exactly as passed.
        return webIntegrationUrl() + "/etrMgmtEdit" + type.name() + "/" + tripId + "/" + tripDate + "/" + tripSegmentId;
    }

    public String getSeatMapUrl() {
        return webIntegrationUrl() + "/seatMap-ext/";
    }

    public String getFaqUrl() {
        return webIntegrationUrl() + "/faq-ext/";
    }

    public String getCovid19BaseUrl() {
        return webIntegrationUrl();
    }

    public String getTermsAndConditionsUrl() {
        // The site goes into the directory and the locale into the file name, e.g. site A and
        // locale B give ".../cmt/html/A/termsandcondition_B.html".
        return environment.serverUrl() + "/cmtweb/cmt/html/" + environment.site() +
                "/termsandcondition_" + environment.supportedIsoLocale() + ".html";
    }

    public String getPrivacyPolicyUrl() {
        return environment.serverUrl() + "/cmtweb/cmt/html/" + environment.site() +
                "/privacypolicy_" + environment.supportedIsoLocale() + ".html";
    }

    public DiscoverUrlBuilder discoverUrlBuilder() {
        return new DiscoverUrlBuilder(webIntegrationUrl() + "/discover");
    }

    public String getSmartCheckinUrl() {
        return environment.serverUrl() + "/cmtweb/cmt/resources/";
    }

    /**
     * Latitude and longitude must be given together or not at all; each with-method overwrites any
     * earlier value and returns the same builder for chaining.
     */
    public static class DiscoverUrlBuilder {

        private final String basePath;

        private String latitude;

        private String longitude;

        private String tripId;

        private DiscoverUrlBuilder(String basePath) {
            this.basePath = basePath;
        }

        public DiscoverUrlBuilder withLatitude(String latitude) {
            this.latitude = latitude;

            return this;
        }

        public DiscoverUrlBuilder withLongitude(String longitude) {
            this.longitude = longitude;

            return this;
        }

        public DiscoverUrlBuilder withTripId(String tripId) {
            this.tripId = tripId;

            return this;
        }

        public String build() {
            // Rejects exactly one coordinate being empty: latitude "1" with no longitude throws,
            // while both empty or both set pass.
            if ((StringUtils.isNullOrEmpty(latitude) && StringUtils.isNotNullOrEmpty(longitude)) ||
                    (StringUtils.isNotNullOrEmpty(latitude) && StringUtils.isNullOrEmpty(longitude))
            ) {
                throw new IllegalStateException("One of the coordinates is missing, you probably forgot to provide it");
            }

            // Parameters are written in a fixed order, empty or null ones are dropped, and values
            // are appended as given.
            String params = Stream.of(
                    Pair.create("latitude", latitude),
                    Pair.create("longitude", longitude),
                    Pair.create("tripId", tripId))
                    .filter(p -> StringUtils.isNotNullOrEmpty(p.second))
                    .map(p -> p.first + "=" + p.second)
                    .collect(Collectors.joining("&"));

            // With nothing left the bare base path is returned, with no trailing "?".
            return StringUtils.isNotNullOrEmpty(params) ? basePath + "?" + params : basePath;
        }
    }
}
