/*
 * Callbacks for the non-analytics messages that IntegrationMessageProcessor handles. Every method
 * is an empty default, so a subclass overrides only what it needs. Because the methods are
 * package-private, overriding subclasses must live in this package.
 */
package com.gartevik.ui.etrmgmt;

public abstract class WebIntegrationListener {

    void onError(String errorMsg) {
    }

    void onNavigation(NavigationEvent navigationEvent) {
    }

    void onNavigationButtonChanged(NavButtonChangeEvent event) {
    }

    void onModalDisplayed(ModalDisplayedEvent event) {
    }

    void onModalRemoved() {
    }

    void onSpinnerVisibilityChanged(boolean isVisible) {
    }

    void onOpenMaps(OpenMapsEvent openMapsEvent) {
    }

    void onFlowSuccess(FlowSuccessEvent event) {
    }


}
