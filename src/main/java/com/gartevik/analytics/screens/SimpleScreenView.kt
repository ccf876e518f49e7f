/*
 * Concrete ScreenView that adds nothing beyond the screen name; TripScreenView extends it.
 */
package com.gartevik.analytics.screens

open class SimpleScreenView(screenName: String) : ScreenView(screenName)
