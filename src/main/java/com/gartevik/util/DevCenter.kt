/*
 * Exposes fixed feature switches; four are constant true.
 */
package com.gartevik.util

import android.content.Context

open class DevCenter(context: Context) {
    val isAdMechanismEnabled: Boolean = true
    /**
     * Private setter: this and isInterstitialEveryMinute can change only inside this class.
     */
    var isAirhelpEnabled: Boolean = false
        private set
    val isSupportRecoCarousel = true
    var isInterstitialEveryMinute: Boolean = false
        private set
    val isRatingDialogEnabled: Boolean = true
    val isTripUngroupEnabled: Boolean = true
}
