/*
 * Back icon state; only the always-shown variant fixes visible to true.
 */
package app.lanrilix

sealed class BackIconVisibility(val visible: Boolean) {

    class BackIconToggle(visible: Boolean) : BackIconVisibility(visible)
    class BackIconAlwaysShown : BackIconVisibility(true)
    class BackIconConditional(visible: Boolean) : BackIconVisibility(visible)
}
