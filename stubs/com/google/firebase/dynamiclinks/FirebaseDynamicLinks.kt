// Stand-in for Firebase Dynamic Links' entry point and link builder (firebase-dynamic-links is served, but its links
// are made and resolved by Google's service, which isn't here). A built link's short form is its long form
// (domain/?link=...&apn=...); reading an opened long link gives back the deep link in its "link" parameter, and any
// other intent gives no dynamic link, so the app falls back to the intent's own data.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {
    fun createDynamicLink() = DynamicLink.Builder()

    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData?> {
        val link = intent.data?.takeIf { it.isHierarchical }?.getQueryParameter("link")
        return Tasks.forResult(link?.let { object : PendingDynamicLinkData(it, 0, 0L, null) {} })
    }

    companion object {
        private val shared by lazy { FirebaseDynamicLinks() }

        @JvmStatic
        fun getInstance() = shared
    }
}

class DynamicLink private constructor(val uri: Uri) {
    class Builder internal constructor() {
        private var link: Uri? = null
        private var domainUriPrefix: String? = null
        private val parameters = linkedMapOf<String, String>()

        fun setLink(link: Uri) = apply { this.link = link }
        fun setDomainUriPrefix(prefix: String) = apply { domainUriPrefix = prefix }
        fun setAndroidParameters(p: AndroidParameters) = apply { parameters += p.parameters }
        fun setIosParameters(p: IosParameters) = apply { parameters += p.parameters }
        fun setGoogleAnalyticsParameters(p: GoogleAnalyticsParameters) = apply { parameters += p.parameters }
        fun setNavigationInfoParameters(p: NavigationInfoParameters) = apply { parameters += p.parameters }

        fun buildDynamicLink(): DynamicLink {
            val prefix = requireNotNull(domainUriPrefix) { "Missing domain URI prefix" }
            val builder = Uri.parse(prefix).buildUpon().path("/").appendQueryParameter("link", requireNotNull(link) { "Missing link" }.toString())
            parameters.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
            return DynamicLink(builder.build())
        }

        fun buildShortDynamicLink(): Task<ShortDynamicLink> = try {
            val uri = buildDynamicLink().uri
            Tasks.forResult(object : ShortDynamicLink {
                override fun getShortLink() = uri
                override fun getPreviewLink(): Uri = uri.buildUpon().appendQueryParameter("d", "1").build()
                override fun getWarnings() = emptyList<ShortDynamicLink.Warning>()
            })
        } catch (e: IllegalArgumentException) {
            Tasks.forException(e)
        }
    }

    class AndroidParameters private constructor(val parameters: Map<String, String>) {
        class Builder(packageName: String) {
            private val parameters = linkedMapOf("apn" to packageName)
            fun setMinimumVersion(version: Int) = apply { parameters["amv"] = version.toString() }
            fun build() = AndroidParameters(parameters)
        }
    }

    class IosParameters private constructor(val parameters: Map<String, String>) {
        class Builder(bundleId: String) {
            private val parameters = linkedMapOf("ibi" to bundleId)
            fun setAppStoreId(id: String) = apply { parameters["isi"] = id }
            fun setMinimumVersion(version: String) = apply { parameters["imv"] = version }
            fun build() = IosParameters(parameters)
        }
    }

    class GoogleAnalyticsParameters private constructor(val parameters: Map<String, String>) {
        class Builder {
            private val parameters = linkedMapOf<String, String>()
            fun setSource(source: String) = apply { parameters["utm_source"] = source }
            fun setMedium(medium: String) = apply { parameters["utm_medium"] = medium }
            fun setCampaign(campaign: String) = apply { parameters["utm_campaign"] = campaign }
            fun build() = GoogleAnalyticsParameters(parameters)
        }
    }

    class NavigationInfoParameters private constructor(val parameters: Map<String, String>) {
        class Builder {
            private val parameters = linkedMapOf<String, String>()
            fun setForcedRedirectEnabled(enabled: Boolean) = apply { parameters["efr"] = if (enabled) "1" else "0" }
            fun build() = NavigationInfoParameters(parameters)
        }
    }
}
