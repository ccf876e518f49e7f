/*
 * Shows the About screen inside a user session, with an Up arrow and three rows that open the
 * terms and conditions, privacy policy and FAQ screens. Setup runs in onCreateInSession rather
 * than onCreate. Dependencies come from the user-scoped component instead of the app component.
 */
package com.gartevik.ui.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.analytics.screens.Screen;
import com.gartevik.ui.base.UserSessionActivity;
import com.gartevik.ui.faq.FaqActivity;
import com.gartevik.ui.privacypolicy.PrivacyPolicyActivity;
import com.gartevik.ui.termsconditions.TermsConditionsActivity;

@Screen(name = "About")
public class AboutActivity extends UserSessionActivity {

    @Override
    protected void onCreateInSession(Bundle savedInstanceState) {
        super.onCreateInSession(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the activity has no action bar, so the Up arrow is
        // enabled only when one exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        findViewById(R.id.settings_terms_conditions).setOnClickListener(view -> TermsConditionsActivity.start(this, true));
        findViewById(R.id.settings_privacy_policy).setOnClickListener(view -> PrivacyPolicyActivity.start(this));
        findViewById(R.id.settings_faq).setOnClickListener(view -> FaqActivity.start(this));
    }

    @Override
    protected void resolveDependencies() {
        GarteVikApp.get(this).getUserComponent().inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_about;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation just closes this activity, returning to whatever screen is beneath it, and
        // the event is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }
}
