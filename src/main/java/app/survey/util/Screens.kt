package app.survey.util

import android.content.res.Resources

/** A tablet: at least 600 dp on its shortest side. */
fun Resources.isLargeScreen(): Boolean = configuration.smallestScreenWidthDp >= 600
