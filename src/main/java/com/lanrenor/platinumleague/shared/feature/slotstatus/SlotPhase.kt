/*
 * Defines the fixed set of named phases a slot status can take.
 */
package com.lanrenor.platinumleague.shared.feature.slotstatus

enum class SlotPhase {
    NoRecordings,
    NoStatus,
    Recording,
    VideoWaitingForUpload,
    UploadFailed,
    Uploading,
    VideoProcessing,
    Unknown
}
