/*
 * Orders seat labels by numeric row, then by the characters after the row. Plain string order
 * would put "10A" before "9A"; this order puts "9A" first. Nulls sort first. A label that does not
 * match the pattern is compared with natural String order, even against a label that does.
 */
package com.gartevik.ui.tripdetails.cards;

import java.io.Serializable;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SeatComparator implements Comparator<String>, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Because \w also matches digits, "12" matches as row 1, column "2": the greedy row group
     * gives back one digit.
     */
    private static final Pattern ROW_COLUMN_PATTERN = Pattern.compile("^(\\d+)(\\w+)$");

    @Override
    public int compare(String s1, String s2) {
        // Null sorts before any non-null value, and two nulls are equal.
        if (s1 == null) return s2 == null ? 0 : -1;
        if (s2 == null) return 1;

        Matcher matcher1 = ROW_COLUMN_PATTERN.matcher(s1);
        Matcher matcher2 = ROW_COLUMN_PATTERN.matcher(s2);

        if (matcher1.matches() && matcher2.matches()) {
            // A row with more digits than fits in an int makes parseInt throw
            // NumberFormatException.
            int row1 = Integer.parseInt(matcher1.group(1));
            int row2 = Integer.parseInt(matcher2.group(1));

            if (row1 != row2) {
                return Integer.compare(row1, row2);
            } else {
                String column1 = matcher1.group(2);
                String column2 = matcher2.group(2);

                // Example: "12C" against "12A" has equal rows, so the columns decide, and "A"
                // sorts first.
                return column1.compareTo(column2);
            }
        }

        // Fallback to default string comparison for non-matching patterns
        return s1.compareTo(s2);
    }
}
