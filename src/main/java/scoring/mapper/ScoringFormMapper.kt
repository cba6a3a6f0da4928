/*
 * Turns a repository scoring form into presentation form items, merging in what the user has
 * typed. A container maps each section and hands down the container's user score inputs and its
 * did-not-finish and did-not-start flags. Each section pairs its fields with inputs by matching
 * score field name to field name, and adds a total when it has deduction fields. User inputs win
 * over values saved in the form, and non-null container flags win over each field's own flags.
 */
package scoring.mapper

import app.scoring.presentation.FormItem
import app.scoring.presentation.PresentableScoringFormConstraints
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.ScoringForm
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.ScoringFormConstraints
import kotlin.math.round
import zenrifen.ContainerZenriFen
import zenrifen.ScoreInputByUser

/**
 * A null scoring gives every section an empty input list and null flags, so fields fall back to
 * the form's saved values and flags.
 */
fun ScoringForm.Container.toContainer(containerId: Int, scoring: ContainerZenriFen?) =
    FormItem.Container(
        id = "container_$containerId",
        label = label,
        sections = sections.map {
            it.toSection(
                scoring?.zenriFenByUser.orEmpty(),
                scoring?.didNotFinish,
                scoring?.didNotStart
            )
        },
        notices = notices.map { it.toNotice() }
    )

private fun ScoringForm.Section.toSection(
    scoreInputByUser: List<ScoreInputByUser>,
    didNotFinish: Boolean?,
    didNotStart: Boolean?
): FormItem.Section {
    val section = this

    return FormItem.Section(
        label = section.label,
        tooltip = section.tooltip,
        inputFields = section.inputFields.map {
            it.toField(
                scoreInputByUser.find { input -> input.scoreFieldName == it.name },
                didNotFinish,
                didNotStart
            )
        },
        totalScore = computeSectionScore(section, scoreInputByUser)
    )
}

// Relies on the deduction input fields: the section total is the maximum value
// of the first such field minus the entered deductions.
private fun computeSectionScore(
    section: ScoringForm.Section,
    scoreInputByUser: List<ScoreInputByUser>
) : FormItem.SectionTotalScore? {

    val deductionFields = section.inputFields
        .filter { it.name == "executionScoreDeduction" || it.name == "artistryDeduction" }
    if (deductionFields.isEmpty()) {
        return null
    }

    val maxValue = deductionFields.first().constraints.maxValue

    // Each deduction comes from the user input if it parses, else from the form's saved value,
    // else 0.0; an entry that is present but not a number falls through to the saved value.
    val deductions = deductionFields.sumOf {
        scoreInputByUser.find { scoreInputByUser -> scoreInputByUser.scoreFieldName == it.name }
            ?.score?.let { value ->
                if (value.isBlank()) {
                    // This is a non-local return out of the inline sumOf and let, so one blank
                    // user entry makes the whole section total null, not zero.
                    return null
                }
                value.toDoubleOrNull()
            }
        // If not yet present, use the value that is saved in the form
            ?: run {
                it.value?.toDoubleOrNull()
            }
            // If also not present in the form, use 0
            ?: 0.0
    }

    // Rounded to two decimals: a max of 10 with deductions 1.234 and 0 gives 8.766, times 100 is
    // 876.6, rounded to 877, so 8.77.
    return FormItem.SectionTotalScore(
        totalScore = round(maxValue.minus(deductions) * 100) / 100.0
    )
}

private fun ScoringForm.Notice.toNotice() =
    FormItem.Notice(category, message)

private fun ScoringForm.InputField.toField(
    scoreInputByUser: ScoreInputByUser?,
    didNotFinish: Boolean?,
    didNotStart: Boolean?
) =
    FormItem.InputField(
        label = label,
        name = name,
        placeholder = value ?: placeholder,
        tooltip = tooltip,
        type = type,
        constraints = constraints.toConstraints(),
        value = scoreInputByUser?.score ?: value,
        style = style.map { it.toDeductionPrefix() },
        didNotFinish = didNotFinish ?: isDNF,
        didNotStart = didNotStart ?: isDNS,
        focusNextField = focusNextField
    )

/**
 * Only "prefixNegative" gets a dedicated style. Any other string is kept verbatim in Other.
 */
private fun String.toDeductionPrefix(): FormItem.InputField.InputFieldStyle {
    return when (this) {
        "prefixNegative" -> FormItem.InputField.InputFieldStyle.PrefixNegative
        else -> FormItem.InputField.InputFieldStyle.Other(this)
    }
}

/**
 * The arguments are positional, so their order must match the parameter order of
 * PresentableScoringFormConstraints.
 */
private fun ScoringFormConstraints.toConstraints() = run {
    val constraints = this
    PresentableScoringFormConstraints(
        constraints.decimals,
        constraints.maxValue,
        constraints.minValue,
        constraints.isEditable,
        constraints.canBeNull,
        constraints.canBeDNSOrDNF
    )
}
