/*
 * Supplies ActivitiesPresenter instances: each get call takes an Environment from the wrapped
 * provider and passes it to the constructor. newInstance builds one from an Environment given
 * directly, and create wraps a provider into a factory.
 */
package com.gartevik.ui.activities;

import com.gartevik.common.Environment;

import javax.inject.Provider;

@SuppressWarnings("MissingJavadoc")
public final class ActivitiesPresenter_Factory implements Provider<ActivitiesPresenter> {
    private final Provider<Environment> environmentProvider;

    public ActivitiesPresenter_Factory(Provider<Environment> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    @Override
    public ActivitiesPresenter get() {
        // There is no caching here, so every get call builds a new presenter.
        return newInstance(environmentProvider.get());
    }

    public static ActivitiesPresenter_Factory create(Provider<Environment> environmentProvider) {
        return new ActivitiesPresenter_Factory(environmentProvider);
    }

    public static ActivitiesPresenter newInstance(Environment environment) {
        return new ActivitiesPresenter(environment);
    }
}
