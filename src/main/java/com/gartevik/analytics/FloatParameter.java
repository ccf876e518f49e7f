/*
 * Float analytics parameter that can only be built through create, and the one-argument form marks
 * the value as not sensitive.
 */
package com.gartevik.analytics;

public final class FloatParameter extends Parameter<Float> {

	private FloatParameter(Float value, boolean isSensitive) {
		super(value, isSensitive);
	}

	public static FloatParameter create(Float value) {
		return create(value, false);
	}

	public static FloatParameter create(Float value, boolean isSensitive) {
		return new FloatParameter(value, isSensitive);
	}
}
