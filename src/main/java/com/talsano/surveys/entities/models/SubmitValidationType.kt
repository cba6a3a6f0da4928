package com.talsano.surveys.entities.models

/** How the submit button shows while the answers can't be submitted yet. */
enum class SubmitValidationType { HIDDEN, DISABLED }
