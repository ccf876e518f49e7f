// Stand-in for Facebook login's screen (com.facebook.android:facebook-common, FacebookActivity): continue as the
// phone's Facebook user, or cancel.
package com.facebook;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;

/**
 * Continue answers RESULT_OK with an access token for the user and the permissions asked for
 * (all granted); cancel (or back) answers RESULT_CANCELED.
 */
public class FacebookActivity extends Activity {

    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_TOKEN = "token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Log in to " + getApplicationInfo().loadLabel(getPackageManager()) + " with Facebook");
        screen.addView(title);
        AccountManager accounts = AccountManager.get(getApplicationContext());
        for (Account user : accounts.getAccountsByType(GraphRequest.ACCOUNT_TYPE)) {
            Button next = new Button(this);
            next.setText("Continue as " + user.name);
            next.setOnClickListener(v -> {
                // The token names its user and when it was issued.
                String token = "EAA" + Base64.encodeToString((accounts.getUserData(user, "email") + ":"
                                + System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8),
                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_TOKEN, token)
                        .putStringArrayListExtra(EXTRA_PERMISSIONS, getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS)));
                finish();
            });
            screen.addView(next);
        }
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finish());
        screen.addView(cancel);
        setContentView(screen);
    }
}
