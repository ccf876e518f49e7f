/*
 * Provides AdvertisementFetcher instances for dependency injection. get() pulls an XandrAdFetcher
 * from the held provider on each call and passes it to newInstance, so every call builds a new
 * AdvertisementFetcher. create wraps a provider in a new factory.
 */
package com.gartevik.ads;

import javax.inject.Provider;

public final class AdvertisementFetcher_Factory implements Provider<AdvertisementFetcher> {
  private final Provider<XandrAdFetcher> xandrAdFetcherProvider;

  public AdvertisementFetcher_Factory(Provider<XandrAdFetcher> xandrAdFetcherProvider) {
    this.xandrAdFetcherProvider = xandrAdFetcherProvider;
  }

  @Override
  public AdvertisementFetcher get() {
    return newInstance(xandrAdFetcherProvider.get());
  }

  public static AdvertisementFetcher_Factory create(
      Provider<XandrAdFetcher> xandrAdFetcherProvider) {
    return new AdvertisementFetcher_Factory(xandrAdFetcherProvider);
  }

  public static AdvertisementFetcher newInstance(XandrAdFetcher xandrAdFetcher) {
    return new AdvertisementFetcher(xandrAdFetcher);
  }
}
