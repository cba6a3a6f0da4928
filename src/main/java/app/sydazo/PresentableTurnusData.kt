/*
 * Display model for one turnus: a reorder permission flag over rotations, which hold groups of
 * items tagged with DisplayMode or ReorderMode singletons.
 */
package app.sydazo

data class PresentableTurnusData(
    val canReorderGymnasts: Boolean,
    val rotations: List<PresentableRotation>
) {
    sealed interface ReorderMode {

        object Locked : ReorderMode
        object Unlocked : ReorderMode

    }

    sealed interface DisplayMode {

        object Expanded : DisplayMode
        object Compact : DisplayMode

    }

    data class PresentableRotation(
        val rotationIndex: String,
        val rotationName: String,
        val groups: List<PresentableGroup>
    ) {

        /**
         * The items list is mutable, so entries can be added or removed in place while the group's
         * other fields stay fixed.
         */
        data class PresentableGroup(
            val title: String?,
            val colorFG: String?,
            val colorBG: String?,
            val type: DisplayMode,
            val items: MutableList<PresentableItem>
        ) {

            /**
             * Not a data class, so equality and hashing go by identity rather than field values.
             */
            class PresentableItem(
                val type: ReorderMode,
                val displayName: String,
                val color: String?,
                val count: Int
            )

        }

    }
}
