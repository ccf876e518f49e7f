/*
 * Sets the single injected field of PrivacyPolicyActivity, hybridConfiguration, from a provider.
 * injectMembers reads the provider each time it runs, while the static injectHybridConfiguration
 * assigns a given value directly, so any caller holding a configuration can fill the field without
 * a provider.
 */
package com.gartevik.ui.privacypolicy;

import com.gartevik.common.HybridConfiguration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyPolicyActivity_MembersInjector
    implements MembersInjector<PrivacyPolicyActivity> {
  private final Provider<HybridConfiguration> hybridConfigurationProvider;

  public PrivacyPolicyActivity_MembersInjector(
      Provider<HybridConfiguration> hybridConfigurationProvider) {
    this.hybridConfigurationProvider = hybridConfigurationProvider;
  }

  public static MembersInjector<PrivacyPolicyActivity> create(
      Provider<HybridConfiguration> hybridConfigurationProvider) {
    return new PrivacyPolicyActivity_MembersInjector(hybridConfigurationProvider);
  }

  @Override
  public void injectMembers(PrivacyPolicyActivity instance) {
    // A fresh get on every injection.
    injectHybridConfiguration(instance, hybridConfigurationProvider.get());
  }

  public static void injectHybridConfiguration(PrivacyPolicyActivity instance,
      HybridConfiguration hybridConfiguration) {
    instance.hybridConfiguration = hybridConfiguration;
  }
}
