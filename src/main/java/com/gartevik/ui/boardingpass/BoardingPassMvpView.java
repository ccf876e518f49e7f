package com.gartevik.ui.boardingpass;

import com.gartevik.common.ErrorMessage;
import com.gartevik.network.model.common.BoardingPass;
import com.gartevik.ui.base.MvpView;

import java.util.List;

/**
 * View contract for the boarding pass screen of one air segment.
 */
public interface BoardingPassMvpView extends MvpView {

    /**
     * One entry per traveller; an entry without a file path has no stored boarding pass yet.
     */
    void showBoardingPasses(String segmentTitle, List<BoardingPass> boardingPasses);

    /**
     * Called only for an entry whose path is non-null and whose file is still readable.
     */
    void openBoardingPass(String pathToFile);

    /**
     * Lets the user pick a file for the entry last clicked.
     */
    void selectBoardingPassFile();

    void showError(ErrorMessage errorMessage);
}
