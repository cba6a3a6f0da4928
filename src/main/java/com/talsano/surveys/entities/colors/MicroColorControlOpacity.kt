package com.talsano.surveys.entities.colors

/** How strongly the micro theme's controls take the answer colour. */
enum class MicroColorControlOpacity(val opacityValue: Float) {
    AnswerBackground(0.1f),
    ShapeNotSelected(0.4f),
    Pressed(0.2f),
    Divider(0.2f),
    DatePickerOverlay(0.1f)
}
