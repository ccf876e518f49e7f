/*
 * Triplist row wrapping a XandrAd; its id is hashed from a fixed string, never from the ad itself.
 */
package com.gartevik.ui.triplist;

import com.gartevik.ads.XandrAd;
import com.gartevik.util.StringUtils;

public class XandrAdItem extends TriplistItem<XandrAd> {

  public XandrAdItem(XandrAd data) {
    super(data);
  }

  @Override
  public long id() {
    return StringUtils.hashCode("XANDR");
  }

  @Override
  public int viewType() {
    return TIMELINE_AD_XANDR_VIEW_TYPE;
  }
}
