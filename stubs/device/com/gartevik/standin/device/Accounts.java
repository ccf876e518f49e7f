/*
 * Stand-in for the phone's accounts (its AccountManager): one Google account (Elin Dahl,
 * elin.dahl@gmail.com), one Facebook user (Jonas Ek, jonas.ek@example.com), and the passwords saved
 * on the phone, none at first, kept over a restart of the app. The sign-in stand-ins
 * (stubs/google-signin, stubs/facebook-login) answer from them. Used by Host and Device.
 */
package com.gartevik.standin.device;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.os.Bundle;

final class Accounts {

    /** The saved passwords outlive the app's process (and its sandbox) here: "ID PASSWORD" a line. */
    private static final String SAVED = "device.passwords";

    private Accounts() {
    }

    static void addAtStart(Application app) {
        Bundle google = new Bundle();
        google.putString("name", "Elin Dahl");
        AccountManager.get(app).addAccountExplicitly(new Account("elin.dahl@gmail.com", "com.google"), null, google);
        Bundle facebook = new Bundle();
        facebook.putString("email", "jonas.ek@example.com");
        AccountManager.get(app).addAccountExplicitly(new Account("Jonas Ek", "com.facebook.auth.login"), null, facebook);
        for (String saved : System.getProperty(SAVED, "").split("\n")) {
            if (!saved.isEmpty()) {
                add(app, saved.split(" ", 2)[0], saved.split(" ", 2)[1]);
            }
        }
    }

    /** Saves a password on the phone, as a browser does after a login. */
    static void savePassword(Application app, String id, String password) {
        add(app, id, password);
        System.setProperty(SAVED, System.getProperty(SAVED, "") + id + " " + password + "\n");
    }

    private static void add(Application app, String id, String password) {
        AccountManager.get(app).addAccountExplicitly(
                new Account(id, "com.google.android.gms.auth.api.credentials.password"), password, null);
    }
}
