/*
 * Sets the single injected field of a FaqActivity. Each injectMembers call fetches a
 * HybridConfiguration from the stored provider, at once and without any Lazy wrapper, and assigns
 * it to the activity's field.
 */
package com.gartevik.ui.faq;

import com.gartevik.common.HybridConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the HybridConfiguration field of a FaqActivity.
 */
public final class FaqActivity_MembersInjector implements MembersInjector<FaqActivity> {
  private final Provider<HybridConfiguration> hybridConfigurationProvider;

  public FaqActivity_MembersInjector(
      Provider<HybridConfiguration> hybridConfigurationProvider) {
    this.hybridConfigurationProvider = hybridConfigurationProvider;
  }

  public static MembersInjector<FaqActivity> create(
      Provider<HybridConfiguration> hybridConfigurationProvider) {
    return new FaqActivity_MembersInjector(hybridConfigurationProvider);
  }

  @Override
  public void injectMembers(FaqActivity instance) {
    // Calls get() on every injection. The activity needs this value before getUrl can return the
    // FAQ URL.
    injectHybridConfiguration(instance, hybridConfigurationProvider.get());
  }

  public static void injectHybridConfiguration(FaqActivity instance, HybridConfiguration hybridConfiguration) {
    // Direct field write, so hybridConfiguration must be visible from this package.
    instance.hybridConfiguration = hybridConfiguration;
  }
}
