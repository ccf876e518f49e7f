/*
 * A plain holder of three public attribution strings, with no logic.
 */
package com.gartevik.analytics;

public class Attribution {

    public String name;

    public String source;

    public String medium;
}
