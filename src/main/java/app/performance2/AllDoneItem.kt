package app.performance2

/**
 * The "all scored" row of the judging list; the continue button shows when a next apparatus waits.
 */
data class AllDoneItem(val showContinue: Boolean)
