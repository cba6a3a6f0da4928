/*
 * Applies one playback event to the view model by updating the shared video state first. For play
 * and pause it then emits the matching command on the playback stream and calls
 * previewPlayPauseButtons. The end event only records the state and sends no command.
 */
package com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo

internal class HandleVideoPlaybackAction(
    private val event: RealtimeVideoEvent,
    private val viewModel: RealtimeDeductionWithVideoViewModelImpl
) {
    suspend fun invoke() {
        when (event) {
            RealtimeVideoEvent.PauseVideo -> {
                viewModel.videoState.value = viewModel.videoState.value.copy(isVideoPlaying = false)
                viewModel.playbackCommands.emit(VideoCommand.PauseVideo(null))

                viewModel.previewPlayPauseButtons()
            }

            RealtimeVideoEvent.PlayVideo -> {
                // Starting playback clears any forced overlay tooltip before the playing flag is
                // set.
                viewModel.controlsState.value =
                    viewModel.controlsState.value.copy(forceVideoOverlayTooltip = false)
                // wasVideoStarted is never reset here, because pause copies the state without
                // touching it.
                viewModel.videoState.value = viewModel.videoState.value.copy(
                    isVideoPlaying = true,
                    wasVideoStarted = true
                )

                viewModel.playbackCommands.emit(VideoCommand.PlayVideo(null))

                viewModel.previewPlayPauseButtons()
            }

            RealtimeVideoEvent.VideoEnded -> {
                viewModel.videoState.value = viewModel.videoState.value.copy(
                    isVideoPlaying = false,
                    isVideoEnded = true
                )
            }
        }
    }
}
