/*
 * Shows the terms and conditions page in a web integration screen whose URL comes from the
 * injected HybridConfiguration. By default the screen is in acceptance mode: it adds an accept
 * action that ends with RESULT_OK and TERMS_AND_CONDITIONS_ACCEPTED_KEY set to true. In show-only
 * mode, chosen through the SHOW_ONLY extra, there is no accept action and the default up indicator
 * is used. onCreate reads the mode before the options menu callbacks use it.
 */
package com.gartevik.ui.termsconditions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.Screen;
import com.gartevik.common.HybridConfiguration;
import com.gartevik.ui.webintegrations.WebIntegrationActivity;

import javax.inject.Inject;

@Screen(name = "Terms and conditions")
public class TermsConditionsActivity extends WebIntegrationActivity {

    public static final int RC_REGISTER = 9002;
    public static final int RC_GOOGLE = 9003;
    public static final int RC_FACEBOOK = 9004;

    /**
     * Result extra that is set to true only when the accept action is chosen.
     */
    public static final String TERMS_AND_CONDITIONS_ACCEPTED_KEY = "termsConditionsAccepted";
    private static final String SHOW_ONLY = "showOnly";

    @Inject
    HybridConfiguration hybridConfiguration;

    /**
     * Stays false when the intent has no extras, so a plain launch opens in acceptance mode.
     */
    private boolean showOnlyFlag = false;

    @Override
    protected int layoutId() {
        return R.layout.activity_terms_conditions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() != null) {
            showOnlyFlag = getIntent().getBooleanExtra(SHOW_ONLY, false);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // In acceptance mode the up button shows a clear icon; in show-only mode the default
            // indicator stays.
            if (!showOnlyFlag) {
                actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_clear_24dp));
            }
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishes without setting a result, so a caller waiting for one gets Android's default
        // RESULT_CANCELED.
        finish();
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        if (!showOnlyFlag) {
            // This is the only place the accept item is added, so it exists only in acceptance
            // mode.
            menu.add(Menu.NONE, R.id.terms_conditions_accept,
                    Menu.NONE, R.string.termsAndConditions_button_accept)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Hidden for STATE_INITIAL and STATE_ERROR; the item exists only when not show-only, so the lookup
        // is not null here.
        if (!showOnlyFlag) {
            MenuItem itemAcceptTerms = menu.findItem(R.id.terms_conditions_accept);
            itemAcceptTerms.setVisible(webViewState != STATE_INITIAL && webViewState != STATE_ERROR);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();

        // Any other item, including home, is left to the superclass.
        if (menuItemId != R.id.terms_conditions_accept) {
            return super.onOptionsItemSelected(item);
        }

        // Acceptance is reported both as RESULT_OK and as the true extra before the screen closes.
        Intent resultIntent = new Intent();
        resultIntent.putExtra(TERMS_AND_CONDITIONS_ACCEPTED_KEY, true);
        setResult(RESULT_OK, resultIntent);
        finish();

        return true;
    }

    @Override
    protected void resolveDependencies() {
        // Fills hybridConfiguration, which getUrl reads.
        GarteVikApp.get(this).getAppComponent().inject(this);
    }

    @Override
    public String getUrl() {
        return hybridConfiguration.getTermsAndConditionsUrl();
    }


    @Override
    protected boolean handleWebViewBack() {
        return false;
    }

    /**
     * Launches with startActivity, so no result is returned to this caller.
     */
    public static void start(Context context, boolean showOnly) {

        Bundle extras = new Bundle();
        extras.putBoolean(SHOW_ONLY, showOnly);

        Intent starter = new Intent(context, TermsConditionsActivity.class);
        starter.putExtras(extras);

        context.startActivity(starter);
    }

}
