/*
 * Builds a reusable row from the view_manage_button layout that shows a title, an info text, a
 * count, a top divider and a chevron. XML attributes fill it at construction, and the three public
 * setters can change it later. Each setter hides its view when there is nothing to show, so the
 * row shrinks to what is set.
 */
package com.lanrenor.platinumleague.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanrenor.utils.dpToPx
import com.lanrenor.utils.setVisible
import com.elevien.R
import app.ui.binding.ManageWidgetBinding

class ManageButton(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: ManageWidgetBinding

    /**
     * Order matters: binding must be assigned before applyAttributes, because the setters it calls
     * write through binding.
     */
    init {
        val v = View.inflate(context, R.layout.view_manage_button, this)
        binding = ManageWidgetBinding.bind(v)
        applyAttributes(attrs)
        applyLayoutDefaults()
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ManageButton,
            0,
            0
        ).apply {
            // A missing string becomes empty, which hides that text view. A missing count becomes
            // 0, which hides the count. The divider and chevron stay visible unless their
            // attribute is present and false.
            setTitle(getString(4) ?: "")
            setInfo(getString(1) ?: "")
            setCount(getInt(0, 0))
            binding.manageWidgetTopDivider.setVisible(getBoolean(3, true))
            binding.manageWidgetChevronIcon.setVisible(getBoolean(2, true))
            // The TypedArray goes back to the pool here and must not be read after this call.
            recycle()
        }
    }

    private fun applyLayoutDefaults() {
        clipChildren = false
        clipToPadding = false
        // Padding is converted from dp: 16 on the left and right, 24 at the bottom and none on
        // top. Clipping is off, so children may draw into that padding and past the bounds.
        setPadding(16f.dpToPx(), 0f.dpToPx(), 16f.dpToPx(), 24f.dpToPx())
    }

    fun setTitle(title: String) {
        binding.manageWidgetTitle.text = title
        binding.manageWidgetTitle.setVisible(title.isNotBlank())
    }

    fun setInfo(info: String) {
        binding.manageWidgetInfo.text = info
        binding.manageWidgetInfo.setVisible(info.isNotBlank())
    }

    fun setCount(count: Int) {
        binding.manageWidgetCount.text = count.toString()
        // Only zero hides the count. A negative value such as -2 is shown as "-2".
        binding.manageWidgetCount.setVisible(count != 0)
    }
}
