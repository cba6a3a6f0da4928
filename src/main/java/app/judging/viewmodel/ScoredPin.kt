/*
 * Pins holding a float weight and string value, split into four sealed tiers.
 */
package app.judging.viewmodel

/**
 * Subclasses only forward both fields, so only the subtype tells tiers apart, and equality is by
 * reference.
 */
sealed class ScoredPin(val weight: Float, val pinValue: String) {
    class ScoredPinLow(weight: Float, pinValue: String) : ScoredPin(weight = weight, pinValue = pinValue)
    class ScoredPinMid(weight: Float, pinValue: String) : ScoredPin(weight = weight, pinValue = pinValue)
    class ScoredPinHigh(weight: Float, pinValue: String) : ScoredPin(weight = weight, pinValue = pinValue)
    class ScoredPinTop(weight: Float, pinValue: String) : ScoredPin(weight = weight, pinValue = pinValue)
}
