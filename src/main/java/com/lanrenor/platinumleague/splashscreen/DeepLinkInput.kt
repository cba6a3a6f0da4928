/*
 * Models a parsed incoming link as an event link, an audience-code link, or an unknown link that
 * carries no URI.
 */
package com.lanrenor.platinumleague.splashscreen

import android.net.Uri

sealed class DeepLinkInput(
    val uri: Uri?,
) {
    class EventDeepLink(
        val eventId: String,
        val tournamentId: String,
        uri: Uri,
    ) : DeepLinkInput(uri)

    class AudienceDeepLink(
        val audienceCode: String,
        uri: Uri,
    ) : DeepLinkInput(uri)

    object UnknownDeepLink : DeepLinkInput(null)
}
