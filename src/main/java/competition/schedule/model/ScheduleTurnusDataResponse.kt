/*
 * Decodes one turnus schedule as a tree: rotations hold optional groups, groups hold optional
 * blocks, and blocks hold contestant slots. Each nested class is annotated so
 * kotlinx.serialization generates its own serializer.
 */
package competition.schedule.model

import kotlinx.serialization.Serializable

/**
 * Only apparatusName has a default, so it alone may be absent from the input. Under default
 * settings, the other nullable fields must still be present, though their value may be null.
 */
@Serializable
data class ScheduleTurnusDataResponse(
    val disciplineId: String,
    val apparatusId: String,
    val apparatusName: String? = null,
    val scheduleTurnusId: String,
    val scheduleApparatusId: String,
    val turnusName: String,
    val turnusInfo: String?,
    val startDateTime: String?,
    val durationLabel: String?,
    val isLive: Boolean,
    val rotations: List<Rotation>
) {
    @Serializable
    data class Rotation(
        val name: String,
        val rotationIndex: String,
        val groups: List<Group>?
    ) {
        /**
         * The two colors default to null and may be omitted.
         */
        @Serializable
        data class Group(
            val title: String?,
            val colorFG: String? = null,
            val colorBG: String? = null,
            val blocks: List<Block>?
        ) {
            /**
             * The contestantSlots list cannot be null, unlike groups and blocks.
             */
            @Serializable
            data class Block(
                val title: String?,
                val contestantSlots: List<ContestantSlot>
            ) {
                @Serializable
                data class ContestantSlot(
                    val displayName: String,
                    val additionalDisplayName: String?,
                    val contestantSlotId: String
                )
            }
        }
    }
}
