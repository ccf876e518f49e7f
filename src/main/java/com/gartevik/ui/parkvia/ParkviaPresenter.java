/*
 * Chooses a language-specific web address from the system locale and drives a ParkviaMvpView
 * through progress, content and error states. attachView starts the first load unless the view
 * restored its page, and reload repeats the load. The web client reports results through
 * onPageLoaded and onPageLoadError, which pass the state change to pushToViewOnce.
 */
package com.gartevik.ui.parkvia;

import androidx.annotation.VisibleForTesting;

import com.gartevik.common.Environment;
import com.gartevik.ui.base.RetainablePresenter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ParkviaPresenter extends RetainablePresenter<ParkviaMvpView> {

  // Localized site per user language; anything else falls back to DEFAULT_URL.
  @SuppressWarnings("serial")
  private static final Map<String, String> URLS_MAPPING = new HashMap<String, String>() {{
    // Keys come from Locale.getLanguage, the same form the lookup in getParkviaUrl produces, so
    // the two always compare like with like.
    put(new Locale("de").getLanguage(), "https://amadeus.parkvia.com/de-DE");
    put(new Locale("fr").getLanguage(), "https://amadeus.parkvia.com/fr-FR");
    put(new Locale("es").getLanguage(), "https://amadeus.parkvia.com/es-ES");
    put(new Locale("it").getLanguage(), "https://amadeus.parkvia.com/it-IT");
    put(new Locale("pt").getLanguage(), "https://amadeus.parkvia.com/pt-PT");
    put(new Locale("ru").getLanguage(), "https://amadeus.parkvia.com/ru-RU");
    put(new Locale("sv").getLanguage(), "https://amadeus.parkvia.com/sv-SE");
  }};

  private final static String DEFAULT_URL = "https://amadeus.parkvia.com/en-GB";

  private final Environment environment;

  public ParkviaPresenter(Environment environment) {
    this.environment = environment;
  }

  /**
   * On the first attach only, either shows content, when the view restored its page from saved
   * state, or starts a fresh load.
   */
  public void attachView(ParkviaMvpView mvpView, boolean hasRestoredContent) {
    super.attachView(mvpView);
    if (isFirstAttach()) {
      if (hasRestoredContent) {
        mvpView.showContentView();
      } else {
        loadParkviaWebsite();
      }
    }
  }

  private void loadParkviaWebsite() {
    ParkviaMvpView view = view();
    // When view() returns null the whole load is skipped, including the progress view, so nothing
    // is queued for a later attach.
    if (view != null) {
      view.showProgressView();
      view.loadUrl(getParkviaUrl());
    }
  }

  void reload() {
    loadParkviaWebsite();
  }

  void onPageLoaded() {
    pushToViewOnce(ParkviaMvpView::showContentView);
  }

  void onPageLoadError() {
    pushToViewOnce(ParkviaMvpView::showErrorView);
  }

  @VisibleForTesting
  String getParkviaUrl() {
    Locale locale = environment.systemLocale();
    // Only the language part is compared, so a regional locale such as de_CH still maps to the
    // de-DE page, while en or an unlisted language such as nl falls through to DEFAULT_URL.
    if (URLS_MAPPING.containsKey(locale.getLanguage())) {
      return URLS_MAPPING.get(locale.getLanguage());
    }
    return DEFAULT_URL;
  }
}
