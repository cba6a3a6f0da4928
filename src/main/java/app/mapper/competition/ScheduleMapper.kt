/*
 * Converts schedule API responses into app models and then into a presentable draw sheet.
 * mapSchedule walks apparatuses, their days and each day's turnuses, copying fields down the tree.
 * mapDraw copies a turnus with its rotations, groups, blocks and contestant slots in the same way.
 * buildDrawSheet runs on the result of mapDraw: it flattens each group's blocks into items and
 * merges some untitled groups into the group before them. toContestantSlots turns a slot list into
 * the shared presentable slot type.
 */
package app.mapper.competition

import app.competition.ScheduleApparatuses
import app.competition.ScheduleTurnusData
import app.sydazo.PresentableTurnusData
import com.lanrenor.platinumleague.shared.feature.competition.competition.PresentableManageScheduleContestantSlot
import com.lanrenor.platinumleague.shared.feature.ralribex.Apparatus
import competition.schedule.model.ScheduleApparatusesResponse
import competition.schedule.model.ScheduleTurnusDataResponse

/**
 * Arguments are positional, so their order must match the ScheduleTurnus constructor; a reorder
 * that keeps the types compatible would still compile but swap values.
 */
private fun mapContestant(turnus: ScheduleApparatusesResponse.ScheduleApparatus.ScheduleDay.ScheduleTurnus) =
    ScheduleApparatuses.ScheduleApparatus.ScheduleDay.ScheduleTurnus(
        turnus.scheduleTurnusId,
        turnus.scheduleApparatusId,
        turnus.turnusName,
        turnus.turnusInfo,
        turnus.startDateTime,
        turnus.durationLabel,
        turnus.canReorderGymnasts,
        turnus.isLive
    )

private fun mapGroup(day: ScheduleApparatusesResponse.ScheduleApparatus.ScheduleDay) =
    ScheduleApparatuses.ScheduleApparatus.ScheduleDay(
        day.date,
        day.turnuses.map { turnus -> mapContestant(turnus) }
    )

/**
 * The Apparatus entry is looked up from apparatusId converted with toInt, and the raw id is kept
 * beside it; days keep the order they have in the response.
 */
private fun mapRound(source: ScheduleApparatusesResponse.ScheduleApparatus) =
    ScheduleApparatuses.ScheduleApparatus(
        Apparatus.findById(source.apparatusId.toInt()),
        source.apparatusId,
        source.apparatusName,
        source.days.map { day -> mapGroup(day) }
    )

/**
 * Entry point for the apparatus schedule; the order of apparatuses in the response is kept.
 */
fun ScheduleApparatusesResponse.mapSchedule() =
    ScheduleApparatuses(
        apparatuses = apparatuses.map { mapRound(it) },
    )

private fun mapDrawSlot(slot: ScheduleTurnusDataResponse.Rotation.Group.Block.ContestantSlot) =
    ScheduleTurnusData.Rotation.Group.Block.ContestantSlot(
        displayName = slot.displayName,
        additionalDisplayName = slot.additionalDisplayName,
        contestantSlotId = slot.contestantSlotId
    )

private fun mapDrawMatch(block: ScheduleTurnusDataResponse.Rotation.Group.Block) =
    ScheduleTurnusData.Rotation.Group.Block(
        title = block.title,
        contestantSlots = block.contestantSlots.map { slot -> mapDrawSlot(slot) }
    )

/**
 * A null blocks list stays null rather than becoming empty, and buildDrawSheet treats it as a
 * group without items.
 */
private fun mapDrawGroup(group: ScheduleTurnusDataResponse.Rotation.Group) =
    ScheduleTurnusData.Rotation.Group(
        title = group.title,
        colorFG = group.colorFG,
        colorBG = group.colorBG,
        blocks = group.blocks?.map { block -> mapDrawMatch(block) }
    )

private fun mapDrawRound(round: ScheduleTurnusDataResponse.Rotation) =
    ScheduleTurnusData.Rotation(
        name = round.name,
        rotationIndex = round.rotationIndex,
        groups = round.groups?.map { group -> mapDrawGroup(group) }
    )

/**
 * Only apparatusName gets a default, an empty string when absent; every other field is copied as
 * is, and rotations is mapped without a null check.
 */
fun ScheduleTurnusDataResponse.mapDraw() =
    ScheduleTurnusData(
        disciplineId = disciplineId,
        apparatusId = apparatusId,
        apparatusName = apparatusName ?: "",
        scheduleApparatusId = scheduleApparatusId,
        scheduleTurnusId = scheduleTurnusId,
        turnusName = turnusName,
        turnusInfo = turnusInfo,
        startDateTime = startDateTime,
        durationLabel = durationLabel,
        isLive = isLive,
        rotations = rotations.map { round -> mapDrawRound(round) }
    )

/**
 * Builds one PresentableRotation per rotation, in input order; canReorderGymnasts comes from the
 * caller, not from this turnus data, and goes straight into the result.
 */
