/*
 * Play and pause commands for the player, each with an optional position in seconds.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

sealed class VideoCommand {
    data class PlayVideo(val positionSeconds: Long?) : VideoCommand()
    data class PauseVideo(val positionSeconds: Long?) : VideoCommand()
}
