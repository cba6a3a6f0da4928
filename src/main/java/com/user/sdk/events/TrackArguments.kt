package com.user.sdk.events

/** Names of the screen's arguments (fragment arguments, activity extras) sent with its screen event. */
@Target(AnnotationTarget.CLASS)
annotation class TrackArguments(val arguments: Array<String> = [])
