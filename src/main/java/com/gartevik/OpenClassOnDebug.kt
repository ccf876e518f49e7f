package com.gartevik

/**
 * Annotation which should be used in case when we need to make a class open for debugging/mocking/testing purposes.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class OpenClassOnDebug
