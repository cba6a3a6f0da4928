package com.lanrenor.utils

import android.app.Activity
import com.elevien.R
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Glide

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Visible when [visible], otherwise [otherwise] (INVISIBLE unless given). */
fun View.setVisibleOr(visible: Boolean, otherwise: Int = View.INVISIBLE) {
    visibility = if (visible) View.VISIBLE else otherwise
}

fun View.setVisibleOrDefault(visible: Boolean) = setVisibleOr(visible)

fun View.visibleIf(condition: Boolean) = setVisible(condition)

fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() = show()

fun View.setGone() {
    visibility = View.GONE
}

fun View.gone() = setGone()

fun View.hide() = setGone()

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/** Shows the password in plain text or masks it, keeping the cursor at the end. */
fun setPasswordVisible(editText: EditText, visible: Boolean) {
    editText.transformationMethod = if (visible) null else PasswordTransformationMethod.getInstance()
    editText.setSelection(editText.text.length)
}

private val density get() = Resources.getSystem().displayMetrics.density

@JvmName("dpToPxOf")
fun dpToPx(dp: Float): Int = (dp * density).toInt()

val Float.dpToPx: Int get() = dpToPx(this)

fun Float.dpToPx(): Int = dpToPx(this)

fun Int.dpToPx(): Int = dpToPx(toFloat())

fun Float.dpToPxInt(): Int = dpToPx(this)

fun Int.dpToPxInt(): Int = dpToPx(toFloat())

fun Context.getContextColor(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

fun Activity.getActivityColor(@ColorRes color: Int): Int = ContextCompat.getColor(this, color)

fun Drawable.tintDrawable(@ColorRes color: Int, context: Context?) {
    context ?: return
    DrawableCompat.setTint(this, ContextCompat.getColor(context, color))
}

infix fun ImageView.setDrawableRes(@DrawableRes drawable: Int) = setImageResource(drawable)

fun TextView.strikeThrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun String.appendYouLabel(context: Context): String = context.getString(R.string.you_label, this)

/** Loads [url] with Glide; [placeholder] shows while loading and when the url is missing or fails. */
fun ImageView.loadUrl(url: String?, circle: Boolean = false, @DrawableRes placeholder: Int? = null) {
    var request = Glide.with(this).load(url)
    if (circle) request = request.circleCrop()
    if (placeholder != null) request = request.placeholder(placeholder).error(placeholder).fallback(placeholder)
    request.into(this)
}

fun Activity.setWindowFlag(bits: Int, on: Boolean) {
    val params = window.attributes
    params.flags = if (on) params.flags or bits else params.flags and bits.inv()
    window.attributes = params
}

fun Activity.setLightStatusBar(isLightStatusBar: Boolean) {
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = isLightStatusBar
}

fun ImageView.tintImage(@ColorRes color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, color)))
}

fun String.appendRequiredMark(context: Context): String = "$this*"
