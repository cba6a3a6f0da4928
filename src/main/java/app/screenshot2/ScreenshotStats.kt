/*
 * Holds timing figures and window and surface counts for one screenshot, with hand-written value
 * equality over the eight constructor fields.
 */
package app.screenshot2

class ScreenshotStats(
    val totalTime: Float,
    val copyTime: Float,
    val windowCopyTime: Float,
    val surfaceCopyTime: Float,
    val finalDrawTime: Float,
    val windowCount: Int,
    val surfaceCount: Int,
    val sensitivityTime: Float
) {

    /**
     * Computed once from the other fields: total 100, copy 40, sensitivity 10 and final draw 20
     * give 30. Window and surface copy times are not subtracted, and otherTime is left out of
     * equals and hashCode.
     */
    val otherTime = totalTime - copyTime - sensitivityTime - finalDrawTime

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ScreenshotStats

        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps equals
        // consistent with Float.hashCode.
        if (totalTime.compareTo(other.totalTime) != 0) return false
        if (copyTime.compareTo(other.copyTime) != 0) return false
        if (windowCopyTime.compareTo(other.windowCopyTime) != 0) return false
        if (surfaceCopyTime.compareTo(other.surfaceCopyTime) != 0) return false
        if (finalDrawTime.compareTo(other.finalDrawTime) != 0) return false
        if (windowCount != other.windowCount) return false
        if (surfaceCount != other.surfaceCount) return false
        if (sensitivityTime.compareTo(other.sensitivityTime) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = totalTime.hashCode()
        result = 31 * result + copyTime.hashCode()
        result = 31 * result + windowCopyTime.hashCode()
        result = 31 * result + surfaceCopyTime.hashCode()
        result = 31 * result + finalDrawTime.hashCode()
        // Int counts serve as their own hashes.
        result = 31 * result + windowCount
        result = 31 * result + surfaceCount
        result = 31 * result + sensitivityTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScreenshotStats(totalTime=$totalTime, copyTime=$copyTime, windowCopyTime=$windowCopyTime, surfaceCopyTime=$surfaceCopyTime, finalDrawTime=$finalDrawTime, windowCount=$windowCount, surfaceCount=$surfaceCount, sensitivityTime=$sensitivityTime)"
    }

    companion object
}
