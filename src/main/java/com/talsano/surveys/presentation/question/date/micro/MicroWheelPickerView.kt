/*
 * Turns a RecyclerView into a snapping wheel of strings and reports the item that settles at the
 * snap point. setupView must run first, since it installs the adapter that setWheelData and
 * setNewValue go through. selectedIndex holds the last reported or set position, so onValueChanged
 * fires only when the settled item changes.
 */
package com.talsano.surveys.presentation.question.date.micro

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.LinearSnapHelper
import com.elevien.R
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import wheel.MicroWheelPickerAdapter

class MicroWheelPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defAttrs: Int = 0) :
    FrameLayout(context, attrs, defAttrs) {

    var onValueChanged: ((String) -> Unit)? = null
    private val recyclerView: RecyclerView =
        inflate(context, R.layout.view_micro_wheel_picker, this).findViewById(R.id.view_micro_wheel_picker_recycler)
    /**
     * The inflated layout must give the RecyclerView a LinearLayoutManager, or this cast throws.
     */
    private val layoutManager = recyclerView.layoutManager as LinearLayoutManager
    private var adapter: MicroWheelPickerAdapter? = null
    private var selectedIndex = 0
    /**
     * Brings the nearest item to the center when scrolling ends; that item is the selection.
     */
    private val snapHelper = LinearSnapHelper().apply {
        this.attachToRecyclerView(recyclerView)
    }

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Checks only once scrolling stops, so positions passed during a fling are not
                // reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val snapPosition = findSnapPosition(snapHelper, recyclerView)
                    if (selectedIndex != snapPosition) {
                        adapter?.currentItems()?.get(snapPosition)?.let { value ->
                            onValueChanged?.invoke(value)
                            selectedIndex = snapPosition
                        }
                    }
                }
            }
        })
    }

    private fun findSnapPosition(helper: SnapHelper, recyclerView: RecyclerView): Int {
        // Returns NO_POSITION when there is no layout manager or no view to snap to.
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = helper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(snapView)
    }

    fun setNewValue(newValue: String) {
        adapter?.currentItems()?.indexOf(newValue)?.let {
            // Set before scrolling, so this item is not reported back as a user change once the
            // wheel is idle.
            selectedIndex = it
            layoutManager.scrollToPosition(it)
        }
    }

    fun setWheelData(data: List<String>) {
        // Replaces the items; callers then pick the shown value with setNewValue.
        adapter?.submitItems(data)
    }

    fun setupView(colorScheme: MicroColorScheme) {
        adapter = MicroWheelPickerAdapter(colorScheme)
        recyclerView.setAdapter(adapter)
    }
}
