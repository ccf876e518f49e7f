// Stand-in for Google's Credentials API (com.google.android.gms:play-services-auth): CredentialsClient, answered from
// the passwords saved on the phone.
package com.google.android.gms.auth.api.credentials;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * One saved password is the answer; with several the user must choose (RESOLUTION_REQUIRED, whose
 * resolution opens the choice, CredentialPickerActivity); with none there is nothing to answer (SIGN_IN_REQUIRED).
 */
public class CredentialsClient {

    /** The phone's saved passwords: named by their user id, with the password as the account's. */
    static final String SAVED_PASSWORD_TYPE = "com.google.android.gms.auth.api.credentials.password";

    private final Context context;

    CredentialsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The request is ignored, so saved passwords answer whatever it asks, where the real client
     * follows its password and account-type settings.
     */
    public Task<CredentialRequestResponse> request(CredentialRequest request) {
        AccountManager accounts = AccountManager.get(context);
        Account[] saved = accounts.getAccountsByType(SAVED_PASSWORD_TYPE);
        if (saved.length == 1) {
            return Tasks.forResult(new CredentialRequestResponse(
                    new Credential(saved[0].name, accounts.getPassword(saved[0]))));
        } else if (saved.length > 1) {
            PendingIntent choice = PendingIntent.getActivity(context, 0,
                    new Intent(context, CredentialPickerActivity.class), PendingIntent.FLAG_IMMUTABLE);
            return Tasks.forException(new ResolvableApiException(
                    new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Several saved passwords: the user must choose", choice)));
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "No saved password")));
    }
}
