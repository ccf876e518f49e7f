/*
 * Shows a forecast for one trip item in a two-page pager; the item is named by a product type and
 * a reference id passed in the launching Intent. A loader delivers the WeatherPresenter. The
 * activity attaches to it in onResume and detaches in onPause, and the presenter answers through
 * onShowWeather or onShowError. Pull to refresh asks the presenter to reload, and both callbacks
 * stop the refresh spinner.
 */
package com.gartevik.ui.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.Screen;
import com.gartevik.common.ErrorMessage;
import com.gartevik.data.local.UserPreferences;
import com.gartevik.network.model.common.FlatDayWeatherForecast;
import com.gartevik.network.model.common.ProductType;
import com.gartevik.ui.base.MessageDialogFragment;
import com.gartevik.ui.base.PresenterLoaderV4;
import com.gartevik.ui.base.UserSessionActivity;
import com.gartevik.util.ViewUtils;
import com.viewpagerindicator.CirclePageIndicator;

import dagger.Lazy;

import java.util.List;

@Screen(name = "Weather")
public class WeatherActivity extends UserSessionActivity
        implements WeatherMvpView, LoaderManager.LoaderCallbacks<WeatherPresenter>,
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG_PRODUCT_TYPE = "productType";
    private static final String TAG_REF_ID = "refId";
    private static final String TAG_TITLE = "title";
    private static final String ERROR_DIALOG_TAG = "errorDialog";

    /**
     * Assigned directly by WeatherActivity_MembersInjector; the Lazy wrapper defers building the
     * presenter until its first get().
     */
    Lazy<WeatherPresenter> weatherPresenterFactory;
    UserPreferences userPreferences;

    /**
     * Null until onLoadFinished delivers it and again after onLoaderReset, yet onResume, onPause
     * and onRefresh dereference it.
     */
    private WeatherPresenter weatherPresenter;

    private ProductType productType;
    private String refId;
    private WeatherPagerAdapter adapter;
    private SwipeRefreshLayout contentContainer;

    @Override
    protected int layoutId() {
        return R.layout.activity_weather;
    }

    @Override
    public void onCreateInSession(@Nullable final Bundle savedInstanceState) {
        super.onCreateInSession(savedInstanceState);

        getSupportLoaderManager().initLoader(0, null, this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        // valueOf needs the exact name of a ProductType constant: a missing extra throws
        // NullPointerException and an unknown name throws IllegalArgumentException.
        productType = ProductType.valueOf(intent.getStringExtra(TAG_PRODUCT_TYPE));
        refId = intent.getStringExtra(TAG_REF_ID);
        String title = intent.getStringExtra(TAG_TITLE);

        adapter = new WeatherPagerAdapter(userPreferences);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setViewPager(pager);

        ((TextView) findViewById(R.id.product_title)).setText(title);

        contentContainer = findViewById(R.id.content_container);
        contentContainer.setOnRefreshListener(this);

        // Offsets are set only when no refresh is running, so an active spinner is not moved.
        if (!contentContainer.isRefreshing()) {
            contentContainer.setProgressViewOffset(false,
                    getResources().getDimensionPixelSize(R.dimen.card_spinner_start_offset),
                    getResources().getDimensionPixelSize(R.dimen.card_spinner_end_offset));
        }

        ViewUtils.applyAppThemeColors(contentContainer);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The Up arrow just finishes this activity rather than navigating to a parent screen.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * productType must be a ProductType constant name, since onCreateInSession parses it with
     * valueOf.
     */
    public static void start(@NonNull final Context context, final String productType,
                             final String refId, final String title) {
        final Intent intent = new Intent(context, WeatherActivity.class);
        intent.putExtra(TAG_PRODUCT_TYPE, productType);
        intent.putExtra(TAG_REF_ID, refId);
        intent.putExtra(TAG_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void resolveDependencies() {
        GarteVikApp.get(this).getUserComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Product type and ref id go along on each resume because the presenter keeps them for its
        // local read and later refreshes.
        weatherPresenter.attachView(this, productType, refId);
    }

    @Override
    public void onPause() {
        super.onPause();
        weatherPresenter.detachView(this);
    }

    @Override
    public Loader<WeatherPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoaderV4<>(this, weatherPresenterFactory);
    }

    @Override
    public void onLoadFinished(Loader<WeatherPresenter> loader, WeatherPresenter data) {
        weatherPresenter = data;
    }

    @Override
    public void onLoaderReset(Loader<WeatherPresenter> loader) {
        // Destroys the presenter when the loader is reset, then drops the reference.
        weatherPresenter.onDestroy();
        weatherPresenter = null;
    }

    @Override
    public void onShowWeather(List<FlatDayWeatherForecast> weather) {
        // Stops the spinner whether the list came from the first local read or from a refresh.
        if (contentContainer.isRefreshing()) {
            contentContainer.setRefreshing(false);
        }
        adapter.setWeather(weather);
    }

    @Override
    public void onRefresh() {
        weatherPresenter.refreshWeather();
    }

    @Override
    public void onShowError(ErrorMessage errorMessage) {
        if (contentContainer.isRefreshing()) {
            contentContainer.setRefreshing(false);
        }

        // Looking up the tag first keeps repeated errors from stacking dialogs; an error that
        // arrives while one dialog is shown is dropped.
        if (getSupportFragmentManager().findFragmentByTag(ERROR_DIALOG_TAG) == null) {
            MessageDialogFragment fragment = MessageDialogFragment.newInstance(errorMessage, false);
            fragment.show(getSupportFragmentManager(), ERROR_DIALOG_TAG);
        }
    }
}
