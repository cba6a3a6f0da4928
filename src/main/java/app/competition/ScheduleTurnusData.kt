/*
 * Holds one schedule turnus on one apparatus as a tree of immutable data classes. A turnus holds
 * rotations, a rotation may hold groups, a group may hold blocks, and each block holds contestant
 * slots. Every identifier and date in the tree is kept as a String.
 */
package app.competition

data class ScheduleTurnusData(
    val disciplineId: String,
    val apparatusId: String,
    val apparatusName: String,
    val scheduleTurnusId: String,
    val scheduleApparatusId: String,
    val turnusName: String,
    val turnusInfo: String?,
    val startDateTime: String?,
    val durationLabel: String?,
    val isLive: Boolean,
    val rotations: List<Rotation>
) {
    /**
     * rotationIndex is a String, so sorting rotations by it compares text and would put "10"
     * before "2". A null groups list is distinct from an empty one.
     */
    data class Rotation(
        val name: String,
        val rotationIndex: String,
        val groups: List<Group>?
    ) {
        data class Group(
            val title: String?,
            val colorFG: String?,
            val colorBG: String?,
            val blocks: List<Block>?
        ) {
            /**
             * Below rotations, contestantSlots is the only list that cannot be null, so a block
             * always carries a list, though it may be empty.
             */
            data class Block(
                val title: String?,
                val contestantSlots: List<ContestantSlot>
            ) {
                data class ContestantSlot(
                    val displayName: String,
                    val additionalDisplayName: String?,
                    val contestantSlotId: String
                )
            }
        }
    }
}
