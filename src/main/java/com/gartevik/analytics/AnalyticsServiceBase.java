/*
 * Runs every AnalyticsService call on one background thread and hands the work to abstract on*
 * hooks that concrete services fill in. Events and screens have their parameters resolved on that
 * thread through the shared ParametersProvider before the hook runs. The executor is static, so
 * all instances share it and their calls run one at a time, in the order they were submitted.
 */
package com.gartevik.analytics;

import com.gartevik.analytics.events.Event;
import com.gartevik.analytics.screens.ScreenView;
import com.gartevik.common.ServerErrorException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public abstract class AnalyticsServiceBase implements AnalyticsService {

	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

	private final ParametersProvider parametersProvider;

	AnalyticsServiceBase(ParametersProvider parametersProvider) {
		this.parametersProvider = parametersProvider;
	}

	@Override
	public final void trackEvent(final Event event) {
		// An exception thrown here would be held in the Future that submit returns, and that
		// Future is discarded, so it is caught and logged to leave a trace.
		EXECUTOR.submit(() -> {
			try {
				onTrackEvent(event, event.getParameters(parametersProvider));
			}
			catch (Exception e) {
				Timber.e(e, "Failed to submit event");
			}
		});
	}

	@Override
	public final void trackScreen(ScreenView screenView) {
		EXECUTOR.submit(() -> {
			try {
				onTrackScreen(screenView, screenView.getParameters(parametersProvider));
			}
			catch (Exception e) {
				Timber.e(e, "Failed to submit screen view");
			}
		});
	}

	@Override
	public final void trackError(final Throwable throwable) {
		// Server errors go to their own hook along with their code and message lists, while other
		// throwables keep the caller's thread name.
		if (throwable instanceof ServerErrorException) {
			EXECUTOR.submit(() -> {
				ServerErrorException error = (ServerErrorException) throwable;
				onTrackServerError(error.getErrorCodes(), error.getErrorMessages());
			});
		}
		else {
			// Capture the calling thread's name before handing off to the executor
			String originalThreadName = Thread.currentThread().getName();
			// Inside the task, Thread.currentThread() would return the executor's worker thread,
			// which is why the name is captured beforehand.
			EXECUTOR.submit(() -> {
				onTrackError(throwable, originalThreadName);
			});
		}
	}

	@Override
	public final void trackError(String errorMessage) {
		EXECUTOR.submit(() -> {
			onTrackError(errorMessage);
		});
	}

	@Override
	public final void setUserProperty(@UserProperty final String property, final Parameter<?> parameter) {
		EXECUTOR.submit(() -> {
			try {
				onSetUserProperty(property, parameter);
			}
			catch (Exception e) {
				Timber.e(e, "Failed to set user property");
			}
		});
	}

	protected abstract void onTrackEvent(Event event, Map<String, Parameter<?>> parameters);

	protected abstract void onTrackScreen(ScreenView screenView, Map<String, Parameter<?>> parameters);

	protected abstract void onTrackServerError(List<String> errorCodes, List<String> errorMessages);

	protected abstract void onTrackError(Throwable throwable, String thread);

	protected abstract void onTrackError(String errorMessage);

	protected abstract void onSetUserProperty(@UserProperty String property, Parameter<?> parameter);

	/**
	 * Lets subclasses resolve parameters themselves with the same provider.
	 */
	protected ParametersProvider getParametersProvider() {
		return this.parametersProvider;
	}
}
