/*
 * Supplies ShareTripBranchHelper instances from three providers. Dependencies are resolved lazily:
 * each get() asks every provider for its current value and constructs a new helper, so this
 * factory caches nothing.
 */
package com.gartevik.ui.tripdetails;

import com.gartevik.common.Environment;
import com.gartevik.common.HybridConfiguration;

import javax.inject.Provider;

public final class ShareTripBranchHelper_Factory implements Provider {

    private final Provider<HybridConfiguration> hybridConfigurationProvider;
    private final Provider<Environment> environmentProvider;
    private final Provider<ShareTripTranslationsProvider> translationsProvider;

    public ShareTripBranchHelper_Factory(Provider<HybridConfiguration> hybridConfigurationProvider,
                                         Provider<Environment> environmentProvider,
                                         Provider<ShareTripTranslationsProvider> translationsProvider) {
        // The providers are stored, not called, so building the factory creates no dependency.
        this.hybridConfigurationProvider = hybridConfigurationProvider;
        this.environmentProvider = environmentProvider;
        this.translationsProvider = translationsProvider;
    }

    @Override
    public ShareTripBranchHelper get() {
        return newInstance(hybridConfigurationProvider.get(), environmentProvider.get(), translationsProvider.get());
    }

    public static ShareTripBranchHelper_Factory create(Provider<HybridConfiguration> hybridConfigurationProvider,
                                                       Provider<Environment> environmentProvider,
                                                       Provider<ShareTripTranslationsProvider> translationsProvider) {
        return new ShareTripBranchHelper_Factory(hybridConfigurationProvider, environmentProvider,
                translationsProvider);
    }

    public static ShareTripBranchHelper newInstance(HybridConfiguration hybridConfiguration,
                                                    Environment environment,
                                                    Object translationsProvider) {
        // The third argument is typed Object; any value that is not a
        // ShareTripTranslationsProvider makes this cast throw ClassCastException.
        return new ShareTripBranchHelper(hybridConfiguration, environment,
                (ShareTripTranslationsProvider) translationsProvider);
    }
}
