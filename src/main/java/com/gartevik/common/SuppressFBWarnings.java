package com.gartevik.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tells FindBugs/SpotBugs to skip the named bug patterns on the annotated element.
 */
@Retention(RetentionPolicy.CLASS)
public @interface SuppressFBWarnings {

    /**
     * These are bug pattern names. CLASS retention puts them in class files for the analyzer, but
     * reflection cannot see them at run time.
     */
    String[] value() default {};

    String justification() default "";
}
