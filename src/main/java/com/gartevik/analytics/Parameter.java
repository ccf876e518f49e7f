/*
 * Holds an analytics value, a fixed sensitivity flag and an optional array of the only providers
 * allowed to receive it.
 */
package com.gartevik.analytics;

public abstract class Parameter<T> {

	private final T value;
	private final boolean isSensitive;
	// When null, the parameter is sent to every provider
	private Provider[] exclusiveFor;

	protected Parameter(T value, boolean isSensitive) {
		this.value = value;
		this.isSensitive = isSensitive;
	}

	public T getValue() {
		return this.value;
	}

	public boolean isSensitive() {
		return this.isSensitive;
	}

	/**
	 * Providers are matched by identity (==), and an empty array excludes every provider because
	 * the loop finds no match.
	 */
	public boolean isFor(Provider provider) {
		if (this.exclusiveFor == null) return true;
		for (Provider p : exclusiveFor) {
			if (p == provider) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Stores the given array reference as it is, and passing null restores delivery to every
	 * provider.
	 */
	public void setExclusiveFor(Provider[] exclusiveFor) {
		this.exclusiveFor = exclusiveFor;
	}
}
