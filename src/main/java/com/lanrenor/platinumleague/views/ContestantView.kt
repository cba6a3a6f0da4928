/*
 * Renders one contestant card: a video holder with a fading loading indicator and thumbnail, the
 * contestant's name, rank, label, scores and judging status, and a slot upload status line.
 * setContestantData fills the text views in one pass from a ContestantViewData, while bind stores
 * the slot status and starts a coroutine that rewrites the status line every second on the main
 * thread. Attaching to a window restarts that refresher from the stored status, and detaching
 * cancels it. Volume, full-screen and card clicks are passed on to callback properties that
 * callers assign.
 */
package com.lanrenor.platinumleague.views

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.judge.formatLastOnline
import app.judge.getStatusDescription
import app.judge.getStatusIcon
import app.judge.getStatusText
import app.presence.UserStatus
import app.slotstatus.SlotUploadState
import app.ui.binding.ContestantViewBinding
import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView
import com.lanrenor.utils.appendYouLabel
import com.lanrenor.utils.colorDelimitersOf
import com.lanrenor.utils.loadUrl
import com.elevien.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContestantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : OutlinedView(context, attrs, defStyleAttr) {

    private val binding = ContestantViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * SupervisorJob keeps a failed refresher from cancelling the scope, so later startSlotStatus
     * calls can still launch new jobs here.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Only bind records this value, and onAttachedToWindow restarts the refresher from it;
     * setSlotStatus starts a refresher without storing its argument.
     */
    private var slotStatus: SlotUploadState? = null
    /**
     * At most one refresher is tracked, and it is cancelled before any new one starts.
     */
    private var slotJob: Job? = null
    /**
     * Kept so a later visibility call can cancel a fade that is still running.
     */
    private var thumbnailAnimator: ObjectAnimator? = null

    var onVideoClicked: (() -> Unit)? = null

    init {
        binding.contestantVideoVv.isFocusable = false

        // Each lambda reads its listener property at click time, so listeners assigned after
        // construction still receive clicks.
        binding.volumeToggle.setOnClickListener { volumeToggleListener?.invoke() }
        binding.screenToggle.setOnClickListener { fullScreenToggleListener?.invoke() }
        rootView.setOnClickListener { onVideoClicked?.invoke() }
    }

    fun getVideoHolder(): FrameLayout {
        return binding.contestantVideoVv
    }

    /**
     * The text is checked only once here: if it is blank, the line is hidden and no job starts.
     * Otherwise the icon is set once and the loop recomputes the text and description on every
     * tick.
     */
    private fun startSlotStatus(status: SlotUploadState?) {
        slotJob?.cancel()
        val statusText = getStatusText(status, context)
        if (statusText.isBlank()) {
            binding.contestantSlotStatus.isGone = true
        } else {
            binding.contestantSlotStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(getStatusIcon(status, context), null, null, null)
            // refreshes the status line once per second while the scope is active
            slotJob = scope.launch(Dispatchers.IO) {
                while (isActive) {
                    // Views are touched only on Main, while the wait between ticks runs on IO.
                    withContext(Dispatchers.Main) {
                        val statusDescription = getStatusDescription(status, context)
                        val statusText = getStatusText(status, context)
                        // Visibility is reapplied on each tick, so the line hides or shows again
                        // whenever the recomputed text changes between blank and non-blank.
                        binding.contestantSlotStatus.isVisible = statusText.isNotBlank()
                        binding.contestantSlotStatus.text = "$statusText $statusDescription"
                    }
                    // One update per second; cancelling the job makes delay throw, which ends the
                    // loop.
                    delay(1000.toLong())
                }
            }
        }
    }

    fun fadeOutVideoLoading() {
        // Cancelling first stops a running fade-in from showVideoLoading so the two animations
        // don't compete.
        binding.videoLoadingAnimation.animate().cancel()
        binding.videoLoadingAnimation.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                // Once the 200 ms fade ends, the view is removed from layout and its alpha stays
                // at 0, ready for the next fade-in.
                binding.videoLoadingAnimation.isGone = true
                binding.videoLoadingAnimation.alpha = 0f
            }
            .start()
    }

    var volumeToggleListener: (() -> Unit)? = null

    var fullScreenToggleListener: (() -> Unit)? = null

    /**
     * Restarts the refresher for this status without storing it, so a later reattach uses the
     * status last passed to bind.
     */
    fun setSlotStatus(slotStatus: SlotUploadState) {
        startSlotStatus(slotStatus)
    }

    /**
     * The stored status lets the refresher resume after the view is detached and reattached.
     */
    fun bind(slotStatus: SlotUploadState?, userStatus: UserStatus?) {
        this.slotStatus = slotStatus

        binding.contestantAvatar.updateState(slotStatus, userStatus)
        startSlotStatus(slotStatus)
    }

    fun showVideoLoading() {
        // Alpha is reset to 0 before the view is made visible, so the fade-in always starts from
        // transparent, even if a fade-out was halfway done.
        binding.videoLoadingAnimation.animate().cancel()
        binding.videoLoadingAnimation.alpha = 0f
        binding.videoLoadingAnimation.isVisible = true
        binding.videoLoadingAnimation.animate()
            .alpha(1f)
            .setStartDelay(50)
            .setDuration(200)
            .start()
    }

    /**
     * The stored status is kept, so reattaching the view starts the refresher again.
     */
    fun stopSlotStatus() {
        slotJob?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With no status ever bound, nothing restarts.
        val status = slotStatus ?: return
        startSlotStatus(status)
    }

    override fun onDetachedFromWindow() {
        // The job is cancelled before super runs so no tick writes to a detached view.
        slotJob?.cancel()
        slotJob = null
        super.onDetachedFromWindow()
    }

    fun setContestantData(data: ContestantViewData) {
        binding.videoHolderCl.isVisible = data.canViewVideo
        binding.videoThumbnail.loadUrl(data.posterImageUri)

        // The rank shows only for positions of 1 or more; null or 0 hides it.
        binding.contestantRanking.isVisible = data.position != null && data.position > 0
        binding.contestantRanking.text = data.position.toString()
        binding.contestantName.text =
            if (data.isMySlot) data.displayName.appendYouLabel(context) else data.displayName
        binding.contestantAvatar.setUserAvatar(data.avatarUrl)
        updateLabel(label = data.additionalDisplayName, userStatus = data.userStatus)
        binding.finalScoreTv.isVisible =
            data.canViewFinalScore && !data.finalScore.isNullOrEmpty()
        // The text is set only when the view is shown, so a hidden view keeps its earlier text.
        if (data.canViewFinalScore && !data.finalScore.isNullOrEmpty()) {
            binding.finalScoreTv.text = data.finalScore
        }
        // Only null is checked here, so an empty string still shows this view whenever velte-vel
        // mode is off.
        binding.finalDScoreTv.isVisible =
            data.canViewFinalScore && !data.showVelteVel && data.finalDScore != null
        if (data.canViewFinalScore && !data.showVelteVel && data.finalDScore != null) {
            binding.finalDScoreTv.text = data.finalDScore
        }
        binding.editedTv.isVisible = data.showScoreEdited && !data.showVelteVel
        binding.userJudgingStatusesTv.text = data.judgingStatusLabel
        binding.userJudgingStatusesTv.isVisible = data.judgingStatusLabel != null

        // Null scores count as an empty list, which hides the details.
        updateScores(
            showVelteVel = data.showVelteVel,
            canViewFinalScore = data.canViewFinalScore,
            scores = data.scores ?: emptyList()
        )
    }

    fun setFullScreenAndMuteControlsVisibility(isVisible: Boolean) {
        binding.screenToggle.isVisible = isVisible
        binding.volumeToggle.isVisible = isVisible
    }

    fun setIsMuted(isMuted: Boolean) {
        // The selected state means sound is on, so it is the inverse of isMuted.
        binding.volumeOffOn.isSelected = !isMuted
    }

    /**
     * A blank label hides the view. The last-seen add-on is used only when the status is OFFLINE
     * and formatLastOnline returns a value; a null or online status shows the bare label.
     */
    private fun updateLabel(label: String, userStatus: UserStatus?) {
        if (label.isNotBlank()) {
            val shouldShowOfflineLabel = userStatus?.userStatus == AvatarUserStatus.OFFLINE
            val formattedTimeSinceLastSeen = userStatus?.let { formatLastOnline(it, context) }
            val fullLabel = if (shouldShowOfflineLabel && formattedTimeSinceLastSeen != null) {
                context.getString(R.string.contestant_last_seen_add_on, label, formattedTimeSinceLastSeen)
            } else {
                label
            }
            binding.contestantLabel.text = fullLabel
            binding.contestantLabel.isVisible = true
        } else {
            binding.contestantLabel.isVisible = false
        }
    }

    /**
     * Each score entry becomes one line, and the joined text has its delimiters coloured. The
     * final-score prefix is allowed only when there is more than one entry.
     */
    private fun updateScores(
        showVelteVel: Boolean,
        canViewFinalScore: Boolean,
        scores: List<ContestantViewData.Scores>
    ) {
        binding.contestantScoresDetails.isVisible =
            showVelteVel && scores.isNotEmpty()
        if (showVelteVel && scores.isNotEmpty()) {
            val formattedScores = scores.joinToString("\n") {
                buildScoresString(context, canViewFinalScore, it, scores.size > 1)
            }
            binding.contestantScoresDetails.text = formattedScores.colorDelimitersOf(context)
        }
    }

    fun setThumbnailVisibility(isVisible: Boolean) {
        // Cancelling first stops a pending fade-out from pulling alpha back down after it is set
        // to 1.
        thumbnailAnimator?.cancel()
        if (isVisible) {
            binding.videoThumbnail.alpha = 1f
        } else {
            // The fade runs from the current alpha, not from 1, so hiding a half-faded thumbnail
            // does not flash it back to full opacity first; it waits 200 ms, then fades over 300
            // ms.
            thumbnailAnimator = ObjectAnimator.ofFloat(
                binding.videoThumbnail,
                "alpha",
                binding.videoThumbnail.alpha,
                0f
            ).apply {
                startDelay = 200
                duration = 300
                start()
            }
        }
    }

    fun setVideoVisible(visible: Boolean) {
        binding.videoHolderCl.isVisible = visible
    }

    /**
     * All the values setContestantData draws from; its nullable strings mostly decide whether
     * their views are shown at all.
     */
    data class ContestantViewData(
        val displayName: String,
        val additionalDisplayName: String,
        val avatarUrl: String?,
        val judgingStatusLabel: String?,
        val position: Int?,
        val finalScore: String?,
        val finalDScore: String?,
        val scores: List<Scores>?,
        val showVelteVel: Boolean,
        val showScoreEdited: Boolean,
        val canViewFinalScore: Boolean,
        val canViewVideo: Boolean,
        val canViewPosterImage: Boolean,
        val posterImageUri: String?,
        val videoUri: String?,
        val isMySlot: Boolean,
        val userStatus: UserStatus? = null,
        val slotStatus: SlotUploadState? = null,
    ) {
        data class Scores(
            val time: String?,
            val difficulty: String?,
            val execution: String?,
            val penalty: String?,
            val finalScore: String?,
        )
    }

    companion object {

        /**
         * The parts are joined in the order difficulty, time, execution, penalty, and null parts
         * become empty strings, so each part keeps its position. For example, a null time yields
         * difficulty, delimiter, delimiter, execution, delimiter, penalty. With canViewFinalScore
         * set, several entries and a non-empty final score, the line becomes the final score, a
         * space, the hyphen delimiter, a space, then those parts.
         */
        private fun buildScoresString(context: Context, canViewFinalScore: Boolean, scores: ContestantViewData.Scores, useRankIndex: Boolean): String {
            val dotDelimiter = context.getString(R.string.dot_delimiter)
            val hyphenDelimiter = context.getString(R.string.hyphen_delimiter)

            val scoreString = listOf(scores.difficulty, scores.time, scores.execution, scores.penalty)
                .joinToString(dotDelimiter) { it.orEmpty() }

            return if (canViewFinalScore && useRankIndex && !scores.finalScore.isNullOrEmpty()) {
                "${scores.finalScore} $hyphenDelimiter $scoreString"
            } else {
                scoreString
            }
        }
    }
}
