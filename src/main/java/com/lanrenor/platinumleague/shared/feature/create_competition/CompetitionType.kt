/*
 * CompetitionType describes a competition format whose options are either single pickable values
 * or a team pair of such values. Completeness comes from the bottom up: each SingleOption checks
 * its selectedValue, a TeamOption needs both of its members, and the type needs every option.
 */
package com.lanrenor.platinumleague.shared.feature.create_competition

data class CompetitionType(
    val id: String,
    val name: String,
    val options: List<CompetitionTypeOption>,
    val canBeChanged: Boolean,
    val selected: Boolean
) {

    /**
     * Fixed at construction; an empty options list counts as complete, and a TeamOption counts
     * only when both members have a selected value.
     */
    val allOptionsHaveValue = options.all { it.hasValue() }

    override fun toString(): String {
        return "CompetitionType(id=$id, name=$name, options=$options, canBeChanged=$canBeChanged, isSelected=$selected)"
    }

    sealed interface CompetitionTypeOption {
        val competitionTypeId: String

        fun hasValue(): Boolean

        data class TeamOption(
            val minMembers: SingleOption,
            val additionalMembers: SingleOption
        ) : CompetitionTypeOption {

            private val allMembersHaveValue = minMembers.hasValue() && additionalMembers.hasValue()

            /**
             * The id is taken from minMembers alone; additionalMembers' competitionTypeId is not
             * consulted.
             */
            override val competitionTypeId: String
                get() = minMembers.competitionTypeId

            override fun hasValue() = allMembersHaveValue

            override fun toString(): String {
                return "Team(teamCompetitionMinMembers=$minMembers, teamCompetitionAdditionalMembers=$additionalMembers)"
            }
        }

        data class SingleOption(
            override val competitionTypeId: String,
            val name: String,
            val label: String,
            val values: Map<Int, String>,
            val defaultValue: Int?,
            val canBeChanged: Boolean,
            val selectedValue: Int?
        ) : CompetitionTypeOption {

            /**
             * Cached at construction, which holds because selectedValue is a val; a change in
             * selection means building a new instance via copy().
             */
            private val hasValue = selectedValue != null

            override fun hasValue() = hasValue

            override fun toString(): String {
                return "Single(competitionTypeId=$competitionTypeId, name=$name, label=$label, values=$values, " +
                        "default=$defaultValue, canBeChanged=$canBeChanged, selectedValue=$selectedValue)"
            }
        }
    }
}
