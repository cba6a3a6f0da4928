/*
 * Shows a user avatar with a presence dot, a looping recording animation and a circular upload
 * ring whose size follows the view's measured height. Callers push state through updateState,
 * which switches the indicators, sets the holder margins and picks the ring mode. While the view
 * is attached, a global-layout listener reposts applySizes to rescale paddings and the ring.
 * Detaching stops the animation and the polling job, and attaching replays the last stored state
 * to restart them.
 */
package com.lanrenor.platinumleague.views.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus
import com.lanrenor.utils.dpToPx
import com.lanrenor.utils.loadUrl
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setInvisible
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import com.elevien.R
import app.ui.binding.ViewAvatarProgressBinding
import app.judge.getProgressPercent
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.slotstatus.SlotUploadState
import app.presence.UserStatus

class AvatarProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout's children directly to this ConstraintLayout.
     */
    private val binding = ViewAvatarProgressBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The poller runs on Default and switches to Main for each UI write; SupervisorJob keeps one
     * failed or cancelled child from cancelling the scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * These hold the last values given to updateState, so onAttachedToWindow can reapply them and
     * applySizes can choose the recording margin.
     */
    private var uploadStatus: SlotUploadState? = null
    private var user: UserStatus? = null

    /**
     * This is the measured height divided by baseSize. It stays 1 until the first layout runs
     * applySizes, so margins set by updateState before then use unscaled paddings.
     */
    private var scale = 1f

    // Restarts the recording animation each time it ends so it loops.
    private val recordingCallback = object : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable?) {
            // Posting defers the restart to the view's message queue instead of restarting inside
            // the end callback.
            post { recordingAnimation?.start() }
        }
    }

    /**
     * The listener is created in init but only registered in onAttachedToWindow; detach nulls it
     * and attach recreates it when missing.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var recordingAnimation: AnimatedVectorDrawableCompat? = null
    private var updateJob: Job? = null

    init {
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            scheduleSizeUpdate()
        }
        // create may return null, which is why every use of the animation is a safe call.
        recordingAnimation = AnimatedVectorDrawableCompat.create(context, R.drawable.anim_recording)
        binding.userRecordingStatus.background = recordingAnimation
    }

    private fun scheduleSizeUpdate() {
        // Posting runs applySizes after the current layout pass, so measuredHeight is settled and
        // margins are not changed inside the layout callback.
        binding.root.post {
            applySizes()
        }
    }

    // Scales paddings and progress ring to the measured size relative to the base size.
    private fun applySizes() {
        val avatarSize = binding.root.measuredHeight
        // Example: an 80dp-tall view gives scale 2, so the idle padding of 3dp becomes 6dp, the
        // recording padding becomes 12dp, the ring diameter is 80 - 12 = 68dp and the track is
        // 6dp.
        scale = avatarSize.toFloat() / baseSize
        val padding = (idlePadding * scale).roundToInt()

        val params = binding.avatarHolderCl.layoutParams as ConstraintLayout.LayoutParams
        val spacing = if (uploadStatus is SlotUploadState.Recording) {
            (recordingPadding * scale).roundToInt()
        } else {
            padding
        }
        params.setMargins(spacing, spacing, spacing, spacing)

        // The ring size always subtracts the idle padding on both sides, even while recording.
        binding.userUploadingProgressBar.setIndicatorSize(
            avatarSize - (2 * padding)
        )
        val trackThickness = (dpToPx(3f) * scale).roundToInt()
        binding.userUploadingProgressBar.trackThickness = trackThickness
    }

    // Polls the upload progress every 300 ms while the job is active.
    private fun updateUploadingStatus(uploadState: SlotUploadState.VideoUploading) {
        // Cancelling first keeps a single poller when updateState is called repeatedly with
        // uploading states.
        updateJob?.cancel()
        updateJob = scope.launch {
            while (isActive) {
                withContext(Dispatchers.Main) {
                    // Each tick re-reads the percent from the same state object. The loop ends
                    // only when a later state change or a detach cancels the job.
                    binding.userUploadingProgressBar.setProgressCompat(
                        getProgressPercent(uploadState),
                        true
                    )
                }
                delay(300)
            }
        }
    }

    fun updateState(status: SlotUploadState?, presence: UserStatus?) {
        uploadStatus = status
        user = presence
        val isRecording = status is SlotUploadState.Recording
        // The presence dot is hidden while recording, so the dot and the recording indicator never
        // show together.
        val isOnline = presence?.userStatus == AvatarUserStatus.ONLINE && !isRecording

        binding.userStatusBackground.setVisible(isOnline)
        binding.userStatus.setVisible(isOnline)
        binding.userRecordingStatus.setVisible(isRecording)

        val params = (binding.avatarHolderCl.layoutParams as ConstraintLayout.LayoutParams)

        // These margins use the current scale; applySizes makes the same choice again after the
        // next layout.
        if (isRecording) {
            recordingAnimation?.registerAnimationCallback(recordingCallback)
            recordingAnimation?.start()
            val spacing = (recordingPadding * scale).roundToInt()
            params.setMargins(spacing, spacing, spacing, spacing)
        } else {
            recordingAnimation?.unregisterAnimationCallback(recordingCallback)
            recordingAnimation?.stop()
            val spacing = (idlePadding * scale).roundToInt()
            params.setMargins(spacing, spacing, spacing, spacing)
        }

        when (status) {
            is SlotUploadState.VideoUploading -> {
                // Uploading shows a determinate ring in the warning colour and starts polling for
                // its percent.
                val type = R.color.warning
                binding.userUploadingProgressBar.apply {
                    setInvisible()
                    isIndeterminate = false
                    setIndicatorColor(ContextCompat.getColor(context, type))
                    show()
                    updateUploadingStatus(status)
                }
            }

            is SlotUploadState.VideoProcessing -> {
                // Processing has no percentage, so the ring runs indeterminate in the processing
                // colour and any upload poller is stopped.
                val type = R.color.processing
                binding.userUploadingProgressBar.apply {
                    setInvisible()
                    isIndeterminate = true
                    setIndicatorColor(ContextCompat.getColor(context, type))
                    show()
                }
                updateJob?.cancel()
                updateJob = null
            }

            else -> {
                // Any other state, including null, hides the ring and stops polling.
                binding.userUploadingProgressBar.setGone()
                updateJob?.cancel()
                updateJob = null
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (layoutListener == null) {
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener { scheduleSizeUpdate() }
        }
        layoutListener?.let { viewTreeObserver.addOnGlobalLayoutListener(it) }
        // The saved state is replayed only if updateState ran before, restarting the animation and
        // poller that detach stopped.
        if (uploadStatus != null || user != null) {
            updateState(uploadStatus, user)
        }
    }

    override fun onDetachedFromWindow() {
        // Detach releases the layout listener, the animation callback and the polling job.
        layoutListener?.let {
            viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        layoutListener = null
        recordingAnimation?.unregisterAnimationCallback(recordingCallback)
        recordingAnimation?.stop()
        updateJob?.cancel()
        updateJob = null
        super.onDetachedFromWindow()
    }

    fun setUserAvatar(url: String?) {
        binding.userImage.loadUrl(url, true, placeholder = R.drawable.ic_avatar_placeholder)
    }

    companion object {
        /**
         * Paddings are converted from dp to pixels; the idle padding is half the recording
         * padding, and both scale against a 40dp base avatar.
         */
        private val recordingPadding = dpToPx(6f)
        private val idlePadding = recordingPadding / 2f
        private val baseSize = dpToPx(40f)
    }
}
