/*
 * Marks a class with a screen name. Runtime retention lets ScreenHelper read it by reflection.
 */
package com.gartevik.analytics.screens;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Screen {

    String name();

}
