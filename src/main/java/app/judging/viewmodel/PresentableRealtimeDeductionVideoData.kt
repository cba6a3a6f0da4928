/*
 * Two non-null URLs for one video: poster image and video source.
 */
package app.judging.viewmodel

data class PresentableRealtimeDeductionVideoData (
    val posterImageUrl: String,
    val videoUrl: String)
