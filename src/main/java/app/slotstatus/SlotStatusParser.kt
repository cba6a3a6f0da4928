/*
 * Turns Firebase Realtime Database snapshots into SlotStatus values. The public extensions hand
 * off to private helpers that nest: toAllSlotStatuses flattens the list from each child,
 * toSlotStatusList maps each child to a SlotStatus, and toSlotStatus reads the node's key, its
 * "status" child as a SlotPhase and the fields of its "meta" child. Missing or mistyped values
 * become null instead of throwing.
 */
package app.slotstatus

import com.lanrenor.platinumleague.shared.feature.slotstatus.SlotPhase
import dev.gitlive.firebase.database.DataSnapshot
import kotlinx.datetime.Instant

fun DataSnapshot?.parseSlotPhase(): SlotPhase = toSlotPhase(this)

fun DataSnapshot.parseSlotStatus(): SlotStatus = toSlotStatus(this)

fun DataSnapshot.parseSlotStatusList(): List<SlotStatus> = toSlotStatusList(this)

fun DataSnapshot.parseAllSlotStatuses(): List<SlotStatus> = toAllSlotStatuses(this)

/**
 * Uses the first child with a matching key, and widens any Number, so a stored 3 becomes 3.0.
 */
private fun findDouble(node: DataSnapshot?, key: String): Double? =
    (node?.children?.firstOrNull { it.key == key }?.value as? Number)?.toDouble()

private fun findString(node: DataSnapshot?, key: String): String? =
    node?.children?.firstOrNull { it.key == key }?.value as? String

// Unparseable values are treated as missing.
private fun findDatetime(node: DataSnapshot?, key: String): Instant? =
    findString(node, key)?.let {
        runCatching {
            Instant.parse(it)
        }.getOrNull()
    }

/**
 * With no "meta" child this still returns a SlotStatusMeta, with every field null.
 */
private fun parseSlotStatusMeta(node: DataSnapshot?) = run {
    SlotStatusMeta(
        datetime = findDatetime(node?.children?.firstOrNull { it.key == "meta" }, "datetime"),
        progress = findDouble(node?.children?.firstOrNull { it.key == "meta" }, "progress"),
        pace = findDouble(node?.children?.firstOrNull { it.key == "meta" }, "pace"),
        info = findString(node?.children?.firstOrNull { it.key == "meta" }, "info")
    )
}

/**
 * Matching ignores case, so "uploading" gives Uploading; a missing status or any other text falls
 * back to Unknown.
 */
private fun toSlotPhase(node: DataSnapshot?) =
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
 * A node with a null key gets an empty slotId.
 */
private fun toSlotStatus(node: DataSnapshot) = SlotStatus(
    slotId = node.key ?: "",
    status = toSlotPhase(node),
    meta = parseSlotStatusMeta(node)
)

private fun toSlotStatusList(node: DataSnapshot) = node.children.map { toSlotStatus(it) }

private fun toAllSlotStatuses(node: DataSnapshot) = node.children.flatMap { toSlotStatusList(it) }
