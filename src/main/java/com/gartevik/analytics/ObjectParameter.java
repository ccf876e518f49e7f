/*
 * Object analytics parameter that can only be built through create, and the one-argument form
 * marks the value as not sensitive.
 */
package com.gartevik.analytics;

public final class ObjectParameter extends Parameter<Object> {

	private ObjectParameter(Object value, boolean isSensitive) {
		super(value, isSensitive);
	}

	public static ObjectParameter create(Object value) {
		return create(value, false);
	}

	public static ObjectParameter create(Object value, boolean isSensitive) {
		return new ObjectParameter(value, isSensitive);
	}
}
