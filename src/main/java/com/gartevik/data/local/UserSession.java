/*
 * Holds the signed-in user's session. The email and social login methods store the user in
 * UserPreferences, then startNewSession saves the access token, builds a per-user UserComponent,
 * prepares its database and sets up its UserSessionComponentsBinder before firing login listeners.
 * The userComponent field is the session: non-null means active. stop clears preferences,
 * database, cookies and token jobs before shutting the binder down and nulling the field. Token
 * refresh runs through JobScheduler jobs on ScheduledJobsService, timed from a 60-day validity,
 * and listener sets fan events out to subscribers.
 */
package com.gartevik.data.local;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.webkit.CookieManager;

import androidx.annotation.IntDef;
import androidx.preference.PreferenceManager;

import com.gartevik.ScheduledJobsService;
import com.gartevik.common.SuppressFBWarnings;
import com.gartevik.data.TriplistRange;
import com.gartevik.data.model.UserCredentials;
import com.gartevik.inject.component.ApplicationComponent;
import com.gartevik.inject.component.UserComponent;
import com.gartevik.inject.module.UserModule;
import com.gartevik.network.model.common.UserInfo;
import com.gartevik.network.model.common.UserInfoWithTriplist;
import com.gartevik.notifications.PushRegistrationIntentService;
import com.gartevik.notifications.local.AlarmSetter;
import com.gartevik.util.GoogleApiUtils;
import com.gartevik.util.StringUtils;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.api.GoogleApiClient;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Hours;
import org.joda.time.Seconds;

@SuppressWarnings("WeakerAccess")
public class UserSession {

  /**
   * Values of StopReason, passed to stop and on to OnLogoutListener.onLogoutRequested; stop skips
   * provider sign-out only for REASON_EXPLICIT_LOGOUT.
   */
  public static final int REASON_EXPLICIT_LOGOUT = 0;
  public static final int REASON_IMPLICIT_LOGOUT = 1;
  public static final int REASON_DELETE_ACCOUNT = 2;

  /**
   * 60 days is 1440 hours. The delayed refresh job and isTimeToRefreshAccessToken use half of it,
   * 720 hours, while isTokenValid uses the full span.
   */
  static final int ACCESS_TOKEN_VALIDITY_HOURS = (int) TimeUnit.DAYS.toHours(60);
  /**
   * Non-null exactly while a session is active. It is volatile so that unsynchronized readers such
   * as isActive and getUserComponent see the value written under the lock in startNewSession or
   * stop.
   */
  private volatile UserComponent userComponent;

  private final Context appContext;
  private final UserComponent.Builder userComponentBuilder;
  private final UserPreferences userPreferences;

  /**
   * The listener sets are synchronized. Each event iterates over a copy taken under the set's
   * lock, so a listener that is added or removed meanwhile does not disturb it.
   */
  private final Set<OnForceUpgradeListener> onForceUpgradeListeners = Collections.synchronizedSet(new HashSet<>());
  private final Set<OnLogoutListener> onLogoutListeners = Collections.synchronizedSet(new HashSet<>());
  private final Set<OnAccessTokenChangedListener> onAccessTokenChangedListeners = Collections.synchronizedSet(new HashSet<>());
  private final Set<OnLoginListener> onLoginListeners = Collections.synchronizedSet(new HashSet<>());
  private final Set<OnUserLandedOnTriplistListener> onUserLandedOnTriplistListeners = Collections.synchronizedSet(new HashSet<>());
  private final Set<OnProfileUpdatedListener> onProfileUpdatedListeners = Collections.synchronizedSet(new HashSet<>());

  public UserSession(Context appContext, UserComponent.Builder userComponentBuilder, UserPreferences userPreferences) {
    // Keeps the application context, so the session does not hold on to an activity passed in.
    this.appContext = appContext.getApplicationContext();
    this.userComponentBuilder = userComponentBuilder;
    this.userPreferences = userPreferences;
  }

  /**
   * Only stores the email and password as a temporary user; no session starts until
   * startForLoginWithEmail.
   */
  public void prepareForLoginWithEmail(String email, String password) {
    userPreferences.saveTemporaryUser(email, password);
  }

  public void startForLoginWithEmail(UserInfoWithTriplist registerInfo,
                                     String accessToken,
                                     String password) {
    userPreferences.saveUserLoggedInWithEmail(registerInfo.getUserId(), password);
    startNewSession(registerInfo, accessToken);
  }

