package app.size

/** The target size to load the image into memory at. */
internal data class Size internal constructor(
    val width: Dimension,
    val height: Dimension,
) {

    /**
     * ORIGINAL leaves both dimensions Undefined, which is the value isOriginal tests for.
     */
    companion object {
        /**
         * Java callers see this as a static field.
         */
        @JvmField
        val ORIGINAL = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
