/*
 * Ends the user session in the way that fits the login channel read at construction. For Google,
 * it signs out through a GoogleApiClient once that client connects. For Facebook, it logs out
 * through LoginManager, and for any other channel it only stops the session. execute wraps this in
 * a Completable, so nothing runs until it is subscribed.
 */
package com.gartevik.usecases

import android.content.Context
import android.os.Bundle
import com.gartevik.OpenClassOnDebug
import com.gartevik.data.local.UserSession
import com.gartevik.util.GoogleApiUtils
import com.facebook.login.LoginManager
import com.google.android.gms.common.api.GoogleApiClient
import io.reactivex.Completable
import io.reactivex.functions.Action

@OpenClassOnDebug
class StopSessionUseCase(context: Context, private val userSession: UserSession) {
    private val appContext: Context = context.applicationContext
    /**
     * The channel is read once in the constructor, so a login that happens after this object is
     * created is not seen.
     */
    private val channel = userSession.getLoginChannel()
    private lateinit var googleApiClient: GoogleApiClient

    /**
     * @param reason the reason to stop the session
     */
    fun execute(@UserSession.StopReason reason: Int): Completable {
        // For Google, the action returns right after connect() is called, so the Completable can
        // complete before onConnected signs out and stops the session.
        return Completable.fromAction {
            when (channel) {
                UserSession.LoginChannel.Google ->
                    googleRevoke(reason)
                UserSession.LoginChannel.Facebook ->
                    facebookRevoke(reason)
                else ->
                    userSession.stop(
                        reason
                    )
            }
        }
    }

    private fun facebookRevoke(@UserSession.StopReason reason: Int) {
        LoginManager.getInstance().logOut()
        userSession.stop(reason)
    }

    private fun googleRevoke(@UserSession.StopReason reason: Int) {
        // sign out and stop the session once the client is connected
        googleApiClient = GoogleApiUtils.apiClientForSignIn(appContext)
        googleApiClient.registerConnectionCallbacks(object :
            GoogleApiClient.ConnectionCallbacks {
            override fun onConnectionSuspended(i: Int) {}
            override fun onConnected(bundle: Bundle?) {
                GoogleApiUtils.signOut(googleApiClient)
                // The session is stopped only here, after a successful connection; the suspension
                // callback does nothing.
                userSession.stop(reason)
            }
        })

        googleApiClient.connect()
    }
}
