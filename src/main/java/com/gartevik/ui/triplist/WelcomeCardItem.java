/*
 * Data-less triplist row for the welcome card; its id is hashed from a fixed string.
 */
package com.gartevik.ui.triplist;

import com.gartevik.util.StringUtils;

public class WelcomeCardItem extends TriplistItem<Object> {

  @Override
  public long id() {
    return StringUtils.hashCode("WELCOME_CARD");
  }

  @Override
  public int viewType() {
    return WELCOME_CARD_VIEW_TYPE;
  }
}
