// Stand-in for Google sign-in's account choice (com.google.android.gms:play-services-auth, SignInHubActivity):
// the phone's Google accounts to pick from, or cancel.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;

/** Picking an account answers it as signed in; cancel (or back) answers SIGN_IN_CANCELLED. */
public class SignInHubActivity extends Activity {

    static final String EXTRA_STATUS = "status";
    static final String EXTRA_EMAIL = "email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_STATUS, GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Choose an account to continue to " + getApplicationInfo().loadLabel(getPackageManager()));
        screen.addView(title);
        AccountManager accounts = AccountManager.get(getApplicationContext());
        for (Account account : accounts.getAccountsByType(GoogleSignInApi.ACCOUNT_TYPE)) {
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.VERTICAL);
            TextView name = new TextView(this);
            name.setText(accounts.getUserData(account, "name"));
            TextView email = new TextView(this);
            email.setText(account.name);
            row.addView(name);
            row.addView(email);
            row.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_STATUS, CommonStatusCodes.SUCCESS)
                        .putExtra(EXTRA_EMAIL, account.name));
                finish();
            });
            screen.addView(row);
        }
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> finish());
        screen.addView(cancel);
        setContentView(screen);
    }
}
