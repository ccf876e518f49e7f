package com.gartevik.ui.tutorial;

import com.gartevik.ui.base.MvpView;

/**
 * Callbacks the tutorial presenter drives.
 */
public interface TutorialMvpView extends MvpView {

    /**
     * The tutorial is over (completed or skipped); the welcome screen takes over.
     */
    void onTutorialFinished();
}
