/*
 * Pulls the execution-score deduction out of a nested scoring form and tells whether a result
 * string marks a DNF or DNS. Each form lookup walks containers, then sections, then input fields,
 * matching the field named executionScoreDeduction. extractExecutionDeduction returns that field's
 * value parsed as a Double, while scoringFormValue reads the field's maximum constraint instead.
 */
package app.judging.scoring

import com.lanrenor.platinumleague.shared.feature.judging.repository.model.ScoringForm

object ScoringFormHelper {

    private fun findExecutionDeduction(container: ScoringForm.Container): Double? {
        for (section in container.sections) {
            val deduction = findDeductionInSection(section)
            if (deduction != null) return deduction
        }
        return null
    }

    // The first field with the matching name decides, even when its value is null.
    private fun findDeductionInSection(section: ScoringForm.Section): Double? {
        return section.inputFields.firstOrNull { field ->
            field.name == "executionScoreDeduction"
        }?.value?.toDoubleOrNull()
    }
    // The highest execution deduction the form allows, which is the score before any deduction.
    fun scoringFormValue(scoringForm: ScoringForm.Root): Double? = scoringForm.containers.flatMap { it.sections }
        .flatMap { it.inputFields }.firstOrNull { it.name == "executionScoreDeduction" }?.constraints?.maxValue

    /**
     * Containers and sections are tried in order. A section whose matching field is missing, null
     * or not numeric, such as "abc", yields null, and the search moves on to the next section.
     */
    fun extractExecutionDeduction(scoringForm: ScoringForm.Root): Double? {
        for (container in scoringForm.containers) {
            val deduction = findExecutionDeduction(container)
            if (deduction != null) {
                return deduction
            }
        }
        return null
    }
    /**
     * A null value makes both checks return null, so the result is false. Matching is by
     * substring, so "DNF." or "dns-late" both count.
     */
    fun isDnfOrDns(value: String?): Boolean = isDnf(value) == true || isDns(value) == true

    fun isDnf(value: String?): Boolean? = value?.contains("dnf", ignoreCase = true)

    fun isDns(value: String?): Boolean? = value?.contains("dns", ignoreCase = true)
}
