package util

/** Bounds numbers to a range: the scale of a pinch zoom, a span count, progress and upload percentages. */
object ValueClamp {
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    fun clamp(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)

    fun clamp(value: Int, min: Int): Int = value.coerceAtLeast(min)

    fun atLeast(value: Long, min: Long): Long = value.coerceAtLeast(min)

    /** The whole percentage that part is of total, 0 while the total is unknown. */
    fun percentOf(part: Long, total: Long): Int = if (total <= 0L) 0 else (part * 100 / total).toInt()
}
