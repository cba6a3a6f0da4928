package app.survey.display

import android.content.res.Resources
import app.survey.util.isLargeScreen

object ResolutionUtils {
    fun isLargeResolution(resources: Resources): Boolean = resources.isLargeScreen()
}
