/*
 * Models a video as either not uploaded, carrying contestant data and optional statuses, or
 * uploaded, carrying poster and video URLs.
 */
package app.presentable

import app.presence.UserStatus
import app.slotstatus.SlotUploadState

sealed class PresentableVideoState
{
    data class VideoNotUploaded(
        val contestantData: PresentableContestantData,
        val userStatus: UserStatus?,
        val slotStatus: SlotUploadState?) : PresentableVideoState()

    data class VideoUploaded(val posterImageUrl: String, val videoUrl: String) : PresentableVideoState()
}
