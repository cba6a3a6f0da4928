/*
 * Builds onboarding tooltips for the Balloon library from three private templates: a two-button
 * balloon, a rotated two-button balloon and a full-width balloon with one "got it" text control.
 * Each public builder reads its title, description and button strings from resources and hands
 * them to one template. A template configures a Balloon.Builder, binds it to the lifecycle owner
 * and builds it. It then fills the title, description and buttons in the content view. Every click
 * handler dismisses the balloon before running the caller's callback, and callers receive the
 * built Balloon to show where they choose.
 */
package com.lanrenor.utils

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.elevien.R
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.overlay.BalloonOverlayCircle

/**
 * Holds no state between calls, so each public builder returns a new Balloon.
 */
object BalloonTooltipsUtils {
    /**
     * Builds the standard two-button tooltip. offset takes a colour resource id (default
     * R.color.overlayLight) and is passed to setOverlayPaddingColorResource unchanged. sizeDp is converted to pixels before
     * being wrapped in BalloonOverlayCircle.
     */
    private fun buildConfirmCancelBalloon(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        title: String,
        description: String,
        confirmText: String?,
        cancelText: String?,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        sizeDp: Float = 20f,
        offset: Int = R.color.overlayLight,
        showCounts: Int? = null,
        preferenceName: String? = null
    ): Balloon {
        // Declared before the builder so the click lambdas below can refer to it; it is assigned
        // before any listener is created, so a click never finds it uninitialised.
        lateinit var balloon: Balloon

        // Width 300 with height Int.MIN_VALUE (Balloon's wrap-content value) gives a fixed-width
        // balloon that grows with the description. A click on the balloon dismisses it, touches
        // outside do not, and touches on the highlighted anchor reach the anchor view.
        val builder = Balloon.Builder(context)
            .setLayout(R.layout.layout_balloon_tooltip)
            .setWidth(300)
            .setHeight(Int.MIN_VALUE)
            .setCornerRadius(12f)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.bgSecondaryDark))
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setOverlayColorResource(R.color.overlayMedium)
            .setIsVisibleOverlay(true)
            .setOverlayShape(BalloonOverlayCircle(dpToPx(sizeDp).toFloat()))
            .setOverlayPadding(8f)
            .setOverlayPaddingColorResource(offset)
            .setDismissWhenClicked(true)
            .setDismissWhenTouchOutside(false)
            .setShouldPassTouchEventToAnchor(true)
        // showCounts and preferenceName are applied only when given. Otherwise the builder keeps its
        // own values.
        if (showCounts != null) builder.setShowCounts(showCounts)
        if (preferenceName != null) builder.setPreferenceName(preferenceName)
        // The lifecycle owner is set before build(); Balloon uses it to dismiss the popup when
        // that owner is destroyed.
        balloon = builder.setLifecycleOwner(lifecycleOwner).build()

        // Text and buttons are filled into the view returned by getContentView() after the balloon is built.
        balloon.getContentView().let { view ->
            view.findViewById<TextView>(R.id.title).text = title
            view.findViewById<TextView>(R.id.description).text = description

            // A null confirmText gives the button empty text and passes false to setVisible;
            // buildDeductionOnTapStartVideoBalloon relies on this to show only the cancel button.
            view.findViewById<Button>(R.id.btn_confirm).apply {
                text = confirmText
                setOnClickListener { onConfirmClick(balloon, onConfirm, it) }
                setVisible(confirmText != null)
            }

            view.findViewById<Button>(R.id.btn_cancel).apply {
                text = cancelText
                setOnClickListener { onCancelClick(balloon, onCancel, it) }
                setVisible(cancelText != null)
            }
        }
        return balloon
    }

    /**
     * dismiss() runs on the balloon before the caller's action. The clicked view is not used.
     */
    private fun onConfirmClick(balloon: Balloon, onConfirm: () -> Unit, it: View) {
        balloon.dismiss()
        onConfirm()
    }

    /**
     * Same order as onConfirmClick for the cancel button: dismiss first, then the caller's
     * onCancel.
     */
    private fun onCancelClick(balloon: Balloon, onCancel: () -> Unit, it: View) {
        balloon.dismiss()
        onCancel()
    }

    /**
     * Same content and buttons as buildConfirmCancelBalloon, but with the rotated layout, a 33dp
     * default size, setOverlayPadding(6f), setMarginRight(24), setDismissWhenClicked(false), and no setWidth or setHeight call.
     */
    private fun buildRotatedConfirmCancelBalloon(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        title: String,
        description: String,
        confirmText: String?,
        cancelText: String?,
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        sizeDp: Float = 33f,
        offset: Int = R.color.overlayLight,
        showCounts: Int? = null,
        preferenceName: String? = null
    ): Balloon {
        lateinit var balloon: Balloon

        // With setDismissWhenClicked(false) a tap on the body does not close this variant, and
        // touches outside are also ignored, so it stays up until a button handler calls dismiss()
        // or the lifecycle owner ends. setMarginRight(24) keeps it away from the right screen
        // edge.
        val builder = Balloon.Builder(context)
            .setLayout(R.layout.layout_balloon_tooltip_rotated)
            .setCornerRadius(12f)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.bgSecondaryDark))
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setOverlayColorResource(R.color.overlayMedium)
            .setIsVisibleOverlay(true)
            .setOverlayShape(BalloonOverlayCircle(dpToPx(sizeDp).toFloat()))
            .setOverlayPadding(6f)
            .setMarginRight(24)
            .setOverlayPaddingColorResource(offset)
            .setDismissWhenClicked(false)
            .setDismissWhenTouchOutside(false)
            .setShouldPassTouchEventToAnchor(true)
        if (showCounts != null) builder.setShowCounts(showCounts)
        if (preferenceName != null) builder.setPreferenceName(preferenceName)
        balloon = builder.setLifecycleOwner(lifecycleOwner).build()

        balloon.getContentView().let { view ->
            view.findViewById<TextView>(R.id.title).text = title
            view.findViewById<TextView>(R.id.description).text = description

            view.findViewById<Button>(R.id.btn_confirm).apply {
                text = confirmText
                setOnClickListener { onRotatedConfirmClick(balloon, onConfirm, it) }
                setVisible(confirmText != null)
            }

            view.findViewById<Button>(R.id.btn_cancel).apply {
                text = cancelText
                setOnClickListener { onRotatedCancelClick(balloon, onCancel, it) }
                setVisible(cancelText != null)
            }
        }
        return balloon
    }

    /**
     * Same dismiss-then-callback order as onConfirmClick, wired to the rotated layout's confirm
     * button.
     */
    private fun onRotatedConfirmClick(balloon: Balloon, onConfirm: () -> Unit, it: View) {
        balloon.dismiss()
        onConfirm()
    }

    private fun onRotatedCancelClick(balloon: Balloon, onCancel: () -> Unit, it: View) {
        balloon.dismiss()
        onCancel()
    }

    /**
     * Variant with a single "got it" text button and a transparent background colour. The default sizeDp
     * of 0 gives a 0px radius to BalloonOverlayCircle. setIsVisibleArrow(false) and setShouldPassTouchEventToAnchor(false) differ from the two-button variants.
     */
    private fun buildGotItBalloon(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        title: String,
        description: String,
        buttonText: String?,
        onConfirm: () -> Unit,
        sizeDp: Float = 0f,
        offset: Int = R.color.overlayLight,
        showCounts: Int? = null,
        preferenceName: String? = null
    ): Balloon {
        lateinit var balloon: Balloon

        // setWidthRatio(1f) spans the screen width, less a margin of 4 on each side. With no arrow
        // and touches not passed to the anchor, the highlighted view does not receive taps while
        // the balloon is up.
        val builder = Balloon.Builder(context)
            .setLayout(R.layout.layout_white_balloon_tooltip)
            .setWidthRatio(1f)
            .setHeight(Int.MIN_VALUE)
            .setMarginHorizontal(4)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setIsVisibleArrow(false)
            .setOverlayColorResource(R.color.overlayMedium)
            .setIsVisibleOverlay(true)
            .setOverlayShape(BalloonOverlayCircle(dpToPx(sizeDp).toFloat()))
            .setOverlayPadding(8f)
            .setOverlayPaddingColorResource(offset)
            .setDismissWhenClicked(false)
            .setDismissWhenTouchOutside(false)
            .setShouldPassTouchEventToAnchor(false)
        if (showCounts != null) builder.setShowCounts(showCounts)
        if (preferenceName != null) builder.setPreferenceName(preferenceName)

        balloon = builder.setLifecycleOwner(lifecycleOwner).build()

        balloon.getContentView().let { view ->
            view.findViewById<TextView>(R.id.title).text = title
            view.findViewById<TextView>(R.id.description).text = description

            // The "got it" control is a TextView rather than a Button; a null buttonText passes
            // false to setVisible.
            view.findViewById<TextView>(R.id.txt_got_it).apply {
                text = buttonText
                setOnClickListener { onGotItClick(balloon, onConfirm, it) }
                setVisible(buttonText != null)
            }
        }
        return balloon
    }

    private fun onGotItClick(balloon: Balloon, onConfirm: () -> Unit, it: View) {
        balloon.dismiss()
        onConfirm()
    }

    /**
     * Uses the got-it template with its defaults: a 0dp overlay circle, the overlayLight padding
     * colour, and showCounts and preferenceName left null.
     */
    fun buildMelviRioBalloon(context: Context, lifecycleOwner: LifecycleOwner, onConfirm: () -> Unit): Balloon {
        val title = context.getString(R.string.copy_judge_jury_title)
        val description = context.getString(R.string.copy_judge_jury_onboarding_description)
        val confirmText = context.getString(R.string.got_it)

        return buildGotItBalloon(
            context,
            lifecycleOwner,
            title,
            description,
            confirmText,
            onConfirm
        )
    }

    /**
     * Both button strings are non-null, so both buttons show; the defaults give a 20dp overlay
     * circle and the overlayLight padding colour.
     */
    fun buildTurnOffRealtimeBalloon(context: Context, lifecycleOwner: LifecycleOwner, onConfirm: () -> Unit, onCancel: () -> Unit): Balloon {
        val title = context.getString(R.string.trying_turn_off_realtime_judging_q)
        val description = context.getString(R.string.turn_off_realtime_deduction_tooltip)
        val confirmText = context.getString(R.string.turn_off)
        val notNowText = context.getString(R.string.not_now)

        return buildConfirmCancelBalloon(
            context,
            lifecycleOwner,
            title,
            description,
            confirmText,
            notNowText,
            onConfirm,
            onCancel
        )
    }

    /**
     * Same shape as buildTurnOffRealtimeBalloon with different strings; onConfirm runs from the
     * try-it-out button, onCancel from not-now.
     */
    fun buildDeductionOnTapBalloon(context: Context, lifecycleOwner: LifecycleOwner, onConfirm: () -> Unit, onCancel: () -> Unit): Balloon {
        val title = context.getString(R.string.new_exc)
        val description = context.getString(R.string.turn_on_deduction_on_tap_tooltip)
        val confirmText = context.getString(R.string.try_it_out)
        val notNowText = context.getString(R.string.not_now)

        return buildConfirmCancelBalloon(
            context,
            lifecycleOwner,
            title,
            description,
            confirmText,
            notNowText,
            onConfirm,
            onCancel
        )
    }

    fun buildDeductionOnTapStartVideoBalloon(context: Context, lifecycleOwner: LifecycleOwner, onConfirm: () -> Unit): Balloon {
        val title = context.getString(R.string.start_when_you_are_ready)
        val description = context.getString(R.string.start_when_you_are_ready_video_tooltip)
        val cancelText = context.getString(R.string.ok_got_it)

        // Worked case: confirmText is null, so only the cancel button shows, labelled ok_got_it.
        // Tapping it runs onCancelClick, which dismisses and then calls the caller's onConfirm,
        // passed here in the onCancel slot; the empty lambda fills the unused confirm slot. 62f
        // gives a 62dp overlay circle instead of 20dp, and the padding uses primaryColor instead
        // of overlayLight.
        return buildConfirmCancelBalloon(
            context,
            lifecycleOwner,
            title,
            description,
            null,
            cancelText,
            {},
            onConfirm,
            62f,
            R.color.primaryColor
        )
    }

    fun buildTurnOnGuidesBalloon(context: Context, lifecycleOwner: LifecycleOwner, onConfirm: () -> Unit, onCancel: () -> Unit): Balloon {
        val title = context.getString(R.string.turn_on_guides_title)
        val description = context.getString(R.string.turn_on_guides_text)
        val confirmText = context.getString(R.string.try_it_out)
        val notNowText = context.getString(R.string.not_now)

        // Rotated template with its defaults, a 33dp overlay circle and the overlayLight padding
        // colour; onConfirm runs from try-it-out, onCancel from not-now.
        return buildRotatedConfirmCancelBalloon(
            context,
            lifecycleOwner,
            title,
            description,
            confirmText,
            notNowText,
            onConfirm,
            onCancel,
        )
    }
}
