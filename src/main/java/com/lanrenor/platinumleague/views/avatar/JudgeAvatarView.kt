/*
 * Shows a judge's role label tinted with a role-derived color, an online/offline indicator and,
 * while the judge's slot phase is Judging, a dashed rotating outline around the label. Each
 * working setJudge overload derives a color, sets and tints the label, then calls setJudgeStatus
 * and applyPhase in that order. applyPhase installs the outline drawable, and applyStroke restyles
 * it and starts the rotation. The rotation is tied to window attachment: it restarts on attach and
 * is cleared on detach, and both steps do nothing while the wrapper has no background.
 */
package com.lanrenor.platinumleague.views.avatar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.judge.getColor
import app.judge.getColorForSlot
import app.judge.getRoleColor
import com.lanrenor.platinumleague.shared.feature.judgestatus.JudgeSlotPhase
import com.lanrenor.platinumleague.shared.feature.presence.AvatarUserStatus
import com.lanrenor.utils.dpToPxInt
import com.lanrenor.utils.setGone
import com.lanrenor.utils.setVisible
import com.lanrenor.utils.show
import com.lanrenor.utils.tintDrawable
import com.elevien.R
import app.ui.binding.ViewJudgeBinding
import app.judge2.JudgeAvatarViewJudge
import app.judge3.JudgeStatus
import app.presence.UserStatus

class JudgeAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    sealed class JudgeSource

    data class JudgeAvatarViewData(
        val judgeRole: String,
        val judgeStatus: JudgeStatus?,
        val userStatus: UserStatus
    )


    /**
     * Inflated straight into this layout with attachToParent set to true, so this view's children
     * come from the binding layout.
     */
    private val binding: ViewJudgeBinding = ViewJudgeBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * One interpolator, created on first use and shared by every rotation animation loaded later,
     * so the spin runs at a constant speed.
     */
    private val linearInterpolator: LinearInterpolator by lazy { LinearInterpolator() }

    /**
     * Any status other than OFFLINE or ONLINE hides both indicators.
     */
    private fun setJudgeStatus(status: AvatarUserStatus) {
        binding.apply {
            statusOffline.root.setVisible(status == AvatarUserStatus.OFFLINE)
            statusOnline.root.setVisible(status == AvatarUserStatus.ONLINE)
        }
    }

    /**
     * Both branches set the label margins, so switching from Judging to another phase removes the
     * 4dp inset again. Any exception, such as the background cast in applyStroke failing, is
     * swallowed by runCatching and leaves the view partly styled.
     */
    private fun applyPhase(status: JudgeStatus?, color: Int) {
        // Failures while styling the wrapper are ignored.
        runCatching {
            val phase: JudgeSlotPhase? = status?.judgeSlotPhase

            if (phase == JudgeSlotPhase.Judging) {
                binding.dottedWrapper.show()

                // If the outline drawable cannot be loaded, the wrapper is still shown, but no
                // stroke, rotation or margin change is applied.
                ContextCompat.getDrawable(context, R.drawable.outline)?.let {
                    binding.dottedWrapper.background = it
                    applyStroke(color, binding.dottedWrapper)

                    (binding.judgeTypeTv.layoutParams as MarginLayoutParams).apply {
                        setMargins(
                            4.dpToPxInt(),
                            4.dpToPxInt(),
                            4.dpToPxInt(),
                            4.dpToPxInt()
                        )
                    }
                }
            } else {
                binding.dottedWrapper.setGone()
                (binding.judgeTypeTv.layoutParams as MarginLayoutParams).apply {
                    setMargins(
                        0.dpToPxInt(),
                        0.dpToPxInt(),
                        0.dpToPxInt(),
                        0.dpToPxInt()
                    )
                }
            }
        }
    }

    /**
     * color is a color resource id and is resolved here. The stroke is 2dp wide, with 4dp dashes
     * and 2dp gaps. The background must be a GradientDrawable, or the cast throws.
     */
    private fun applyStroke(color: Int, view: View) {
        val drawable = view.background as GradientDrawable
        drawable.setStroke(
            2.dpToPxInt(),
            ContextCompat.getColor(context, color),
            4.dpToPxInt().toFloat(),
            2.dpToPxInt().toFloat()
        )
        startRotation()
    }

    private fun startRotation() {
        if (binding.dottedWrapper.background == null) return
        AnimationUtils.loadAnimation(binding.dottedWrapper.context, R.anim.rotate_anim).also {
            it.interpolator = linearInterpolator
            binding.dottedWrapper.startAnimation(it)
        }
    }

    private fun stopRotation() {
        if (binding.dottedWrapper.background == null) return
        binding.dottedWrapper.clearAnimation()
    }

    /**
     * Animations are cleared on detach, so reattaching restarts the spin whenever an outline
     * background is set.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startRotation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopRotation()
    }

    /**
     * The color is derived once and used for both the label tint and the outline stroke, so the
     * two always match.
     */
    fun setJudge(judge: JudgeAvatarViewData) {
        val color = judge.getColorForSlot()

        binding.judgeTypeTv.text = judge.judgeRole
        binding.judgeTypeTv.background?.apply {
            tintDrawable(color, context)
        }

        setJudgeStatus(judge.userStatus.userStatus)
        applyPhase(judge.judgeStatus, color)
    }

    fun setJudge(judge: JudgeSource) {
        judge.getColor()

        // No subtype of JudgeSource is handled here.
        throw NullPointerException()
    }

    /**
     * Follows the same flow as the JudgeAvatarViewData overload, but reads the role, status and
     * color from a JudgeAvatarViewJudge.
     */
    fun setJudge(judge: JudgeAvatarViewJudge) {
        val color = judge.getRoleColor()
        binding.judgeTypeTv.text = judge.role
        binding.judgeTypeTv.background?.apply {
            tintDrawable(color, context)
        }
        setJudgeStatus(judge.status)
        applyPhase(judge.judgeStatus, color)
    }
}
