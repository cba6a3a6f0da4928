/*
 * Fixed screen settings: a title plus switches for the rotate hint, skipping, and remote record
 * start and stop.
 */
package app.presentable

data class PresentableMelmeNiaStaticData(val title: String, val showRotateForFullscreenInfo: Boolean, val showSkipToNextContestant: Boolean, val canUseRemoteRecordStart: Boolean, val canUseRemoteRecordStop: Boolean)
