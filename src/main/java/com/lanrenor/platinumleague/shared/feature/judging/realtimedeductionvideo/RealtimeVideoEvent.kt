/*
 * Playback events reported by the video: ended, started playing, or paused.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

sealed class RealtimeVideoEvent
{
    data object VideoEnded : RealtimeVideoEvent()
    data object PlayVideo : RealtimeVideoEvent()
    data object PauseVideo : RealtimeVideoEvent()
}
