/*
 * One-off actions the screen handles: exit confirmation, navigating back, or an expired edit
 * dialog.
 */
package app.lanrilix

sealed class PrisaVioAction {

    data object ShowExitConfirmationDialog : PrisaVioAction()
    data class GoBackToJudgingList(val scored: Boolean = false) : PrisaVioAction()
    data class ShowEditExecutionScoreExpiredDialog(val description: String) : PrisaVioAction()
}
