/*
 * Describes a judge slot still to be assigned, identified by slot id, role, track and event, with
 * equality and hashing over all four fields. Because equals checks the exact type, a JudgeToAdd
 * with identical values never counts as equal.
 */
package app.judge2

class JudgeToAssign(
    private val slotId: String,
    val role: String,
    val trackId: String,
    val eventId: String
) : JudgeBase(slotId = slotId, role = role) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JudgeToAssign) return false

        if (slotId != other.slotId) return false
        if (role != other.role) return false
        if (trackId != other.trackId) return false
        if (eventId != other.eventId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = slotId.hashCode()
        result = 31 * result + role.hashCode()
        result = 31 * result + trackId.hashCode()
        result = 31 * result + eventId.hashCode()
        return result
    }

    override fun toString(): String {
        return "JudgeToAssign(slotId=$slotId, role=$role, trackId=$trackId, eventId=$eventId)"
    }
}
