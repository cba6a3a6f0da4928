/*
 * Converts an apparatus record list response, whose fields may be null, into the
 * ApparatusRecordList model. map() defaults canRecordOthers to false and hands the groups to
 * private extensions that work down level by level: groups to tracks, tracks to contestant slots,
 * and slots to option flags. At each level a null string becomes "", a null boolean becomes false
 * and a null list becomes empty. The silhouette is looked up from the apparatus id and stays null
 * when no sport matches.
 */
package app.mapper.response

import apparatus.ApparatusRecordList
import app.recorder2.Apparatus2
import app.recorder3.ApparatusRecordListResponse

fun ApparatusRecordListResponse.map() : ApparatusRecordList = ApparatusRecordList(
    canRecordOthers = this.canRecordOthers ?: false,
    apparatusTracks = this.apparatusTracks.mapGroups()
)

/**
 * A null map gives an empty result, and a key with a null group is kept, mapped to an empty list.
 * Spaces in apparatusListName become non-breaking spaces, so text layout will not wrap the name at
 * them.
 */
private fun Map<String, List<ApparatusRecordListResponse.ApparatusTrack>?>?.mapGroups(): HashMap<String, List<ApparatusRecordList.ApparatusTrack>> {
    val resultGroups = HashMap<String, List<ApparatusRecordList.ApparatusTrack>>()
    this?.forEach { (fyid, apparatusResponse) ->
        val resultList =
            if (apparatusResponse != null) mutableListOf<ApparatusRecordList.ApparatusTrack>().apply {
                // this is safe because there is a not null check above
                apparatusResponse.forEach { apparatus ->
                    add(
                        ApparatusRecordList.ApparatusTrack(
                            apparatusId = apparatus.apparatusId ?: "",
                            apparatusName = apparatus.apparatusName ?: "",
                            apparatusListName = apparatus.apparatusListName?.replace(
                                ' ',
                                Typography.nbsp
                            ) ?: "",
                            apparatusIconURI = apparatus.apparatusIconURI ?: "",
                            contestantSlots = apparatus.contestantSlots.mapItems(),
                            apparatusSilhouette = apparatus.apparatusId.sportCode()
                        )
                    )
                }
            } else {
                emptyList()
            }

        // Entries land in a HashMap, so the response's key order is not preserved.
        resultGroups[fyid] = resultList
    }

    return resultGroups
}


/**
 * Slots keep the response's order.
 */
private fun List<ApparatusRecordListResponse.ApparatusTrack.ContestantSlot>?.mapItems(): List<ApparatusRecordList.ApparatusTrack.ContestantSlot> {
    return if (this != null) mutableListOf<ApparatusRecordList.ApparatusTrack.ContestantSlot>().apply {
        // this is safe because there is a not null check above
        this@mapItems.forEach { contestant ->
            add(
                ApparatusRecordList.ApparatusTrack.ContestantSlot(
                    contestantSlotId = contestant.contestantSlotId ?: "",
                    contestantId = contestant.contestantId ?: "",
                    userId = contestant.userId ?: "",
                    eventId = contestant.eventId ?: "",
                    isMySlot = contestant.isMySlot ?: false,
                    displayName = contestant.displayName ?: "",
                    additionalDisplayName = contestant.additionalDisplayName ?: "",
                    avatarURI = contestant.avatarURI ?: "",
                    hasToBeUpdated = contestant.hasToBeUpdated ?: false,
                    apparatusOptions = contestant.apparatusOptions.mapFlag(),
                    searchIndex = contestant.searchIndex ?: "",
                    disableAudioOnRecording = contestant.disableAudioOnRecording ?: false
                )
            )
        }
    } else emptyList()
}

/**
 * A missing option object still yields an Option with hasTwoAttempts false.
 */
private fun ApparatusRecordListResponse.ApparatusTrack.Option?.mapFlag(): ApparatusRecordList.ApparatusTrack.Option =
    ApparatusRecordList.ApparatusTrack.Option(
        hasTwoAttempts = this?.hasTwoAttempts ?: false
    )

/**
 * Vault and Floor each have two ids ("5"/"6" and "7"/"8"), and a null or unknown id such as "11"
 * gives null.
 */
private fun String?.sportCode(): Apparatus2? = when (this) {
    "1" -> Apparatus2.ParallelBars
    "2" -> Apparatus2.UnevenBars
    "3" -> Apparatus2.HorizontalBar
    "4" -> Apparatus2.Beam
    "5", "6" -> Apparatus2.Vault
    "7", "8" -> Apparatus2.Floor
    "9" -> Apparatus2.PommelHorse
    "10" -> Apparatus2.Rings
    else -> null
}
