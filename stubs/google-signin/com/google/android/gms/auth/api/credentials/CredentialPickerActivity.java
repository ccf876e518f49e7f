// Stand-in for the Credentials API's choice of saved passwords (com.google.android.gms:play-services-auth), the
// screen that a RESOLUTION_REQUIRED status of a credential request opens.
package com.google.android.gms.auth.api.credentials;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Picking a saved id answers RESULT_OK with its Credential; "None of the above" (or back) answers RESULT_CANCELED. */
public class CredentialPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Choose a saved account for " + getApplicationInfo().loadLabel(getPackageManager()));
        screen.addView(title);
        AccountManager accounts = AccountManager.get(getApplicationContext());
        for (Account saved : accounts.getAccountsByType(CredentialsClient.SAVED_PASSWORD_TYPE)) {
            TextView id = new TextView(this);
            id.setText(saved.name);
            id.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra(Credential.EXTRA_KEY,
                        new Credential(saved.name, accounts.getPassword(saved))));
                finish();
            });
            screen.addView(id);
        }
        Button none = new Button(this);
        none.setText("None of the above");
        none.setOnClickListener(v -> finish());
        screen.addView(none);
        setContentView(screen);
    }
}
