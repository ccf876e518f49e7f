/*
 * Shows the privacy-policy page in the web integration screen, taking its address from the
 * injected HybridConfiguration and using its own layout.
 */
package com.gartevik.ui.privacypolicy;

import android.content.Context;
import android.content.Intent;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.Screen;
import com.gartevik.common.HybridConfiguration;
import com.gartevik.ui.webintegrations.WebIntegrationActivity;

import javax.inject.Inject;

@Screen(name = "Privacy policy")
public class PrivacyPolicyActivity extends WebIntegrationActivity {

  @Inject
  HybridConfiguration hybridConfiguration;

  @Override
  public String getUrl() {
    // hybridConfiguration stays null until resolveDependencies has injected it.
    return hybridConfiguration.getPrivacyPolicyUrl();
  }

  @Override
  protected void resolveDependencies() {
    GarteVikApp.get(this).getAppComponent().inject(this);
  }

  @Override
  protected boolean handleWebViewBack() {
    return false;
  }

  public static void start(Context context) {
    // No extras are passed; the page address comes from configuration alone.
    context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
  }

  @Override
  protected int layoutId() {
    return R.layout.activity_privacy_policy;
  }
}
