/*
 * Shows the notification settings screen for a signed-in user. start launches it and the user
 * component injects it. On first creation it places a new NotificationSettingsFragment in its
 * container and leaves the settings to that fragment. The action bar's up arrow closes it.
 */
package com.gartevik.ui.settings.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.gartevik.GarteVikApp;
import com.gartevik.R;
import com.gartevik.ui.base.UserSessionActivity;

/**
 * Hosts {@link NotificationSettingsFragment}, which does the work (and the screen tracking).
 */
public class NotificationSettingsActivity extends UserSessionActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, NotificationSettingsActivity.class));
    }

    @Override
    protected void resolveDependencies() {
        GarteVikApp.get(this).getUserComponent().inject(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_notification_settings;
    }

    @Override
    protected void onCreateInSession(Bundle savedInstanceState) {
        super.onCreateInSession(savedInstanceState);
        // getSupportActionBar is null when the theme has no action bar, so the up arrow is only
        // enabled when one exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.notification_settings_container, new NotificationSettingsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up simply finishes, which returns to whichever activity launched this one rather
            // than to a fixed parent; the result of super is still returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
