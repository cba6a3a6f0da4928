/*
 * A Coil transformation that crops the image to a centered square with the shorter edge as its
 * side and masks that square to a circle. Every instance shares one cache key and compares equal.
 */
package app.image.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import kotlin.math.min

import coil.size.Size
import coil.transform.Transformation

import app.image.bitmap.BitmapConfigs

/**
 * Crops a bitmap to a centered square and masks it with a circle.
 */
class CircleBitmapTransformation : Transformation {

    override val cacheKey: String = CircleBitmapTransformation::class.java.name

    override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val minEdge = min(width, height)
        val radius = minEdge / 2f

        val config = BitmapConfigs.safeConfig(bitmap)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // The output is square. For example, a 200x100 bitmap gives a 100x100 output with radius
        // 50.
        val output = Bitmap.createBitmap(minEdge, minEdge, config)

        val canvas = Canvas(output)
        // The circle is drawn before SRC_IN is set, so the bitmap then shows only where the circle
        // has coverage; swapping these steps loses the mask.
        canvas.drawCircle(radius, radius, radius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // These offsets center the source. For a 200x100 bitmap, left = 50 - 100 = -50 and top =
        // 0, which trims 50px from each side.
        canvas.drawBitmap(bitmap, radius - width / 2f, radius - height / 2f, paint)

        return output
    }

    override fun hashCode(): Int = CircleBitmapTransformation::class.java.hashCode()

    override fun equals(other: Any?): Boolean = other is CircleBitmapTransformation
}
