/*
 * Builds TripDetailsPresenter instances from twelve injected providers. create only stores the
 * providers, and no dependency is resolved until get() is called. Each get() then asks every
 * provider for a value, in field order, and passes them to newInstance, which calls the presenter
 * constructor. newInstance can also be called directly with ready-made dependencies. This skips
 * the providers completely, but the argument order must then match the constructor's.
 */
package com.gartevik.ui.tripdetails;

import com.gartevik.analytics.AnalyticsService;
import com.gartevik.common.ErrorFactory;
import com.gartevik.data.local.UserSession;
import com.gartevik.data.repository.FlightStatusRepository;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.usecases.AddTripToCalendarUseCase;
import com.gartevik.usecases.FetchActivitiesUseCase;
import com.gartevik.usecases.FetchAirHelpUseCase;
import com.gartevik.usecases.FetchExRatesUseCase;
import com.gartevik.usecases.FetchTaxiAvailabilityUseCase;
import com.gartevik.usecases.FetchWeatherUseCase;

import javax.inject.Provider;

public final class TripDetailsPresenter_Factory implements Provider<TripDetailsPresenter> {
    /**
     * There is one provider for each presenter constructor argument, stored in the order the
     * constructor takes them. The constructor below only assigns them and never calls get().
     */
    private final Provider<ErrorFactory> errorFactoryProvider;
    private final Provider<TripsRepository> tripsRepoProvider;
    private final Provider<FlightStatusRepository> flightStatusRepoProvider;
    private final Provider<AnalyticsService> analyticsServiceProvider;
    private final Provider<UserSession> userSessionProvider;
    private final Provider<ShareTripBranchHelper> shareTripHelperProvider;
    private final Provider<AddTripToCalendarUseCase> addTripToCalendarUseCaseProvider;
    private final Provider<FetchExRatesUseCase> fetchExRatesUseCaseProvider;
    private final Provider<FetchWeatherUseCase> fetchWeatherUseCaseProvider;
    private final Provider<FetchTaxiAvailabilityUseCase> fetchTaxiAvailabilityUseCaseProvider;
    private final Provider<FetchAirHelpUseCase> fetchAirHelpUseCaseProvider;
    private final Provider<FetchActivitiesUseCase> fetchActivitiesUseCaseProvider;

    public TripDetailsPresenter_Factory(Provider<ErrorFactory> errorFactoryProvider, Provider<TripsRepository> tripsRepoProvider, Provider<FlightStatusRepository> flightStatusRepoProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<UserSession> userSessionProvider, Provider<ShareTripBranchHelper> shareTripHelperProvider, Provider<AddTripToCalendarUseCase> addTripToCalendarUseCaseProvider, Provider<FetchExRatesUseCase> fetchExRatesUseCaseProvider, Provider<FetchWeatherUseCase> fetchWeatherUseCaseProvider, Provider<FetchTaxiAvailabilityUseCase> fetchTaxiAvailabilityUseCaseProvider, Provider<FetchAirHelpUseCase> fetchAirHelpUseCaseProvider, Provider<FetchActivitiesUseCase> fetchActivitiesUseCaseProvider) {
        // Only the provider references are stored here, so building this factory has no side
        // effects and cannot fail because of a dependency.
        this.errorFactoryProvider = errorFactoryProvider;
        this.tripsRepoProvider = tripsRepoProvider;
        this.flightStatusRepoProvider = flightStatusRepoProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.userSessionProvider = userSessionProvider;
        this.shareTripHelperProvider = shareTripHelperProvider;
        this.addTripToCalendarUseCaseProvider = addTripToCalendarUseCaseProvider;
        this.fetchExRatesUseCaseProvider = fetchExRatesUseCaseProvider;
        this.fetchWeatherUseCaseProvider = fetchWeatherUseCaseProvider;
        this.fetchTaxiAvailabilityUseCaseProvider = fetchTaxiAvailabilityUseCaseProvider;
        this.fetchAirHelpUseCaseProvider = fetchAirHelpUseCaseProvider;
        this.fetchActivitiesUseCaseProvider = fetchActivitiesUseCaseProvider;
    }

