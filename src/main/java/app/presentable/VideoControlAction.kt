/*
 * Actions sent to video controls; each is a singleton data object, so instances need no fields.
 */
package app.presentable

sealed class VideoControlAction {
    data object PauseVideo : VideoControlAction()
    data object PlayVideo : VideoControlAction()
    data object ReplayVideo : VideoControlAction()
    data object VideoEnded : VideoControlAction()
}
