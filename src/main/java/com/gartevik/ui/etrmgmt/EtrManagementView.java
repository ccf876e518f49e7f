/*
 * Operations the presenter calls on its screen: loading the web page, blocking input, finishing
 * with success, error or deleted-trip results, and updating toolbar, cancel button, menu,
 * JavaScript and directions.
 */
package com.gartevik.ui.etrmgmt;

import com.gartevik.network.model.common.Trip;
import com.gartevik.ui.base.MvpView;

import java.util.List;

public interface EtrManagementView extends MvpView {

    void loadHomePage(String url);

    void unblockUi();
    void blockUi();

    void finishFlowOnSuccess(Trip segmentAddedTrip);

    void finishFlowOnError();
    void finishFlowOnLoadError();
    void finishFlowOnDeleteLastSegment(String tripId);

    void setToolbarTitle(String toolbarTitle);

    void toggleCancelButtonVisibility(boolean enableCloseButton);

    void evaluateJavascript(String js);

    void showMenuItems(List<MenuItemButton> menuItems);

    void onStartDirections(String coordinates);
}
