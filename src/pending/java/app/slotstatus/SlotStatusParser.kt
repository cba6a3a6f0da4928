package app.slotstatus

import com.lanrenor.platinumleague.shared.feature.slotstatus.SlotPhase
import ou.a_2
import kotlinx.datetime.Instant

fun parseSlotPhase(node: a_2?): SlotPhase = toSlotPhase(node)

fun parseSlotStatus(node: a_2): SlotStatus = toSlotStatus(node)

fun parseSlotStatusList(node: a_2): List<SlotStatus> = toSlotStatusList(node)

fun parseAllSlotStatuses(node: a_2): List<SlotStatus> = toAllSlotStatuses(node)

/**
 * The first matching entry wins, and a value of another type yields null rather than throwing.
 */
private fun findDouble(node: a_2?, key: String): Double? =
    node?.b()?.firstOrNull { it.c() == key }?.d() as? Double

private fun findString(node: a_2?, key: String): String? =
    node?.b()?.firstOrNull { it.c() == key }?.d() as? String

// Unparseable values are treated as missing.
private fun findDatetime(node: a_2?, key: String): Instant? =
    findString(node, key)?.let {
        runCatching {
            Instant.parse(it)
        }.getOrNull()
    }

/**
 * Always returns a meta object; without a "meta" entry every field is null.
 */
private fun parseSlotStatusMeta(node: a_2?) = run {
    SlotStatusMeta(
        datetime = findDatetime(node?.b()?.firstOrNull { it.c() == "meta" }, "datetime"),
        progress = findDouble(node?.b()?.firstOrNull { it.c() == "meta" }, "progress"),
        pace = findDouble(node?.b()?.firstOrNull { it.c() == "meta" }, "pace"),
        info = findString(node?.b()?.firstOrNull { it.c() == "meta" }, "info")
    )
}

/**
 * Matching ignores case, and a missing or unrecognised status maps to Unknown, so this never
 * returns null.
 */
private fun toSlotPhase(node: a_2?) =
    when (findString(node, "status")?.uppercase()) {
        "NOSTATUS" -> SlotPhase.NoStatus
        "NORECORDINGS" -> SlotPhase.NoRecordings
        "RECORDING" -> SlotPhase.Recording
        "UPLOADING" -> SlotPhase.Uploading
        "UNKNOWN" -> SlotPhase.Unknown
        "VIDEOPROCESSING" -> SlotPhase.VideoProcessing
        "UPLOADFAILED" -> SlotPhase.UploadFailed
        "VIDEOWAITINGFORUPLOAD" -> SlotPhase.VideoWaitingForUpload
        else -> SlotPhase.Unknown
    }

/**
 * Falls back to an empty slotId, so ids may be blank.
 */
private fun toSlotStatus(node: a_2) = SlotStatus(
    slotId = node.c() ?: "",
    status = toSlotPhase(node),
    meta = parseSlotStatusMeta(node)
)

private fun toSlotStatusList(node: a_2) = node.b().map { toSlotStatus(it) }

/**
 * Flattens two levels, keeping the nesting order.
 */
private fun toAllSlotStatuses(node: a_2) = node.b().flatMap { toSlotStatusList(it) }
