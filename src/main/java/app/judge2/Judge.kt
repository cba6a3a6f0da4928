/*
 * Wraps a JudgeAvatarViewJudge with an isMe flag and takes the slot id and role for JudgeBase from
 * the wrapped judge. Equality requires both the wrapped judge and the flag to match.
 */
package app.judge2

class Judge(val judge: JudgeAvatarViewJudge, val isMe: Boolean) :
    JudgeBase(judge.slotId, judge.role) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Judge) return false

        if (judge != other.judge) return false
        if (isMe != other.isMe) return false

        return true
    }

    override fun hashCode(): Int {
        var result = judge.hashCode()
        result = 31 * result + isMe.hashCode()
        return result
    }

    override fun toString(): String {
        return "Judge(judge=$judge, isMe=$isMe)"
    }
}
