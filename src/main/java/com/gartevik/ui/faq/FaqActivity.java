package com.gartevik.ui.faq;

import android.content.Context;
import android.content.Intent;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.Screen;
import com.gartevik.common.HybridConfiguration;
import com.gartevik.ui.webintegrations.WebIntegrationActivity;

import javax.inject.Inject;

/**
 * Shows the FAQ web page, with the URL taken from the hybrid configuration. Back goes through
 * the page's own history first.
 */
@Screen(name = "FAQ")
public class FaqActivity extends WebIntegrationActivity {

    @Inject
    HybridConfiguration hybridConfiguration;

    @Override
    public String getUrl() {
        // Read from the configuration each time the URL is requested.
        return hybridConfiguration.getFaqUrl();
    }

    @Override
    protected void resolveDependencies() {
        // Injected from the app component, while the session screens use the user component.
        GarteVikApp.get(this).getAppComponent().inject(this);
    }

    @Override
    protected int layoutId() {
        // Layout used for the web integration screen.
        return R.layout.activity_faq;
    }

    /**
     * Takes no extras; the page depends only on the configured URL.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FaqActivity.class));
    }
}
