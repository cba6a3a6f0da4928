/*
 * Carries three boolean flags, tagged by subclass as either a standard or an alternate set.
 */
package app.presentable

/**
 * Sealed, so a when over the two subclasses needs no else branch.
 */
sealed class PresentableFlags(val firstFlag: Boolean, val secondFlag: Boolean, val thirdFlag: Boolean) {
    class StandardFlags(firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean):
        PresentableFlags(firstFlag, secondFlag, thirdFlag)
    class AlternateFlags(firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean):
        PresentableFlags(firstFlag, secondFlag, thirdFlag)
}
