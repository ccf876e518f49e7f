/*
 * Adds a bearer token and a protection token to requests bound for the main API. The access token
 * is read from UserSession at construction and kept current by registering as the session's change
 * listener. For each request it first adds Authorization when allowed. It then asks
 * DistilProtection for a token and sets X-D-Token only when that token is non-empty.
 */
package com.gartevik.network;

import com.gartevik.common.Environment;
import com.gartevik.data.local.UserSession;
import com.gartevik.util.StringUtils;
import com.distil.protection.model.InternalFailureException;
import com.distil.protection.model.NetworkFailureException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class AuthorizationInterceptor implements Interceptor, UserSession.OnAccessTokenChangedListener {
  private static final String AUTHORIZATION_HEADER_NAME = "Authorization";
  private static final String DISTIL_HEADER_NAME = "X-D-Token";
  private static final String BEARER_PREFIX = "Bearer ";

  private final DistilProtection distilProtection;
  private final Environment environment;
  /**
   * volatile so a token written by onTokenChanged is seen by intercept on a network thread; a null
   * or empty value means no Authorization header is added.
   */
  private volatile String accessToken;

  public AuthorizationInterceptor(
      UserSession userSession, Environment environment, DistilProtection distilProtection) {
    // Seeded here so requests made before any change still carry the current token.
    this.accessToken = userSession.getAccessToken();
    this.environment = environment;
    this.distilProtection = distilProtection;
    userSession.addOnAccessTokenChangedListener(this);
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    if (shouldAddAuthToken(request) && StringUtils.isNotNullOrEmpty(accessToken)) {
      final Request.Builder builder = request.newBuilder();
      builder.header(AUTHORIZATION_HEADER_NAME, BEARER_PREFIX + accessToken);
      request = builder.build();
    }
    if (shouldAddDistilToken(request)) {
      String distilToken = "";
      try {
        distilToken = distilProtection.getToken();
      } catch (InternalFailureException e) {
        Timber.e(e, "Something went wrong while getting Distil token, processing without it");
      } catch (NetworkFailureException e) {
        throw new IOException(e);
      }
      if (StringUtils.isNotNullOrEmpty(distilToken)) {
        final Request.Builder builder = request.newBuilder();
        builder.header(DISTIL_HEADER_NAME, distilToken);
        request = builder.build();
      }
    }
    return chain.proceed(request);
  }

  private boolean shouldAddAuthToken(Request request) {
    final String requestUrl = request.url().toString();
    // True only for URLs under apiUrl whose full text, path or query, contains no "login", and
    // only when no Authorization header is set yet. Example: apiUrl plus loginWithEmail gets no
    // token, while apiUrl plus getProfile with no header gets "Bearer " plus the token.
    return requestUrl.startsWith(environment.apiUrl())
        && !requestUrl.contains("login")
        && request.header(AUTHORIZATION_HEADER_NAME) == null;
  }

  private boolean shouldAddDistilToken(Request request) {
    // Unlike the auth check, login URLs are included.
    return request.url().toString().startsWith(environment.apiUrl());
  }

  @Override
  public void onTokenChanged(String newToken) {
    this.accessToken = newToken;
  }
}
