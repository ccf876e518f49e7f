/*
 * Open subclass of Event that adds nothing of its own; several events here extend it.
 */
package com.gartevik.analytics.events

open class SimpleEvent(
    name: String
) : Event(name)
