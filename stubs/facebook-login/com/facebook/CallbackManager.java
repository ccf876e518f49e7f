// Stand-in for Facebook's SDK (com.facebook.android:facebook-core): CallbackManager, which hands the login screen's
// answer to the callback registered for it.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
