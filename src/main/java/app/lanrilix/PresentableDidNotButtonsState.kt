/*
 * States for the did not start and did not finish buttons.
 */
package app.lanrilix

data class PresentableDidNotButtonsState(
    val didNotStart: LanriLixState,
    val didNotFinish: LanriLixState
)