    @Override
    public TripDetailsPresenter get() {
        // Each call resolves all twelve providers and returns a new presenter. Whether the
        // dependencies are shared between presenters depends only on how each provider is bound.
        // If any provider throws, no presenter is built, and the providers after it in the
        // argument list are not asked.
        return newInstance(errorFactoryProvider.get(), tripsRepoProvider.get(), flightStatusRepoProvider.get(), analyticsServiceProvider.get(), userSessionProvider.get(), shareTripHelperProvider.get(), addTripToCalendarUseCaseProvider.get(), fetchExRatesUseCaseProvider.get(), fetchWeatherUseCaseProvider.get(), fetchTaxiAvailabilityUseCaseProvider.get(), fetchAirHelpUseCaseProvider.get(), fetchActivitiesUseCaseProvider.get());
    }

    /**
     * Static entry point that is the same as the constructor. It keeps the provider order that
     * get() relies on.
     */
    public static TripDetailsPresenter_Factory create(Provider<ErrorFactory> errorFactoryProvider, Provider<TripsRepository> tripsRepoProvider, Provider<FlightStatusRepository> flightStatusRepoProvider, Provider<AnalyticsService> analyticsServiceProvider, Provider<UserSession> userSessionProvider, Provider<ShareTripBranchHelper> shareTripHelperProvider, Provider<AddTripToCalendarUseCase> addTripToCalendarUseCaseProvider, Provider<FetchExRatesUseCase> fetchExRatesUseCaseProvider, Provider<FetchWeatherUseCase> fetchWeatherUseCaseProvider, Provider<FetchTaxiAvailabilityUseCase> fetchTaxiAvailabilityUseCaseProvider, Provider<FetchAirHelpUseCase> fetchAirHelpUseCaseProvider, Provider<FetchActivitiesUseCase> fetchActivitiesUseCaseProvider) {
        return new TripDetailsPresenter_Factory(errorFactoryProvider, tripsRepoProvider, flightStatusRepoProvider, analyticsServiceProvider, userSessionProvider, shareTripHelperProvider, addTripToCalendarUseCaseProvider, fetchExRatesUseCaseProvider, fetchWeatherUseCaseProvider, fetchTaxiAvailabilityUseCaseProvider, fetchAirHelpUseCaseProvider, fetchActivitiesUseCaseProvider);
    }

    /**
     * The helper parameter is typed Object, so the compiler cannot check it. Anything other than a
     * ShareTripBranchHelper fails with a ClassCastException inside this method, while null passes
     * the cast unchanged.
     */
    public static TripDetailsPresenter newInstance(ErrorFactory errorFactory, TripsRepository tripsRepo, FlightStatusRepository flightStatusRepo, AnalyticsService analyticsService, UserSession userSession, Object shareTripHelper, AddTripToCalendarUseCase addTripToCalendarUseCase, FetchExRatesUseCase fetchExRatesUseCase, FetchWeatherUseCase fetchWeatherUseCase, FetchTaxiAvailabilityUseCase fetchTaxiAvailabilityUseCase, FetchAirHelpUseCase fetchAirHelpUseCase, FetchActivitiesUseCase fetchActivitiesUseCase) {
        // The arguments go to the presenter constructor in exactly this order. Swapping two values
        // of the same type would compile but wire the wrong dependencies.
        return new TripDetailsPresenter(errorFactory, tripsRepo, flightStatusRepo, analyticsService, userSession, (ShareTripBranchHelper) shareTripHelper, addTripToCalendarUseCase, fetchExRatesUseCase, fetchWeatherUseCase, fetchTaxiAvailabilityUseCase, fetchAirHelpUseCase, fetchActivitiesUseCase);
    }
}
