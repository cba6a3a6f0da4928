/*
 * Flattens the scoring form into a map from field name to the value to submit, keeping only
 * editable fields.
 */
package app.lanrilix

import zenrifen.ContainerZenriFen
import app.scoring.presentation.FormItem
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.ScoringForm
import scoring.mapper.toContainer

object ScoreOverrideBuilder {

    fun buildScoreOverrides(
        containers: List<ScoringForm.Container>,
        containersScores: Map<Int, ContainerZenriFen>,
    ): HashMap<String, String?> {
        val overrideSnapshot = HashMap<String, String?>()
        // Each container's position in the list is its key into containersScores, so the list
        // order must match the keys that map uses.
        var idx = 0
        containers.forEach { containerData ->
            val index = idx++
            val container = containerData.toContainer(index, containersScores[index])
            container.sections
                .flatMap { it.inputFields }
                .filter { it.constraints.isEditable() }
                .forEach { field ->
                    val valueToSave = when {
                        // Did not start is checked before did not finish, so a field with both
                        // flags set saves "dns".
                        field.constraints.canBeDnsDnf() && field.didNotStart == true -> "dns"
                        field.constraints.canBeDnsDnf() && field.didNotFinish == true -> "dnf"
                        // The name match ignores case. A nullable final score that parses to zero,
                        // such as "0" or "0.00", is sent as null instead.
                        field.name.equals("finalScore", true) && field.constraints.canBeNull() && field.value?.toFloatOrNull() == 0.0f -> null
                        field.constraints.canBeNull() && field.value?.isBlank() == true -> null
                        else -> field.value
                    }
                    // Fields with the same name overwrite earlier ones, so the last editable field
                    // wins.
                    overrideSnapshot[field.name] = valueToSave
                }
        }
        return overrideSnapshot
    }
}
