/*
 * Holds icon settings for the four sides, given either as resource IDs or as Drawable instances,
 * together with size, padding, tint, layout direction and content description. The class is not a
 * data class, so equals, hashCode and toString are written by hand over all eighteen constructor
 * properties.
 */
package app.ui.vectortext

import android.graphics.drawable.Drawable

/**
 * Only compoundDrawablePadding, iconWidth and iconHeight are val; every other setting can be
 * changed after construction.
 */
class VectorTextViewParams(
    var drawableStartRes: Int? = null,
    var drawableEndRes: Int? = null,
    var drawableBottomRes: Int? = null,
    var drawableTopRes: Int? = null,
    var drawableStart: Drawable? = null,
    var drawableEnd: Drawable? = null,
    var drawableBottom: Drawable? = null,
    var drawableTop: Drawable? = null,
    var isRtlLayout: Boolean = false,
    var contentDescription: CharSequence = "",
    val compoundDrawablePadding: Int? = null,
    val iconWidth: Int? = null,
    val iconHeight: Int? = null,
    var compoundDrawablePaddingRes: Int? = null,
    var tintColor: Int? = null,
    var widthRes: Int? = null,
    var heightRes: Int? = null,
    var squareSizeRes: Int? = null
) {
    /**
     * Two instances are equal only when all eighteen properties match; the first mismatch returns
     * false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorTextViewParams) return false

        if (drawableStartRes != other.drawableStartRes) return false
        if (drawableEndRes != other.drawableEndRes) return false
        if (drawableBottomRes != other.drawableBottomRes) return false
        if (drawableTopRes != other.drawableTopRes) return false
        // Drawables are compared with their own equals, so two separately loaded Drawables of the
        // same resource may not count as equal.
        if (drawableStart != other.drawableStart) return false
        if (drawableEnd != other.drawableEnd) return false
        if (drawableBottom != other.drawableBottom) return false
        if (drawableTop != other.drawableTop) return false
        if (isRtlLayout != other.isRtlLayout) return false
        // CharSequence equality depends on the concrete type, so a String and a styled text with
        // the same characters may differ.
        if (contentDescription != other.contentDescription) return false
        if (compoundDrawablePadding != other.compoundDrawablePadding) return false
        if (iconWidth != other.iconWidth) return false
        if (iconHeight != other.iconHeight) return false
        if (compoundDrawablePaddingRes != other.compoundDrawablePaddingRes) return false
        if (tintColor != other.tintColor) return false
        if (widthRes != other.widthRes) return false
        if (heightRes != other.heightRes) return false
        if (squareSizeRes != other.squareSizeRes) return false

        // Adding a property means adding it to equals, hashCode and toString together, or equal
        // objects may hash or print differently.
        return true
    }

    /**
     * Covers the same eighteen properties as equals so that equal objects hash alike, folding each
     * in with the multiplier 31 and using 0 for null.
     */
    override fun hashCode(): Int {
        var result = drawableStartRes?.hashCode() ?: 0
        result = 31 * result + (drawableEndRes?.hashCode() ?: 0)
        result = 31 * result + (drawableBottomRes?.hashCode() ?: 0)
        result = 31 * result + (drawableTopRes?.hashCode() ?: 0)
        result = 31 * result + (drawableStart?.hashCode() ?: 0)
        result = 31 * result + (drawableEnd?.hashCode() ?: 0)
        result = 31 * result + (drawableBottom?.hashCode() ?: 0)
        result = 31 * result + (drawableTop?.hashCode() ?: 0)
        // The Boolean contributes 1 for true and 0 for false.
        result = 31 * result + (if (isRtlLayout) 1 else 0)
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + (compoundDrawablePadding?.hashCode() ?: 0)
        result = 31 * result + (iconWidth?.hashCode() ?: 0)
        result = 31 * result + (iconHeight?.hashCode() ?: 0)
        result = 31 * result + (compoundDrawablePaddingRes?.hashCode() ?: 0)
        result = 31 * result + (tintColor?.hashCode() ?: 0)
        result = 31 * result + (widthRes?.hashCode() ?: 0)
        result = 31 * result + (heightRes?.hashCode() ?: 0)
        result = 31 * result + (squareSizeRes?.hashCode() ?: 0)
        // Because most properties are var, changing one while the object sits in a hash-based set
        // or map changes this value and stops it being found.
        return result
    }

    /**
     * Drawable fields print through their own toString, so they show as object descriptions rather
     * than as resource IDs.
     */
    override fun toString(): String {
        return "VectorTextViewParams(" +
                "drawableStartRes=$drawableStartRes, " +
                "drawableEndRes=$drawableEndRes, " +
                "drawableBottomRes=$drawableBottomRes, " +
                "drawableTopRes=$drawableTopRes, " +
                "drawableStart=$drawableStart, " +
                "drawableEnd=$drawableEnd, " +
                "drawableBottom=$drawableBottom, " +
                "drawableTop=$drawableTop, " +
                "isRtlLayout=$isRtlLayout, " +
                "contentDescription=$contentDescription, " +
                "compoundDrawablePadding=$compoundDrawablePadding, " +
                "iconWidth=$iconWidth, " +
                "iconHeight=$iconHeight, " +
                "compoundDrawablePaddingRes=$compoundDrawablePaddingRes, " +
                "tintColor=$tintColor, " +
                "widthRes=$widthRes, " +
                "heightRes=$heightRes, " +
                "squareSizeRes=$squareSizeRes" +
                ")"
    }
}
