package com.lanrenor.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.component1
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.googleAnalyticsParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.navigationInfoParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import logging.CrashLogger

/**
 * Both functions build a short Firebase Dynamic Link asynchronously, then open an app to send it.
 * On failure the error is only logged and the user sees nothing.
 */
object FirebaseDynamicLinksUtils {

    fun sendCompetitionEventInviteLink(
        context: Context,
        tournamentId: String,
        eventId: String,
        shareText: String,
        number: String
    ) {
        Firebase.dynamicLinks.shortLinkAsync {
            // The receiving app reads eventId and tournamentId from these query parameters.
            link = Uri.parse(
                "https://app.league-app.example/events?eventId=$eventId&tournamentId=$tournamentId"
            )
            domainUriPrefix = "https://links.league-app.example"
            androidParameters("com.example.leagueapp") {
                // Installs with a version code below this are sent to the store instead of opening
                // the link.
                minimumVersion = 721
            }
            iosParameters("com.example.leagueapp") {
                appStoreId = "IOS_APP_STORE_ID"
                minimumVersion = "3.37.1"
            }
            googleAnalyticsParameters {
                d("competition")
                c("social")
                b("event-invite")
            }
            navigationInfoParameters {
                // Redirects straight to the target and skips the preview page.
                forcedRedirectEnabled = true
            }
        }
            .addOnSuccessListener { linkResult ->
                val sharedLink = linkResult.component1()

                val intent = Intent()
                // SENDTO with an smsto: URI limits the choice to messaging apps addressed to
                // number, with sms_body prefilled. startActivity throws ActivityNotFoundException
                // if no app handles it.
                intent.action = "android.intent.action.SENDTO"
                intent.putExtra("sms_body", "$shareText\n$sharedLink")
                intent.data = Uri.parse("smsto:$number")
                context.startActivity(
                    intent
                )
            }
            .addOnFailureListener { exception: Exception ->
                CrashLogger.log(exception)
            }
    }

    fun shareAudienceInviteLink(
        context: Context,
        audienceCode: String,
        shareText: String
    ) {
        Firebase.dynamicLinks.shortLinkAsync {
            link = Uri.parse(
                "https://app.league-app.example/audience-invite?audienceCode=$audienceCode"
            )
            domainUriPrefix = "https://links.league-app.example"
            androidParameters("com.example.leagueapp") {
                // This minimum is lower than the event invite's minimum of 721, so older installs
                // still open audience invites.
                minimumVersion = 657
            }
            iosParameters("com.example.leagueapp") {
                appStoreId = "IOS_APP_STORE_ID"
                minimumVersion = "3.35.1"
            }
            googleAnalyticsParameters {
                d("competition")
                c("social")
                b("audience-invite")
            }
            navigationInfoParameters {
                forcedRedirectEnabled = true
            }
        }
            .addOnSuccessListener { linkResult ->
                val sharedLink = linkResult.component1()

                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, "$shareText\n$sharedLink")
                intent.type = "text/plain"

                // A null title gives the default chooser, so the user picks any app that accepts
                // plain text.
                val shareIntent = Intent.createChooser(intent, null)
                context.startActivity(shareIntent)
            }
            .addOnFailureListener { exception: Exception ->
                CrashLogger.log(exception)
            }
    }
}