  @SuppressFBWarnings("NP_NONNULL_RETURN_VIOLATION")
  public UserComponent getUserComponent() {
    // Throws instead of returning null, so callers outside a session fail at once;
    // checkInUserScope throws NotInUserScopeException for the same case.
    if (userComponent == null) {
      throw new IllegalStateException("User component doesn't exist. Please make sure that you have active session");
    }
    return userComponent;
  }

  /**
   * Synchronized with stop so that a login and a logout cannot interleave. The component must be
   * assigned before binder().setup(), which reads user info through getCurrentUserInfo and would
   * otherwise throw NotInUserScopeException. setupForUser runs first, so setup reads from a
   * database already prepared for this user.
   */
  private synchronized void startNewSession(UserInfoWithTriplist registerInfo, String accessToken) {
    updateAccessToken(accessToken);
    userComponent = createUserComponent();
    userComponent.databaseHelper().setupForUser(registerInfo);
    // Marks the future-or-ongoing trips as fetched now from the login response, so
    // areTripsUpToDate reports true for that range for the next five minutes.
    setTripsUpdatedNow(TriplistRange.FUTURE_OR_ONGOING);
    userPreferences.setProfileUpdatedNow();
    userComponent.binder().setup();
    scheduleMultipaxRemoval();
    // A push token issued before the login is registered now.
    PushRegistrationIntentService.enqueue(appContext);
    // Login listeners fire last, after the session is fully set up, so they can already use
    // getUserComponent.
    sendLoginEvent(registerInfo);
  }

  /**
   * Rebuilds the per-user component and binder for a user whose data is already stored, without
   * saving a token, preparing the database or firing login listeners.
   */
  public void resume() {
    userComponent = createUserComponent();
    userComponent.binder().setup();
    scheduleMultipaxRemoval();
  }

