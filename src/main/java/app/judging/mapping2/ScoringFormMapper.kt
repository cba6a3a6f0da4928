/*
 * Builds a ScoringForm tree from a flat list of layout responses. buildRoot keeps only the entries
 * typed "notice" and "container", and every container gets the same full notice list. A container
 * takes its sections from children typed "section"; when it has none, its "numeric" children go
 * into one unnamed section. Each input field uses its own constraints, or defaultConstraints when
 * it has none.
 */
package app.judging.mapping2

import app.judging.scoring.ScoringFormHelper
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.ScoringForm
import com.lanrenor.platinumleague.shared.feature.judging.repository.model.ScoringFormConstraints
import judging.api.model.JudgingScoringFormLayoutResponse

/**
 * Applied only when a field carries no constraints. -Double.MAX_VALUE is the lowest finite double,
 * so the range spans every finite value. Double.MIN_VALUE would instead be the smallest positive
 * one.
 */
private val defaultConstraints = ScoringFormConstraints(
    decimals = 1,
    maxValue = Double.MAX_VALUE,
    minValue = -Double.MAX_VALUE,
    isEditable = true,
    canBeNull = true,
    canBeDNSOrDNF = false,
)

fun List<JudgingScoringFormLayoutResponse>.buildRoot(): ScoringForm.Root {
    // Entries of any other type are ignored here. With two containers and three notices, each
    // container gets all three notices.
    val notices = filter { it.type == "notice" }.map(::buildNotice)
    return ScoringForm.Root(
        containers = filter { it.type == "container" }
            .map { buildContainer(it, notices) },
    )
}

private fun buildContainer(
    layout: JudgingScoringFormLayoutResponse,
    notices: List<ScoringForm.Notice>,
) = ScoringForm.Container(
    label = layout.label,
    sections = layout.children
        ?.filter { it.type == "section" }
        ?.map(::buildSection)
        .orEmpty()
        .ifEmpty {
            // Without sections, the numeric fields are wrapped in a single unnamed section
            layout.children?.filter { it.type == "numeric" }
                ?.map(::buildInputField)
                .orEmpty()
                .let { listOf(ScoringForm.Section(label = null, tooltip = null, inputFields = it)) }
        },
    notices = notices,
)

/**
 * All children become input fields, whatever their type.
 */
private fun buildSection(layout: JudgingScoringFormLayoutResponse) = ScoringForm.Section(
    label = layout.label,
    tooltip = layout.tooltip,
    inputFields = layout.children?.map(::buildInputField).orEmpty(),
)

/**
 * value is dropped (null) when ScoringFormHelper.isDnfOrDns reports true, and the separate
 * isDNF/isDNS flags carry that state instead. A missing name becomes "", which gives no
 * focusNextField.
 */
private fun buildInputField(layout: JudgingScoringFormLayoutResponse) = ScoringForm.InputField(
    name = layout.name.orEmpty(),
    label = layout.label,
    placeholder = layout.placeholder,
    tooltip = layout.tooltip,
    type = layout.type,
    constraints = layout.constraints?.let(::buildConstraints) ?: defaultConstraints,
    value = layout.value?.takeIf { ScoringFormHelper.isDnfOrDns(it).not() },
    style = layout.style ?: mutableListOf(),
    isDNF = ScoringFormHelper.isDnf(layout.value),
    isDNS = ScoringFormHelper.isDns(layout.value),
    focusNextField = mapFieldName(layout.name.orEmpty()),
)

// Name of the field that gets focus after the given one, if any
private fun mapFieldName(name: String) = when (name) {
    "difficultyScore" -> "executionScoreDeduction"
    "executionScoreDeduction" -> "artistryDeduction"
    else -> null
}

/**
 * A missing isEditable or canBeDNSOrDNF becomes false. So a field with a constraints object that
 * omits isEditable is not editable, while a field with no constraints at all is.
 */
private fun buildConstraints(constraints: JudgingScoringFormLayoutResponse.Constraints) =
    ScoringFormConstraints(
        decimals = constraints.decimals,
        maxValue = constraints.maxValue,
        minValue = constraints.minValue,
        isEditable = constraints.isEditable ?: false,
        canBeNull = constraints.canBeNull,
        canBeDNSOrDNF = constraints.canBeDNSOrDNF ?: false,
    )

private fun buildNotice(layout: JudgingScoringFormLayoutResponse) = ScoringForm.Notice(
    category = layout.category,
    message = layout.message,
)
