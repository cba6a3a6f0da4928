/*
 * Defines a closed set of eight singleton apparatus kinds.
 */
package app.recorder2

/**
 * Because the class is sealed, a when over these objects can be exhaustive without an else branch.
 */
sealed class Apparatus2 {
    data object Vault : Apparatus2()
    data object Floor : Apparatus2()
    data object Beam : Apparatus2()
    data object Rings : Apparatus2()
    data object ParallelBars : Apparatus2()
    data object HorizontalBar : Apparatus2()
    data object PommelHorse : Apparatus2()
    data object UnevenBars : Apparatus2()
}
