/*
 * Adds a ScreenshotStats factory in which every numeric argument is zero.
 */
package bitmaps

import app.screenshot2.ScreenshotStats

fun ScreenshotStats.Companion.createEmpty(): ScreenshotStats {

    return ScreenshotStats(0.0f,0.0f,0.0f,0.0f,0.0f,0,0,0.0f)

}
