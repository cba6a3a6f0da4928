/*
 * Pairs an Apparatus with its list of Judge entries. Equality compares the apparatus and then the
 * lists element by element in order, so the same judges in a different order are not equal.
 */
package app.judge2

import com.lanrenor.platinumleague.shared.feature.detailed_scores.Apparatus

class MelviRio(
    val apparatus: Apparatus,
    val judges: List<Judge>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MelviRio) return false

        if (apparatus != other.apparatus) return false
        if (judges != other.judges) return false

        return true
    }

    override fun hashCode(): Int {
        var result = apparatus.hashCode()
        result = 31 * result + judges.hashCode()
        return result
    }

    override fun toString(): String {
        return "MelviRio(apparatus=$apparatus, judges=$judges)"
    }
}
