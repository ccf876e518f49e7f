/*
 * Trip-list entry with no data for a parser suggestion; its id is hashed from a constant string.
 */
package com.gartevik.ui.triplist;

import com.gartevik.util.StringUtils;

public class ParserSuggestionItem extends TriplistItem<Object> {
    @Override
    public int viewType() {
        return PARSER_SUGGESTION_VIEW_TYPE;
    }

    @Override
    public long id() {
        return StringUtils.hashCode("PARSER_SUGGESTION");
    }
}
