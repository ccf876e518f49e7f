/*
 * Dagger module for fragment-level ad fetching: it builds an XandrAdFetcherImpl around the
 * activity Context passed in at construction, together with analytics and environment objects
 * resolved from the graph.
 */
package com.gartevik.inject.module;

import android.content.Context;

import com.gartevik.ads.XandrAdFetcher;
import com.gartevik.ads.XandrAdFetcherImpl;
import com.gartevik.analytics.AnalyticsService;
import com.gartevik.common.Environment;
import com.gartevik.inject.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {
  private final Context activityContext;

  public FragmentModule(Context activityContext) {
    this.activityContext = activityContext;
  }

  /**
   * Marked FragmentScope, so a component with that scope reuses one fetcher, and every fetcher
   * from this module shares the same activity Context.
   */
  @Provides
  @FragmentScope
  XandrAdFetcher provideXandrAdFetcher(AnalyticsService analyticsService, Environment environment) {
    return new XandrAdFetcherImpl(activityContext, analyticsService, environment);
  }
}
