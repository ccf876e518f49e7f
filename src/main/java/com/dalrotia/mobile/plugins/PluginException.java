/*
 * Checked exception that plugins throw for bad arguments, with an optional message.
 */
package com.dalrotia.mobile.plugins;

public class PluginException extends Exception {

	private static final long serialVersionUID = 621714705041291534L;

	public PluginException() {
		super();
	}

	public PluginException(String message) {
		super(message);
	}
}
