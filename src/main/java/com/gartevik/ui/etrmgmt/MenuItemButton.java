/*
 * Builds the two discover-mode toolbar buttons, list and map.
 */
package com.gartevik.ui.etrmgmt;

import com.gartevik.R;

class MenuItemButton {
    int idRes;
    int iconResId;
    int titleResId;
    int buttonId;

    /**
     * Both factories set the same idRes and pass the caller's buttonId through unchanged, so the
     * two buttons differ only in icon and title.
     */
    static MenuItemButton createDiscoverListModeButton(int buttonId) {
        MenuItemButton listButton = new MenuItemButton();
        listButton.buttonId = buttonId;
        listButton.iconResId = R.drawable.ic_discover_list_view;
        listButton.titleResId = R.string.discover_header_listView;
        listButton.idRes = R.id.discover_switch_mode;
        return listButton;
    }

    static MenuItemButton createDiscoverMapModeButton(int buttonId) {
        MenuItemButton mapButton = new MenuItemButton();
        mapButton.buttonId = buttonId;
        mapButton.iconResId = R.drawable.ic_discover_map_view;
        mapButton.titleResId = R.string.discover_header_mapView;
        mapButton.idRes = R.id.discover_switch_mode;
        return mapButton;
    }
}
