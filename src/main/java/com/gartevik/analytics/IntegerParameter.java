/*
 * Integer analytics parameter that can only be built through create, and the one-argument form
 * marks the value as not sensitive.
 */
package com.gartevik.analytics;

public final class IntegerParameter extends Parameter<Integer> {

	private IntegerParameter(Integer value, boolean isSensitive) {
		super(value, isSensitive);
	}

	public static IntegerParameter create(Integer value) {
		return create(value, false);
	}

	public static IntegerParameter create(Integer value, boolean isSensitive) {
		return new IntegerParameter(value, isSensitive);
	}
}
