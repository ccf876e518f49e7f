/*
 * Operations ParkviaPresenter calls to load a URL and to switch between progress, content and
 * error views.
 */
package com.gartevik.ui.parkvia;

import com.gartevik.ui.base.MvpView;

public interface ParkviaMvpView extends MvpView {

  void loadUrl(String url);

  void showProgressView();

  void showContentView();

  void showErrorView();
}
