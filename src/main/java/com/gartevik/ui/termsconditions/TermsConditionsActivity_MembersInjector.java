/*
 * Sets the hybridConfiguration field of TermsConditionsActivity. injectMembers takes a value from
 * the provider on each call and writes it through the static injectHybridConfiguration. That
 * static method can also be called directly with an existing value. The direct field write
 * requires the field to stay package-visible.
 */
package com.gartevik.ui.termsconditions;

import com.gartevik.common.HybridConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsConditionsActivity_MembersInjector implements MembersInjector<TermsConditionsActivity> {
  private final Provider<HybridConfiguration> hybridConfigurationProvider;

  public TermsConditionsActivity_MembersInjector(
      Provider<HybridConfiguration> hybridConfigurationProvider) {
    this.hybridConfigurationProvider = hybridConfigurationProvider;
  }

  public static MembersInjector<TermsConditionsActivity> create(
      Provider<HybridConfiguration> hybridConfigurationProvider) {
    return new TermsConditionsActivity_MembersInjector(hybridConfigurationProvider);
  }

  @Override
  public void injectMembers(TermsConditionsActivity instance) {
    injectHybridConfiguration(instance, hybridConfigurationProvider.get());
  }

  /**
   * Writes the given value straight into the field, replacing whatever was there.
   */
  public static void injectHybridConfiguration(TermsConditionsActivity instance,
      HybridConfiguration hybridConfiguration) {
    instance.hybridConfiguration = hybridConfiguration;
  }
}
