package app.ext

import android.annotation.SuppressLint
import android.content.Context
import android.view.WindowManager

// 0 means the id has not been looked up yet; null means the lookup failed
private var cachedSpecialEffectsTagId: Int? = 0

@SuppressLint("DiscouragedApi")
/**
 * Looks up the id of the special_effects_controller_view_tag resource in this app's package and
 * caches the result.
 *
 * @return The resource id, or null when the lookup failed.
 */
fun Context.getSpecialEffectsTagId(): Int? {
    // 0 means not looked up yet; a failure stores null, so the lookup is never retried.
    if (cachedSpecialEffectsTagId == 0) {
        cachedSpecialEffectsTagId = runCatching {
            val xmlViewTag = "${packageName}:id/special_effects_controller_view_tag"
            // getTypedValue throws when the resource is missing; runCatching turns that into null.
            resources.getTypedValue(xmlViewTag).resourceId
        }.getOrNull()
    }
    return cachedSpecialEffectsTagId
}

fun Context.getWindowManager() = getSystemService(Context.WINDOW_SERVICE) as WindowManager
