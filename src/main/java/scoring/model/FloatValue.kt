/*
 * Tags a Float with one of four sealed variants that all expose value.
 */
package scoring.model

sealed class FloatValue(val value: Float) {
    class Score01(value: Float): FloatValue(value)
    class Score03(value: Float): FloatValue(value)
    class Score05(value: Float): FloatValue(value)
    class Score10(value: Float): FloatValue(value)
}
