/*
 * Serializable response model that groups apparatus tracks under string keys, each track carrying
 * its contestant slots with per-slot options, next to two permission flags.
 */
package app.recorder3

import kotlinx.serialization.Serializable

/**
 * Nearly every field is nullable, down to the map and its list values, so readers must handle null
 * at each level.
 */
@Serializable
data class ApparatusRecordListResponse(
    val canRecordNew: Boolean?,
    val canRecordOthers: Boolean?,
    val apparatusTracks: HashMap<String, ArrayList<ApparatusTrack>?>?
) {
    @Serializable
    data class ApparatusTrack(
        val apparatusId: String?,
        val apparatusName: String?,
        val apparatusListName: String?,
        val apparatusIconURI: String?,
        val contestantSlots: List<ContestantSlot>?,
    ) {
        /**
         * apparatusOptions is the only non-nullable field, so a JSON null there makes decoding
         * fail.
         */
        @Serializable
        data class ContestantSlot(
            val contestantSlotId: String?,
            val contestantId: String?,
            val userId: String?,
            val eventId: String?,
            val isMySlot: Boolean?,
            val displayName:String?,
            val additionalDisplayName:String?,
            val avatarURI: String?,
            val hasToBeUpdated: Boolean?,
            val apparatusOptions: Option,
            val searchIndex: String?,
            val disableAudioOnRecording: Boolean?
        )

        /**
         * Holds one nullable flag, so hasTwoAttempts may still be null.
         */
        @Serializable
        data class Option(
            val hasTwoAttempts: Boolean?
        )
    }

}
