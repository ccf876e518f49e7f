/*
 * A CardView whose fixed layout height grows with the system font scale. setLayoutParams records
 * the first positive height it receives. Each getLayoutParams call rewrites the height from that
 * recorded value, so repeated reads do not compound the scaling.
 */
package com.gartevik.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.cardview.widget.CardView

class FontScaleCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var originalLayoutParamsHeight: Int? = null

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        if (params != null && params.height > 0 && originalLayoutParamsHeight == null) {
            originalLayoutParamsHeight = params.height
        }
        super.setLayoutParams(params)
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams? {
        return super.getLayoutParams()?.also { params ->
            if (originalLayoutParamsHeight != null && params.height > 0) {
                val fontScale = context.resources.getConfiguration().fontScale
                // With a base height of 100, font scale 1.0 gives 100, 1.3 gives 130, and 1.8
                // gives (1.8 + 0.2) × 100 = 200.
                val scale = when {
                    fontScale >= 1.7 -> fontScale + 0.2f
                    fontScale >= 1.3 -> fontScale
                    else -> 1f
                }


                // This changes the params object held by the view itself, not a copy.
                params.height = (originalLayoutParamsHeight!! * scale).toInt()
            }
        }
    }
}