  /**
   * The removal of multi-passenger bookings runs once a window: each job is scheduled until its
   * flag says it has run.
   */
  private void scheduleMultipaxRemoval() {
    JobScheduler scheduler = (JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    ComponentName serviceName = new ComponentName(appContext, ScheduledJobsService.class);
    // Each flag is checked separately, so if only one window has run, only the other job is
    // scheduled again. The jobs are not persisted, so each login or resume reschedules whichever
    // are still pending.
    if (!userPreferences.isMultiPaxUnlinkedFuture()) {
      scheduler.schedule(new JobInfo.Builder(ScheduledJobsService.MULTIPAX_REMOVAL_FUTURE_JOB_ID, serviceName)
          .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build());
    }
    if (!userPreferences.isMultiPaxUnlinkedPast()) {
      scheduler.schedule(new JobInfo.Builder(ScheduledJobsService.MULTIPAX_REMOVAL_PAST_JOB_ID, serviceName)
          .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build());
    }
  }

  /**
   * Each call builds a fresh component whose UserModule holds this session.
   */
  private UserComponent createUserComponent() {
    return userComponentBuilder
        .sessionModule(new UserModule(this))
        .build();
  }

  public void startForFacebookLogin(UserInfoWithTriplist registerInfo,
                                    String accessToken) {
    saveActiveUserForSocialLogin(registerInfo, accessToken, LoginChannel.Facebook);
  }

  public void startForGoogleLogin(UserInfoWithTriplist registerInfo,
                                  String accessToken) {
    saveActiveUserForSocialLogin(registerInfo, accessToken, LoginChannel.Google);
  }

  private void saveActiveUserForSocialLogin(UserInfoWithTriplist registerInfo,
                                            String accessToken,
                                            LoginChannel loginChannel) {
    // Email is rejected here because it has its own entry point that also stores the password;
    // only Google and Facebook pass.
    if (loginChannel == LoginChannel.Email) {
      throw new NotSupportedLoginChannelException(
          "Provided login channel is not valid social login channel: " + loginChannel.name());
    }
    userPreferences.saveUserLoggedInWithSocial(registerInfo.getUserId(), loginChannel);
    startNewSession(registerInfo, accessToken);
  }

  /**
   * Saving the token, rescheduling the delayed refresh and notifying listeners happen together for
   * every new token.
   */
  public void updateAccessToken(String accessToken) {
    userPreferences.saveAccessToken(accessToken);
    JobScheduler scheduler = (JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    ComponentName serviceName = new ComponentName(appContext, ScheduledJobsService.class);
    // Scheduling under the same job id replaces the pending job, so each new token pushes the
    // delayed refresh out to 720 hours (2,592,000,000 ms) from now. setPersisted keeps it across
    // reboots.
    JobInfo jobInfo = new JobInfo.Builder(ScheduledJobsService.REFRESH_TOKEN_DELAYED_JOB_ID, serviceName)
        .setMinimumLatency(TimeUnit.HOURS.toMillis(ACCESS_TOKEN_VALIDITY_HOURS) / 2)
        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        .setPersisted(true)
        .build();
    scheduler.schedule(jobInfo);
    notifyAccessTokenChanged(accessToken);
  }

  public void sendForceUpgradeRequestedEvent() {
    for (OnForceUpgradeListener listener : snapshot(onForceUpgradeListeners)) {
      listener.onForceUpgradeRequested();
    }
  }

  private void sendLogoutRequestedEvent(UserCredentials currentUser, @StopReason int reason) {
    for (OnLogoutListener listener : snapshot(onLogoutListeners)) {
      listener.onLogoutRequested(currentUser, reason);
    }
  }

  private void sendLoginEvent(UserInfoWithTriplist registerInfoModel) {
    for (OnLoginListener listener : snapshot(onLoginListeners)) {
      listener.onUserLoggedIn(registerInfoModel);
    }
  }

  public boolean isTimeToRefreshAccessToken() {
    // With no stored token there is nothing to refresh, so this returns false.
    if (StringUtils.isNullOrEmpty(getAccessToken())) {
      return false;
    }
    DateTime dateTime = new DateTime(userPreferences.getAccessTokenReceivedAt(), DateTimeZone.UTC);
    Seconds seconds = Seconds.secondsBetween(dateTime, new DateTime(DateTimeZone.UTC));
    // True once more than half the validity has passed. 720 hours is 2,592,000 seconds, so a token
    // received 721 hours ago gives true, and one received exactly 720 hours ago gives false.
    return seconds.isGreaterThan(Seconds.seconds((int) (TimeUnit.HOURS.toSeconds(ACCESS_TOKEN_VALIDITY_HOURS) / 2)));
  }

  /**
   * Requests an immediate refresh under its own job id, separate from the delayed one. It is not
   * persisted and runs as soon as any network is available.
   */
  public void sendRefreshAccessTokenRequest() {
    JobScheduler scheduler = (JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    ComponentName serviceName = new ComponentName(appContext, ScheduledJobsService.class);
    JobInfo jobInfo = new JobInfo.Builder(ScheduledJobsService.REFRESH_TOKEN_NOW_JOB_ID, serviceName)
        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        .build();
    scheduler.schedule(jobInfo);
  }

  public synchronized void stop(@StopReason int reason) {
    // With no active session this returns at once, so a second call does nothing.
    if (!isActive()) {
      return;
    }

    // Logout listeners are told first, while preferences still hold the credentials passed to
    // them.
    sendLogoutRequestedEvent(getCurrentUser(), reason);

    LoginChannel loginChannel = userPreferences.currentUserLoginChannel();
    // Provider sign-out runs only when the reason is not an explicit logout and a login channel is
    // stored; Email has no case and does nothing here.
    if (reason != REASON_EXPLICIT_LOGOUT && loginChannel != null) {
      switch (loginChannel) {
        case Facebook:
          FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
          LoginManager.getInstance().logOut();
          break;
        case Google:
          GoogleApiClient googleApiClient = GoogleApiUtils.apiClientForSignIn(appContext);
          // Google sign-out needs a connected client, so it is issued from onConnected after
          // connect is called below.
          googleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
              GoogleApiUtils.signOut(googleApiClient);
            }

            @Override
            public void onConnectionSuspended(int i) {
              // do nothing
            }
          });
          googleApiClient.connect();
          break;
      }
    }

    // Clears the user preferences, the user's database, the app's default shared preferences and
    // all web cookies. removeAllCookies with a null callback does not wait for completion.
    userPreferences.clear();
    userComponent.databaseHelper().clear();
    PreferenceManager.getDefaultSharedPreferences(appContext).edit().clear().apply();

    CookieManager.getInstance().removeAllCookies(null);

    JobScheduler jobScheduler = (JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    // Both refresh jobs are cancelled so no token refresh runs after logout; listeners are then
    // given a null token.
    jobScheduler.cancel(ScheduledJobsService.REFRESH_TOKEN_NOW_JOB_ID);
    jobScheduler.cancel(ScheduledJobsService.REFRESH_TOKEN_DELAYED_JOB_ID);
    notifyAccessTokenChanged(null);

    // The finished event fires while the component still exists. destroyUserComponent comes last
    // because it nulls userComponent, which the database clear above needs.
    sendLogoutFinishedEvent();
    destroyUserComponent();
  }

  /**
   * Shuts the binder down, which removes the listeners it registered, then nulls the component so
   * isActive becomes false.
   */
  private void destroyUserComponent() {
    checkInUserScope();
    userComponent.binder().shutdown();
    userComponent = null;
  }

  private void sendLogoutFinishedEvent() {
    for (OnLogoutListener listener : snapshot(onLogoutListeners)) {
      listener.onLogoutFinished();
    }
  }

  public boolean areTripsUpToDate(TriplistRange triplistRange) {
    final long now = System.currentTimeMillis();
    final long tripsLastUpdatedReceivedAt = userPreferences.getTripsLastUpdatedReceivedAt(triplistRange);
    // Fewer than five whole minutes since the last recorded fetch for the range counts as up to
    // date. toMinutes truncates, so 4 min 59 s gives true and 5 min gives false.
    return TimeUnit.MILLISECONDS.toMinutes(now - tripsLastUpdatedReceivedAt) < 5;
  }

  public boolean werePastTripsEverFetched() {
    return userPreferences.werePastTripsEverFetched();
  }

  public void setTripsUpdatedNow(TriplistRange triplistRange) {
    userPreferences.setTripsUpdatedNow(triplistRange);
  }

  public boolean isActive() {
    return userComponent != null;
  }

  /**
   * Valid needs a stored user id and a token younger than 1440 whole hours. hoursBetween
   * truncates, so a token 1439 h 59 min old is still valid; the received time is read only when a
   * token exists.
   */
  public boolean isTokenValid() {
    boolean userIdExists = userPreferences.currentUserId() != null;
    boolean accessTokenExists = StringUtils.isNotNullOrEmpty(getAccessToken());
    boolean accessTokenNotExpired = accessTokenExists
        && Hours.hoursBetween(new DateTime(userPreferences.getAccessTokenReceivedAt(), DateTimeZone.UTC), new DateTime(DateTimeZone.UTC)).getHours() < ACCESS_TOKEN_VALIDITY_HOURS;
    return userIdExists && accessTokenNotExpired;
  }

  public String getAccessToken() {
    return userPreferences.getAccessToken();
  }

  public UserStatus currentUserStatus() {
    return userPreferences.currentUserStatus();
  }

  public String currentUserId() {
    return userPreferences.currentUserId();
  }

  public UserCredentials getCurrentUser() {
    return userPreferences.currentUserCredentials();
  }

  public LoginChannel getLoginChannel() {
    return userPreferences.currentUserLoginChannel();
  }

  public UserInfo getCurrentUserInfo() {
    // Throws NotInUserScopeException outside a session, because the user info lives in the
    // component's database.
    checkInUserScope();
    return userComponent.databaseHelper().getUserInfo();
  }

  public boolean shouldTrackAirHelpDisplay(String tripId) {
    return userPreferences.shouldTrackAirHelpDisplay(tripId);
  }

  public boolean shouldTrackAirHelpClick(String tripId) {
    return userPreferences.shouldTrackAirHelpClick(tripId);
  }

  /**
   * Null listeners are ignored here and in the other add methods. Adding the same listener twice
   * keeps a single entry because the sets are hash-based.
   */
  public void addOnForceUpgradeListener(OnForceUpgradeListener listener) {
    if (listener != null) {
      onForceUpgradeListeners.add(listener);
    }
  }

  public void removeOnForceUpgradeListener(OnForceUpgradeListener listener) {
    onForceUpgradeListeners.remove(listener);
  }

  public void addOnLogoutListener(OnLogoutListener listener) {
    if (listener != null) {
      onLogoutListeners.add(listener);
    }
  }

  public void removeOnLogoutListener(OnLogoutListener listener) {
    onLogoutListeners.remove(listener);
  }

  public void addOnLoginListener(OnLoginListener listener) {
    if (listener != null) {
      onLoginListeners.add(listener);
    }
  }

  public void removeOnLoginListener(OnLoginListener listener) {
    onLoginListeners.remove(listener);
  }

  private void notifyAccessTokenChanged(String accessToken) {
    for (OnAccessTokenChangedListener listener : snapshot(onAccessTokenChangedListeners)) {
      listener.onTokenChanged(accessToken);
    }
  }

  public void addOnAccessTokenChangedListener(OnAccessTokenChangedListener listener) {
    if (listener != null) {
      onAccessTokenChangedListeners.add(listener);
    }
  }

  public void removeOnTokenChangedListener(OnAccessTokenChangedListener listener) {
    onAccessTokenChangedListeners.remove(listener);
  }

  public void notifyUserLandedOnTriplist() {
    for (OnUserLandedOnTriplistListener onUserLandedOnTriplistListener : snapshot(onUserLandedOnTriplistListeners)) {
      onUserLandedOnTriplistListener.onUserLandedOnTriplist();
    }
  }

  public void addOnProfileUpdatedListener(OnProfileUpdatedListener listener) {
    if (listener != null) {
      onProfileUpdatedListeners.add(listener);
    }
  }

  public void removeOnProfileUpdatedListener(OnProfileUpdatedListener listener) {
    onProfileUpdatedListeners.remove(listener);
  }

  public String getNotificationToken() {
    return userPreferences.getNotificationToken();
  }

  public void setNotificationToken(String notificationToken) {
    userPreferences.saveNotificationToken(notificationToken);
  }

  public void updateProfile(UserInfo userInfo) {
    // Requires an active session. It stores the info, stamps the profile update time, then
    // notifies listeners, including those the binder registered.
    checkInUserScope();
    userComponent.databaseHelper().updateUserInfo(userInfo);
    userPreferences.setProfileUpdatedNow();
    notifyProfileUpdated(userInfo);
  }

  public long getProfileUpdatedTimestamp() {
    return userPreferences.getProfileUpdatedTimestamp();
  }

  private void notifyProfileUpdated(UserInfo userInfo) {
    for (OnProfileUpdatedListener listener : snapshot(onProfileUpdatedListeners)) {
      listener.onProfileUpdated(userInfo);
    }
  }

  private static <T> List<T> snapshot(Set<T> listeners) {
    // Locks on the synchronized set itself, the same lock its own methods use, which copying needs
    // because the copy iterates. Listeners then run outside the lock.
    synchronized (listeners) {
      return new ArrayList<>(listeners);
    }
  }

  private void checkInUserScope() {
    if (userComponent == null) {
      throw new NotInUserScopeException();
    }
  }

  /**
   * Used when no session component exists. If a user id is still stored, the application-level
   * database and preferences are cleared, and each pending job that AlarmSetter recognises as an
   * alarm is cancelled; other jobs stay scheduled.
   */
  public void clearUserStuffOutsideOfSession(ApplicationComponent applicationComponent) {
    if (StringUtils.isNotNullOrEmpty(currentUserId())) {
      applicationComponent.database().clear();
      userPreferences.clear();
      JobScheduler scheduler = (JobScheduler) appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
      for (JobInfo job : scheduler.getAllPendingJobs()) {
        if (AlarmSetter.isAlarm(job)) {
          scheduler.cancel(job.getId());
        }
      }
    }
  }

  public void updatePasswordInStorage(String password) {
    userPreferences.updatePassword(password);
  }

  /**
   * Runtime retention with IntDef limits the reason to the three constants above for lint checks.
   */
  @Retention(RetentionPolicy.RUNTIME)
  @IntDef({REASON_EXPLICIT_LOGOUT, REASON_IMPLICIT_LOGOUT, REASON_DELETE_ACCOUNT})
  public @interface StopReason {
  }

  public enum LoginChannel {
    Email,
    Google,
    Facebook
  }

  public enum UserStatus {
    Active,
    PendingActivation
  }

  public interface OnForceUpgradeListener {
    void onForceUpgradeRequested();
  }

  public interface OnLogoutListener {
    void onLogoutRequested(UserCredentials user, @StopReason int reason);

    void onLogoutFinished();
  }

  public interface OnLoginListener {
    void onUserLoggedIn(UserInfoWithTriplist registerInfoModel);
  }

  public interface OnUserLandedOnTriplistListener {
    void onUserLandedOnTriplist();
  }

  public interface OnAccessTokenChangedListener {
    void onTokenChanged(String newToken);
  }

  public interface OnProfileUpdatedListener {
    void onProfileUpdated(UserInfo userInfo);
  }

  private static final class NotSupportedLoginChannelException extends RuntimeException {

    NotSupportedLoginChannelException(String detailMessage) {
      super(detailMessage);
    }
  }

  private static final class NotInUserScopeException extends RuntimeException {

    private NotInUserScopeException() {
      super("Attempt to get the component, which exist only in user scope");
    }
  }

}
