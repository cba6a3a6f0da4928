/*
 * Describes a scoring form as an immutable tree: Root holds Containers and Notices, Containers
 * hold Sections, Sections hold InputFields.
 */
package com.lanrenor.platinumleague.model.scorelayout

/**
 * Sealed, so a when over its subtypes can be exhaustive.
 */
sealed class ScoringLayout {
    data class Root(
        val containers: List<Container>,
        val notices: List<Notice>
    ) : ScoringLayout()
    data class Container(
        val label: String,
        val sections: List<Section>
    ) : ScoringLayout()
    data class Section(
        val label: String,
        val tooltip: String,
        val inputFields: List<InputField>
    ) : ScoringLayout()
    /**
     * Only value here may be null; other strings cannot.
     */
    data class InputField(
        val label: String,
        val name: String,
        val placeholder: String,
        val tooltip: String,
        val type: String,
        val constraints: Constraints,
        val value: String?,
        val style: List<String>
    ) : ScoringLayout()
    data class Notice(
        val category: String,
        val message: String
    ) : ScoringLayout()
}
