package com.talsano.surveys.entities.survey.theme

/** A survey theme's colours; each theme has its own kind. */
interface ColorScheme
