/*
 * Dagger scope annotation, kept at runtime, that FragmentComponent carries.
 */
package com.gartevik.inject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {}
