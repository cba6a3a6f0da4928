/*
 * A LinearLayout that acts as one checkable row in a filter list, holding a label, a chevron and a
 * radio indicator. The label comes either from layout attributes or from a TournamentListFilter
 * set through data, and the chevron and indicator visibility are exposed as Boolean properties.
 * The checked state drives which radio drawable is shown and notifies one optional listener. The
 * checked flag, the filter and the parent view state are all stored in one Bundle so they survive
 * recreation.
 */
package com.lanrenor.platinumleague.tournamentlist

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import android.widget.LinearLayout
import app.ui.binding.DateRangeFilterRadioButtonBinding
import com.lanrenor.platinumleague.shared.feature.tournamentlist.repository.model.TournamentListFilter
import com.elevien.R
import ui.spacing.textProperty
import ui.spacing.visibilityProperty

class DateRangeFilterRadioButton constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), Checkable {
    /**
     * Inflating with this view as parent puts the layout's children straight into this
     * LinearLayout.
     */
    private val binding: DateRangeFilterRadioButtonBinding =
        DateRangeFilterRadioButtonBinding.inflate(LayoutInflater.from(context), this)

    private val textProperty = binding.labelTv.textProperty()

    private val chevronVisibleDelegate = binding.chevronIv.visibilityProperty()

    private val radioButtonVisibleDelegate = binding.selectedIv.visibilityProperty()

    var text: CharSequence by textProperty

    /**
     * Setting a filter relabels the row through TournamentListFragment's formatFilter. A null
     * filter, or a null formatted result, leaves an empty label.
     */
    var data: TournamentListFilter? = null
        set(filter) {
            field = filter
            text = if (filter != null) {
                with(TournamentListFragment) { filter.formatFilter(context) } ?: ""
            } else ""
        }

    var isChevronVisible: Boolean by chevronVisibleDelegate

    var isRadioButtonVisible: Boolean by radioButtonVisibleDelegate

    /**
     * Starts false. Only setChecked updates the indicator image and the listener, so a row first
     * seen as unchecked shows whatever drawable the inflated layout has.
     */
    private var checked: Boolean = false

    private var checkedChangeListener: ((Boolean) -> Unit)? = null

    init {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) {
        // The indices follow the order of R.styleable.DateRangeFilterRadioButton. The defaults leave
        // the row unchecked, the chevron hidden and the radio indicator shown.
        context.obtainStyledAttributes(attrs, R.styleable.DateRangeFilterRadioButton, defStyleAttr, defStyleRes).apply {
            text = getText(1)
            isChecked = getBoolean(0, false)
            isChevronVisible = getBoolean(2, false)
            isRadioButtonVisible = getBoolean(3, true)
        }.recycle()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as? Bundle
        if (bundle != null) {
            // This writes the backing field directly, so neither the indicator image nor the
            // checked listener is touched during restore.
            checked = bundle.getBoolean(KEY_CHECKED)
            val restoredData: TournamentListFilter? = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(KEY_DATA, TournamentListFilter::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable(KEY_DATA)
            }
            // Rows labelled only through layout attributes keep their text when no filter was saved.
            if (restoredData != null) data = restoredData
            // The parent's own state was nested under KEY_SUPER_STATE by onSaveInstanceState and
            // must be unwrapped before it is handed up.
            super.onRestoreInstanceState(if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(KEY_SUPER_STATE, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION") bundle.getParcelable(KEY_SUPER_STATE)
            })
        } else {
            // State that is not a Bundle did not come from onSaveInstanceState, so no filter is
            // restored and the state goes to the parent unchanged.
            data = null
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // The capacity of three matches the three keys written below.
        val bundle = Bundle(3)
        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())
        bundle.putBoolean(KEY_CHECKED, checked)
        bundle.putParcelable(KEY_DATA, data)
        return bundle
    }


    override fun setChecked(checked: Boolean) {
        // Setting the current state again is a no-op, so the drawable and the listener change only
        // on a real change.
        if (isChecked == checked) return
        this.checked = checked

        if (checked) {
            binding.selectedIv.setImageResource(R.drawable.ic_radio_button_checked)
        } else {
            binding.selectedIv.setImageResource(R.drawable.ic_radio_button_unchecked)
        }

        checkedChangeListener?.invoke(checked)
    }

    /**
     * Toggling only ever checks the row, so tapping a checked row keeps it checked, as a radio
     * button does.
     */
    override fun toggle() = setChecked(true)

    override fun isChecked() = checked

    fun setOnCheckedChangeListener(listener: ((Boolean) -> Unit)?) {
        checkedChangeListener = listener
    }

    companion object {
        private const val KEY_SUPER_STATE = "superState"
        private const val KEY_CHECKED = "checked"
        private const val KEY_DATA = "data"
    }
}
