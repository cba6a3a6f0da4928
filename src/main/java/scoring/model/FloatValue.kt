package scoring.model

/**
 * Variants are plain classes with no equals, so two with the same value never compare equal.
 */
sealed class FloatValue(val value: Float) {
    class Variant1(value: Float): FloatValue(value)
    class Variant2(value: Float): FloatValue(value)
    class Variant3(value: Float): FloatValue(value)
    class Variant4(value: Float): FloatValue(value)
}
