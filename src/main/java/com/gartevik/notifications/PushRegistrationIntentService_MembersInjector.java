/*
 * Fills the userSession and userManager fields of PushRegistrationIntentService from two
 * providers. The constructor and create only store the providers. injectMembers takes one instance
 * from each provider at call time and assigns it through static setters. Those setters write the
 * package-private fields directly, which only code in the same package can do.
 */
package com.gartevik.notifications;

import com.gartevik.data.UserManager;
import com.gartevik.data.local.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavadocReference")
public final class PushRegistrationIntentService_MembersInjector implements MembersInjector<PushRegistrationIntentService> {
  private final Provider<UserSession> userSessionProvider;

  private final Provider<UserManager> userManagerProvider;

  public PushRegistrationIntentService_MembersInjector(
      Provider<UserSession> userSessionProvider, Provider<UserManager> userManagerProvider) {
    this.userSessionProvider = userSessionProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<PushRegistrationIntentService> create(
      Provider<UserSession> userSessionProvider, Provider<UserManager> userManagerProvider) {
    return new PushRegistrationIntentService_MembersInjector(userSessionProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(PushRegistrationIntentService instance) {
    // get() is called on every injection, so whether instances are shared depends on how the
    // providers are scoped.
    injectUserSession(instance, userSessionProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectUserSession(PushRegistrationIntentService instance,
      UserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectUserManager(PushRegistrationIntentService instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }
}