fun ScheduleTurnusData.buildDrawSheet(
    canReorderGymnasts: Boolean
): PresentableTurnusData {
    val drawSheetGroups = mutableListOf<PresentableTurnusData.PresentableRotation>()
    rotations.forEach { round ->
        val rotationMutable = mutableListOf<PresentableTurnusData.PresentableRotation.PresentableGroup>()
        // A rotation with null groups still yields a PresentableRotation, with an empty group
        // list.
        round.groups?.forEach { group ->
            val groupsMutable = mutableListOf<PresentableTurnusData.PresentableRotation.PresentableGroup.PresentableItem>()
            // Null blocks add nothing, so a group can end up with no items.
            group.blocks?.forEach { block ->
                // A titled block becomes one locked item spanning all of its slots
                block.takeIf { it.title != null }?.let {
                    // count is the number of slots the item stands for: a titled block with 3 slots gives
                    // one Locked item with count 3, an untitled one gives 3 Unlocked items with
                    // count 1.
                    groupsMutable.add(
                        PresentableTurnusData.PresentableRotation.PresentableGroup.PresentableItem(
                            type = PresentableTurnusData.ReorderMode.Locked,
                            displayName = it.title.orEmpty(),
                            color = null,
                            count = block.contestantSlots.size,
                        )
                    )
                } ?: run {
                    // Reached only for an untitled block: add returns a non-null Boolean, so the
                    // let branch never falls through to run. Each slot becomes its own item, and
                    // its color carries additionalDisplayName.
                    block.contestantSlots.forEach { slot ->
                        groupsMutable.add(
                            PresentableTurnusData.PresentableRotation.PresentableGroup.PresentableItem(
                                type = PresentableTurnusData.ReorderMode.Unlocked,
                                displayName = slot.displayName,
                                color = slot.additionalDisplayName,
                                count = 1,
                            )
                        )
                    }
                }
            }

            // Titled groups render Compact and untitled ones Expanded; only an Expanded group can
            // absorb a later group.
            val displayType = if (group.title == null) {
                PresentableTurnusData.DisplayMode.Expanded
            } else PresentableTurnusData.DisplayMode.Compact

            // An untitled group is merged into a preceding expanded group that already holds items of the same mode
            if (rotationMutable.size > 0 && group.title == null) {
                val lastGroup = rotationMutable.last()
                if (lastGroup.type == PresentableTurnusData.DisplayMode.Expanded) {
                    // Only the first new item's mode is compared, and a group that produced no
                    // items is not merged. Example: an expanded group holding Unlocked items absorbs
                    // a following untitled group whose first item is Unlocked.
                    val sameType = lastGroup.items.find { it.type == groupsMutable.firstOrNull()?.type }
                    // find takes the first match, so the matching item may sit anywhere in the
                    // last group and need not be its final item.
                    if (sameType != null) {
                        lastGroup.items.addAll(groupsMutable)
                        // The last group is taken out and put back at the end, so it keeps its
                        // place and the merged untitled group gets no entry of its own.
                        rotationMutable.removeAt(rotationMutable.lastIndex)
                        rotationMutable.add(lastGroup)
                    } else {
                        // The previous expanded group holds no item of the new group's first mode,
                        // so the untitled group stands on its own.
                        rotationMutable.add(
                            PresentableTurnusData.PresentableRotation.PresentableGroup(
                                title = group.title,
                                colorFG = group.colorFG,
                                colorBG = group.colorBG,
                                type = displayType,
                                items = groupsMutable
                            )
                        )
                    }
                } else {
                    rotationMutable.add(
                        PresentableTurnusData.PresentableRotation.PresentableGroup(
                            title = group.title,
                            colorFG = group.colorFG,
                            colorBG = group.colorBG,
                            type = displayType,
                            items = groupsMutable
                        )
                    )
                }
            } else {
                // The first group of a rotation and every titled group are always appended as new
                // groups.
                rotationMutable.add(
                    PresentableTurnusData.PresentableRotation.PresentableGroup(
                        title = group.title,
                        colorFG = group.colorFG,
                        colorBG = group.colorBG,
                        type = displayType,
                        items = groupsMutable
                    )
                )
            }
        }

        drawSheetGroups.add(
            PresentableTurnusData.PresentableRotation(
                rotationIndex = round.rotationIndex,
                rotationName = round.name,
                groups = rotationMutable
            )
        )
    }

    return PresentableTurnusData(canReorderGymnasts, drawSheetGroups)
}

/**
 * Keeps the list order and renames additionalDisplayName to additionalDisplayInfo.
 */
fun List<ScheduleTurnusData.Rotation.Group.Block.ContestantSlot>.toContestantSlots() =
    map {
        PresentableManageScheduleContestantSlot(
            displayName = it.displayName,
            additionalDisplayInfo = it.additionalDisplayName,
            contestantSlotId = it.contestantSlotId
        )
    }
