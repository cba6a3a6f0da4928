/*
 * Builds Firebase short dynamic links to event and audience-invite pages and hands each finished
 * link to another app. Both methods configure the builder with the deep link, link domain, Android
 * and iOS minimum versions, analytics tags and forced redirect, then request the short link
 * asynchronously. On success the link is appended to the share text after a newline. Event invites
 * open an SMS composer addressed to a number, while audience invites open a system share chooser.
 * A failed link request is only logged, so the caller receives no result either way.
 */
package com.lanrenor.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import logging.CrashLogger

object FirebaseDynamicLinksUtils {

    fun sendCompetitionEventInviteLink(
        context: Context,
        tournamentId: String,
        eventId: String,
        shareText: String,
        number: String
    ) {
        FirebaseDynamicLinks.getInstance().createDynamicLink().apply {
            setLink(Uri.parse(
                "https://app.league-app.example/events?eventId=$eventId&tournamentId=$tournamentId"
            ))
            setDomainUriPrefix("https://links.league-app.example")
            setAndroidParameters(DynamicLink.AndroidParameters.Builder("com.example.leagueapp").apply {
                // Installed Android builds below version code 721 are sent to the store to update;
                // the audience link below asks only for 657.
                setMinimumVersion(721)
            }.build())
            setIosParameters(DynamicLink.IosParameters.Builder("com.example.leagueapp").apply {
                setAppStoreId("IOS_APP_STORE_ID")
                setMinimumVersion("3.37.1")
            }.build())
            setGoogleAnalyticsParameters(DynamicLink.GoogleAnalyticsParameters.Builder().apply {
                setSource("competition")
                setMedium("social")
                setCampaign("event-invite")
            }.build())
            setNavigationInfoParameters(DynamicLink.NavigationInfoParameters.Builder().apply {
                // Forced redirect skips the preview page and opens the app or store directly.
                setForcedRedirectEnabled(true)
            }.build())
        }.buildShortDynamicLink()
            .addOnSuccessListener { linkResult ->
                val sharedLink = linkResult.shortLink

                val intent = Intent()
                // SENDTO with the smsto: URI addresses the message to number, and sms_body carries
                // the text, so shareText "Join" gives "Join", a newline, then the short link.
                intent.action = "android.intent.action.SENDTO"
                intent.putExtra("sms_body", "$shareText\n$sharedLink")
                intent.data = Uri.parse("smsto:$number")
                // If no app can handle the SMS intent, the exception is logged instead of
                // propagating.
                try {
                    context.startActivity(
                        intent
                    )
                } catch (exception: ActivityNotFoundException) {
                    CrashLogger.log(exception)
                }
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
        FirebaseDynamicLinks.getInstance().createDynamicLink().apply {
            setLink(Uri.parse(
                "https://app.league-app.example/audience-invite?audienceCode=$audienceCode"
            ))
            setDomainUriPrefix("https://links.league-app.example")
            setAndroidParameters(DynamicLink.AndroidParameters.Builder("com.example.leagueapp").apply {
                setMinimumVersion(657)
            }.build())
            setIosParameters(DynamicLink.IosParameters.Builder("com.example.leagueapp").apply {
                setAppStoreId("IOS_APP_STORE_ID")
                setMinimumVersion("3.35.1")
            }.build())
            setGoogleAnalyticsParameters(DynamicLink.GoogleAnalyticsParameters.Builder().apply {
                setSource("competition")
                setMedium("social")
                setCampaign("audience-invite")
            }.build())
            setNavigationInfoParameters(DynamicLink.NavigationInfoParameters.Builder().apply {
                setForcedRedirectEnabled(true)
            }.build())
        }.buildShortDynamicLink()
            .addOnSuccessListener { linkResult ->
                val sharedLink = linkResult.shortLink

                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, "$shareText\n$sharedLink")
                intent.type = "text/plain"

                // The chooser makes the user pick a target app each time, and the null title
                // leaves the chooser with its default heading.
                val shareIntent = Intent.createChooser(intent, null)
                context.startActivity(shareIntent)
            }
            .addOnFailureListener { exception: Exception ->
                CrashLogger.log(exception)
            }
    }
}
