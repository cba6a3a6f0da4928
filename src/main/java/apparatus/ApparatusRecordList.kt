/*
 * Holds recording options grouped by apparatus: a flag for recording others, plus a map from
 * apparatus id to tracks, each listing its contestant slots and per-slot options. getTracksFor
 * resolves the tracks for one apparatus, returning an empty list for a null or unknown id.
 */
package apparatus

import app.recorder2.Apparatus2

/*
 * Model for the list of contestant slots / recording options, grouped by apparatus.
 */
data class ApparatusRecordList(
    val canRecordOthers: Boolean,
    /*
     * key is apparatus id
     */
    val apparatusTracks: Map<String, List<ApparatusTrack>>
) {
    data class ApparatusTrack(
        val apparatusId: String,
        val apparatusName: String,
        val apparatusListName: String,
        val apparatusIconURI: String,
        val contestantSlots: List<ContestantSlot>,
        val apparatusSilhouette: Apparatus2?,
    ) {
        data class ContestantSlot(
            val contestantSlotId: String,
            val contestantId: String,
            val userId: String,
            val eventId: String,
            val isMySlot: Boolean,
            val displayName: String,
            val additionalDisplayName: String,
            val avatarURI: String,
            val hasToBeUpdated: Boolean,
            val apparatusOptions: Option,
            val searchIndex: String,
            val disableAudioOnRecording: Boolean
        )

        data class Option(
            val hasTwoAttempts: Boolean
        )
    }

    /**
     * The inner returns leave the function directly, so the run branch is reached only when
     * apparatusId is null; an id missing from the map also gives emptyList().
     */
    fun getTracksFor(apparatusId: String?): List<ApparatusTrack> {
        return apparatusId?.let {
            return apparatusTracks[apparatusId] ?: emptyList()
        } ?: kotlin.run {
            return emptyList()
        }
    }
}
