package com.talsano.surveys.entities.survey.theme

import androidx.annotation.ColorInt

/** The micro theme's colours: the answers' and the question's (text, dividers). */
data class MicroColorScheme(@ColorInt val answer: Int, @ColorInt val question: Int) : ColorScheme
