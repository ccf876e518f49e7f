/*
 * Marks the point in the trip list where trips that are not future or ongoing give way to future
 * or ongoing ones, by drawing a line under the last such earlier trip. getItemOffsets reserves
 * extra space below that item, and onDrawOver paints the drawable inside that space. Both use
 * isBorderBetweenTripStates, so they always pick the same items. The RecyclerView's adapter must
 * be a TriplistAdapter.
 */
package com.gartevik.ui.triplist

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.gartevik.R
import com.gartevik.network.model.common.Trip

class TriplistItemDividerDecoration constructor(private val divider: Drawable): RecyclerView.ItemDecoration() {

    private val bounds = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return

        for(i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isBorderBetweenTripStates(parent, child)) {
                layoutManager.getDecoratedBoundsWithMargins(child, bounds)

                // The line sits one margin above the bottom of the space added by getItemOffsets,
                // which is the divider height plus two margins. With bounds.bottom 500, height 2
                // and margin 8, the reserved band is 482–500, and the line spans 490–492, leaving
                // 8 px above and 8 px below it.
                val top = bounds.bottom - divider.intrinsicHeight - parent.resources.getDimensionPixelSize(R.dimen.triplist_item_separator_line_topBottom_margin)
                val bottom = top + divider.intrinsicHeight
                val textStart = parent.paddingStart
                // The line runs horizontally from the parent's start padding to its width minus
                // its end padding, not across the child's own bounds.
                val endStart = parent.width - parent.paddingEnd

                divider.setBounds(textStart, top, endStart, bottom)
                divider.draw(canvas)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // this must be in sync with the onDrawOver code, otherwise the divider will show in a wrong place
        if (isBorderBetweenTripStates(parent, view)) {
            val margins = parent.resources.getDimensionPixelSize(R.dimen.triplist_item_separator_line_topBottom_margin) * 2
            // The code adds to outRect.bottom rather than assigning it, so offsets already in
            // outRect are kept.
            outRect.bottom += divider.intrinsicHeight + margins
        }
    }

    private fun isBorderBetweenTripStates(parent: RecyclerView, child: View) : Boolean {
        val currentItemPosition = parent.getChildAdapterPosition(child)
        // Views that are being removed or are not yet bound have no adapter position, so they get
        // no divider.
        if(currentItemPosition == RecyclerView.NO_POSITION) return false
        val adapter = parent.adapter as TriplistAdapter
        val currentItem = adapter.itemForPosition(currentItemPosition)
        // For the last item the next lookup can return null, so the list never ends with a
        // divider.
        val nextItem = adapter.itemForPosition(currentItemPosition + 1)
        if(currentItem == null || nextItem == null
                || currentItem.data() !is Trip
                || nextItem.data() !is Trip) return false
        val currentTrip = currentItem.data() as Trip
        val nextTrip = nextItem.data() as Trip

        // True only for a trip that is not future or ongoing followed directly by one that is.
        return !currentTrip.isFutureOrOngoing() && nextTrip.isFutureOrOngoing()
    }

}
