package com.gartevik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gartevik.util.ValidationUtils.NameTarget;

import org.junit.Test;

public class ValidationUtilsTest {

    private static String repeat(char c, int times) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < times; i++) {
            builder.append(c);
        }
        return builder.toString();
    }

    @Test
    public void validNameHasNoErrorCode() {
        // A valid name gives null; any other result is an error code string.
        assertNull(ValidationUtils.isValidFirstName("Anna", NameTarget.ACCOUNT));
    }

    @Test
    public void emailNeedsTextAroundTheAtAndADotInTheDomain() {
        assertTrue(ValidationUtils.isValidEmail("anna.berg@example.com"));
        assertFalse(ValidationUtils.isValidEmail("anna@localhost"));
        assertFalse(ValidationUtils.isValidEmail("anna berg@example.com"));
        assertFalse(ValidationUtils.isValidEmail(""));
        assertFalse(ValidationUtils.isValidEmail(null));
    }

    @Test
    public void passwordNeedsALetterADigitAndEightToFortyCharacters() {
        assertTrue(ValidationUtils.isValidPassword("abcdefg1"));
        // 39 letters and a digit make 40 characters, the upper bound. The 41 characters two lines
        // down are refused.
        assertTrue(ValidationUtils.isValidPassword(repeat('a', 39) + "1"));
        // Seven characters is one short.
        assertFalse(ValidationUtils.isValidPassword("abcdef1"));
        assertFalse(ValidationUtils.isValidPassword(repeat('a', 40) + "1"));
        assertFalse(ValidationUtils.isValidPassword("abcdefgh"));
        assertFalse(ValidationUtils.isValidPassword("12345678"));
        assertFalse(ValidationUtils.isValidPassword(null));
    }

    @Test
    public void legacyPasswordAlsoAcceptsSevenCharacters() {
        assertTrue(ValidationUtils.isValidLegacyPassword("abcdef1"));
        // Six characters fails even under the legacy rule.
        assertFalse(ValidationUtils.isValidLegacyPassword("abcde1"));
        assertFalse(ValidationUtils.isValidLegacyPassword("abcdefg"));
    }

    @Test
    public void missingOrForbiddenCharactersInNamesGiveTheirCodes() {
        // Whitespace only counts as missing and gets the same code as null.
        assertEquals("100109", ValidationUtils.isValidFirstName("   ", NameTarget.ACCOUNT));
        assertEquals("100109", ValidationUtils.isValidFirstName(null, NameTarget.TRIP));
        assertEquals("100110", ValidationUtils.isValidLastName(null, NameTarget.ACCOUNT));
        // Digits are not allowed in names.
        assertEquals("100104", ValidationUtils.isValidFirstName("R2D2", NameTarget.TRIP));
        assertEquals("100105", ValidationUtils.isValidLastName("Smith!", NameTarget.ACCOUNT));
        // Apostrophes, hyphens, spaces and accented letters are allowed; surrounding spaces are trimmed.
        assertNull(ValidationUtils.isValidLastName(" O'Brien-Søndergård ", NameTarget.ACCOUNT));
        assertNull(ValidationUtils.isValidFirstName("Zoë Anne", NameTarget.ACCOUNT));
    }

    @Test
    public void nameLengthLimitsAndCodesDependOnTheTarget() {
        // A one-letter last name is too short for an account but fine on a trip.
        assertEquals("100115", ValidationUtils.isValidLastName("X", NameTarget.ACCOUNT));
        assertNull(ValidationUtils.isValidLastName("X", NameTarget.TRIP));
        // Trip names allow up to 57 letters for both parts, so 58 fails.
        assertEquals("100117", ValidationUtils.isValidLastName(repeat('x', 58), NameTarget.TRIP));
        // An account last name may have 57 letters, but an account first name only 56.
        assertNull(ValidationUtils.isValidLastName(repeat('x', 57), NameTarget.ACCOUNT));
        // A 57-letter first name is too long for an account only.
        assertEquals("100114", ValidationUtils.isValidFirstName(repeat('x', 57), NameTarget.ACCOUNT));
        assertNull(ValidationUtils.isValidFirstName(repeat('x', 57), NameTarget.TRIP));
        assertEquals("100116", ValidationUtils.isValidFirstName(repeat('x', 58), NameTarget.TRIP));
    }
}
