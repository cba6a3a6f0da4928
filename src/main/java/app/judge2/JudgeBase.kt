/*
 * Sealed base for the judge slot types, exposing each slot's id and role through getters.
 */
package app.judge2

sealed class JudgeBase(
    private val slotId: String,
    private val role: String
) {
    fun getJudgeSlotId() = slotId
    fun getJudgeRole() = role
}
