/*
 * Flow-success message from the page; the presenter reads only its data model and treats a JSON
 * null as a deleted trip.
 */
package com.gartevik.ui.etrmgmt;

import com.google.gson.JsonElement;

public class FlowSuccessEvent {

  private String flow;
  private String action;
  private JsonElement mdwDataModel;

  public String getFlow() {
    return flow;
  }

  public String getAction() {
    return action;
  }

  public JsonElement getMdwDataModel() {
    return mdwDataModel;
  }
}
