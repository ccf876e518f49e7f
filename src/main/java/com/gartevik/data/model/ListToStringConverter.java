/*
 * Stores a list of strings in a single column by joining the elements with semicolons, and
 * rebuilds the list by splitting on the same delimiter.
 */
package com.gartevik.data.model;

import com.gartevik.util.StringUtils;

import io.requery.Converter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class ListToStringConverter implements Converter<List<String>, String> {
    private static final String DELIMITER = ";";

    public Class<List<String>> getMappedType() {
        return (Class<List<String>>) (Class) List.class;
    }

    public Class<String> getPersistedType() {
        return String.class;
    }

    public Integer getPersistedSize() {
        return null;
    }

    public String convertToPersisted(List<String> value) {
        return value == null ? null : StringUtils.join(value, DELIMITER);
    }

    public List<String> convertToMapped(Class<? extends List<String>> type, String value) {
        // A null column gives an empty list; split drops trailing empty strings, so ["a", ""]
        // persists as "a;" and reads back as ["a"].
        return value == null ? Collections.emptyList() : Arrays.asList(value.split(DELIMITER));
    }
}
