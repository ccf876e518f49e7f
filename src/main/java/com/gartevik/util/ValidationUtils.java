/*
 * Checks user-entered emails, passwords, reservation numbers and names against regular
 * expressions. The boolean checks reject null or empty input through StringUtils before matching,
 * while the name checks trim first and return an error-code string or null. NameTarget supplies
 * per-context length bounds and picks which length error code is returned.
 */
package com.gartevik.util;

/**
 * Validation utilities for the user input fields. Name checks return null if valid, an error code if not.
 */
public final class ValidationUtils {

    private static final String EMAIL_PATTERN = "^\\S+@\\S+\\.\\S+$";
    private static final String LEGACY_PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[a-zA-Z])(.{7,40})$"; // 7 - 40 chars, min 1 digit & 1 letter
    private static final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[a-zA-Z])(.{8,40})$"; // 8 - 40 chars, min 1 digit & 1 letter
    private static final String RESERVATION_NUMBER_PATTERN = "^[a-zA-Z0-9]{6,10}$";
    /**
     * Both name patterns use the same character set; the whole trimmed name must consist of these
     * characters.
     */
    private final static String LAST_NAME_ALLOWED_CHARACTERS_PATTERN = "[A-Za-z-' ÁÀÂÄÃÅÆÇÐÉÈÊËÍÌÎÏÑÓÒÔÖÕØÞÚÙÛÜÝßáàâäãåæçèéêëíìîïñðóòôöõøþúùûüýÿ]+";
    private final static String FIRST_NAME_ALLOWED_CHARACTERS_PATTERN = "[A-Za-z-' ÁÀÂÄÃÅÆÇÐÉÈÊËÍÌÎÏÑÓÒÔÖÕØÞÚÙÛÜÝßáàâäãåæçèéêëíìîïñðóòôöõøþúùûüýÿ]+";

    /**
     * Inclusive bounds: ACCOUNT allows last names of 2 to 57 and first names of 1 to 56
     * characters, TRIP allows 1 to 57 for both.
     */
    public enum NameTarget {
        ACCOUNT(2, 57, 1, 56),
        TRIP(1, 57, 1,  57);

        final int minLastNameLength;
        final int maxLastNameLength;
        final int minFirstNameLength;
        final int maxFirstNameLength;

        NameTarget(int minLastNameLength, int maxLastNameLength, int minFirstNameLength, int maxFirstNameLength) {
            this.minLastNameLength = minLastNameLength;
            this.maxLastNameLength = maxLastNameLength;
            this.minFirstNameLength = minFirstNameLength;
            this.maxFirstNameLength = maxFirstNameLength;
        }
    }

    private ValidationUtils() {
    }

    public static boolean isValidEmail(String email) {
        return StringUtils.isNotNullOrEmpty(email) && email.matches(EMAIL_PATTERN);
    }

    /**
     * Only presence and exact equality are checked; the password pattern is not applied.
     */
    public static boolean isValidConfirmPassword(String password, String repeatPassword) {
        return StringUtils.isNotNullOrEmpty(repeatPassword) && StringUtils.isNotNullOrEmpty(password) && password.equals(repeatPassword);
    }

    public static boolean isValidPassword(String password) {
        return StringUtils.isNotNullOrEmpty(password) && password.matches(PASSWORD_PATTERN);
    }

    public static boolean isValidLegacyPassword(String password) {
        return StringUtils.isNotNullOrEmpty(password) && password.matches(LEGACY_PASSWORD_PATTERN);
    }

    /// null if valid, error code if not
    public static String isValidFirstName(String firstName, NameTarget nameTarget) {
        // Checks run in order: empty after trim, then characters, then length, so only the first
        // failure's code comes back. Length counts the trimmed string, so " Jo " has length 2.
        firstName = firstName != null ? firstName.trim() : "";

        if (StringUtils.isNullOrEmpty(firstName)) {
            return "100109";
        } else if (!firstName.matches(FIRST_NAME_ALLOWED_CHARACTERS_PATTERN)) {
            return "100104";
        } else if (firstName.length() < nameTarget.minFirstNameLength || firstName.length() > nameTarget.maxFirstNameLength) {
            // The length code depends only on the target, not on whether the name is too short or
            // too long.
            return nameTarget == NameTarget.ACCOUNT ? "100114" : "100116";
        }
        return null;
    }

    /// null if valid, error code if not
    public static String isValidLastName(String lastName, NameTarget nameTarget) {
        // Same sequence with last-name bounds: for ACCOUNT, " X " trims to "X", length 1 < 2,
        // giving "100115".
        lastName = lastName != null ? lastName.trim() : "";

        if (StringUtils.isNullOrEmpty(lastName)) {
            return "100110";
        } else if (!lastName.matches(LAST_NAME_ALLOWED_CHARACTERS_PATTERN)) {
            return "100105";
        } else if (lastName.length() < nameTarget.minLastNameLength || lastName.length() > nameTarget.maxLastNameLength) {
            return nameTarget == NameTarget.ACCOUNT ? "100115" : "100117";
        }
        return null;
    }

    public static boolean isValidReservationNumber(String reservationNumber) {
        return StringUtils.isNotNullOrEmpty(reservationNumber) && reservationNumber.matches(RESERVATION_NUMBER_PATTERN);
    }
}
