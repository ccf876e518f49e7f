/*
 * Builds a new ParkviaPresenter on each get call, taking the Environment from its provider at that
 * moment; newInstance offers the same construction from a value already in hand.
 */
package com.gartevik.ui.parkvia;

import com.gartevik.common.Environment;

import javax.inject.Provider;

public final class ParkviaPresenter_Factory implements Provider<ParkviaPresenter> {
  private final Provider<Environment> environmentProvider;

  public ParkviaPresenter_Factory(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public ParkviaPresenter get() {
    // The provider is read on every call; nothing is cached here.
    return newInstance(environmentProvider.get());
  }

  public static ParkviaPresenter_Factory create(Provider<Environment> environmentProvider) {
    return new ParkviaPresenter_Factory(environmentProvider);
  }

  public static ParkviaPresenter newInstance(Environment environment) {
    return new ParkviaPresenter(environment);
  }
}
