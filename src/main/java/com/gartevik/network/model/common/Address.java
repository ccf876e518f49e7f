package com.gartevik.network.model.common;

/**
 * Postal address of the user profile, sent with UpdateProfileRequest when set. No caller fills it
 * yet, so it carries no fields.
 */
public class Address {
}
