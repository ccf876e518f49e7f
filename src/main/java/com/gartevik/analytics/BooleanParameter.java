/*
 * Boolean analytics parameter that can only be built through create, and the one-argument form
 * marks the value as not sensitive.
 */
package com.gartevik.analytics;

public final class BooleanParameter extends Parameter<Boolean> {

	private BooleanParameter(Boolean value, boolean isSensitive) {
		super(value, isSensitive);
	}

	public static BooleanParameter create(Boolean value) {
		return create(value, false);
	}

	public static BooleanParameter create(Boolean value, boolean isSensitive) {
		return new BooleanParameter(value, isSensitive);
	}
}
