/*
 * Serves a WeatherMvpView a cached forecast list. On attach it reads the list once through
 * weatherRepository.weatherFromLocal. On refresh it fetches the trip segment, updates its forecast
 * and replaces the cache. productType and refId come from the latest attachView and feed the
 * refresh, so refreshWeather needs at least one attach first.
 */
package com.gartevik.ui.weather;

import com.gartevik.common.ErrorFactory;
import com.gartevik.data.repository.TripsRepository;
import com.gartevik.data.repository.WeatherRepository;
import com.gartevik.network.model.common.FlatDayWeatherForecast;
import com.gartevik.network.model.common.ProductType;
import com.gartevik.network.model.common.WeatherResult;
import com.gartevik.ui.base.RetainablePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import timber.log.Timber;

public class WeatherPresenter extends RetainablePresenter<WeatherMvpView> {

    private final ErrorFactory errorFactory;

    private final TripsRepository tripsRepo;

    private final WeatherRepository weatherRepository;

    private List<FlatDayWeatherForecast> weather;

    private ProductType productType;

    private String refId;

    WeatherPresenter(final ErrorFactory errorFactory,
                     final TripsRepository tripsRepo,
                     final WeatherRepository weatherRepository) {
        this.errorFactory = errorFactory;
        this.tripsRepo = tripsRepo;
        this.weatherRepository = weatherRepository;
    }

    public void attachView(final WeatherMvpView view, final ProductType productType,
                           final String refId) {
        super.attachView(view);
        this.productType = productType;
        this.refId = refId;

        // Only the first attach reads from the repository; if that read gives null, the next
        // attach reads again.
        if (weather == null) {
            weather = weatherRepository.weatherFromLocal(refId);
        }
        pushToViewOnce(v -> v.onShowWeather(weather));
    }

    void refreshWeather() {
        addToUnsubscribeOnDestroy(
                tripsRepo.segmentByProductTypeRefId(productType, refId)
                        .flatMap(weatherRepository::updateWeatherForecast)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((WeatherResult result) -> {
                            // Runs on the main thread because of observeOn above, so the cache and
                            // the view are touched there.
                            weather = result.getWeatherList();
                            pushToViewOnce(view -> view.onShowWeather(weather));
                        }, e -> {
                            // The failure is logged and turned into an ErrorMessage by
                            // errorFactory, and the cached list stays as it was.
                            Timber.e(e, "Failed to refresh weather");
                            pushToViewOnce(v -> v.onShowError(errorFactory.fromThrowable(e)));
                        })
        );
    }
}
