package com.talsano.surveys.entities.attributes

import androidx.annotation.DrawableRes
import com.elevien.R

/** The mark beside a choice answer, unselected or selected. */
enum class MicroTalsanoSelectionType(@DrawableRes val drawableRes: Int) {
    RadioButton(R.drawable.survey_radio_off),
    RadioButtonSelected(R.drawable.survey_radio_on)
}
