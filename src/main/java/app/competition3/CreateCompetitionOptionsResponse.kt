/*
 * Describes, as kotlinx.serialization data, the choices for creating a competition: disciplines
 * holding apparatuses with their options, and competition types with their own options. Missing
 * list fields decode as null, but canManageTournamentPrivacy has no default and must be present.
 */
package app.competition3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateCompetitionOptionsResponse(
    val disciplines: List<Discipline>? = null,
    val competitionTypes: List<CompetitionType>? = null,
    val canManageTournamentPrivacy: Boolean
) {

    @Serializable
    data class Discipline(
        val id: String,
        val name: String,
        val shortName: String,
        @SerialName("iconURI")
        val iconUri: String,
        val apparatuses: List<Apparatus>
    )

    @Serializable
    data class Apparatus(
        val id: String,
        val name: String,
        @SerialName("iconURI")
        val iconUri: String,
        val options: List<OptionResponse>? = null
    ) {

        /**
         * values maps integer keys to text, and since JSON object keys are strings, decoding
         * parses each one into an Int.
         */
        @Serializable
        data class OptionResponse(
            val name: String,
            val label: String,
            val values: HashMap<Int, String>,
            val default: Int? = null
        )
    }

    @Serializable
    data class CompetitionType(
        val id: String,
        val name: String,
        val active: Boolean,
        val options: List<OptionCompetitionTypeResponse>? = null
    ) {

        /**
         * Unlike apparatus options, values may be absent here, and canBeChanged falls back to true
         * when the input omits it.
         */
        @Serializable
        data class OptionCompetitionTypeResponse(
            val name: String,
            val label: String,
            val values: Map<Int, String>? = null,
            val default: Int? = null,
            val canBeChanged: Boolean = true
        )
    }

}
