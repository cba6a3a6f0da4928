/*
 * Declares the contract that a realtime deduction video screen works against. Six observe methods
 * expose CFlow streams: overlay state, actions, static data, deductions, video data and playback
 * commands. The remaining void methods push player, session and scoring events in, such as
 * position saves, play and pause, deductions, undo and closing. No call order or state is fixed
 * here; subclasses decide how each command affects the observed streams.
 */
package app.judging.viewmodel;

import com.lanrenor.platinumleague.shared.core.BaseViewModel;
import com.lanrenor.platinumleague.shared.core.CFlow;
import com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo.RealtimeDeductionAction;
import com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo.RealtimeDeductionState;
import com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo.RealtimeVideoEvent;
import com.lanrenor.platinumleague.shared.feature.judging.realtimedeductionvideo.VideoCommand;

public abstract class DeductionVideoViewModel extends BaseViewModel {

    public abstract CFlow<PresentableDeductionVideoOverlayState> observeOverlayState();

    public abstract CFlow<RealtimeDeductionAction> observeActions();

    public abstract CFlow<PresentableRealtimeDeductionVideoStaticData> observeStaticData();

    public abstract CFlow<RealtimeDeductionState> observeDeductions();

    public abstract CFlow<PresentableRealtimeDeductionVideoData> observeVideoUrl();

    public abstract CFlow<VideoCommand> observePlaybackCommands();

    public abstract void setCallback(RealtimeVideoEvent callback);

    public abstract void savePlaybackPosition(long position);

    public abstract void setPlaying(boolean show);

    public abstract void pausePlayback();

    public abstract void startPlayback();

    public abstract void setRecordingLength(long recordingLength);

    public abstract void saveScore();

    public abstract void startSession();

    public abstract void stopSession();

    /**
     * The timestamp is passed with the deduction as a raw long; this contract does not fix its
     * unit or its relation to savePlaybackPosition.
     */
    public abstract void submitDeduction(DeductionScore deduction, long timestamp);

    public abstract void openScoreEntry();

    public abstract void finishVideo();

    public abstract void undoLastDeduction();

    public abstract void closePlayer();
}
