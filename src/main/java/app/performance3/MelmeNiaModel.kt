/*
 * Mutable record of a video's poster, slot, source, playback position and orientation.
 */
package app.performance3

data class MelmeNiaModel(
  var posterImageUri: String?,
  var contestantSlotId: String?,
  var videoUri: String?,
  var videoPosition: Long,
  var orientation: Int
)
