/*
 * Models a scoring form layout as a tree decoded by kotlinx.serialization; each node needs a type
 * and may nest same-shaped children.
 */
package judging.api.model

import kotlinx.serialization.Serializable

@Serializable
data class JudgingScoringFormLayoutResponse(
    val constraints: Constraints? = null,
    val label: String? = null,
    val name: String? = null,
    val placeholder: String? = null,
    val tooltip: String? = null,
    val type: String,
    val children: List<JudgingScoringFormLayoutResponse>? = null,
    val value: String? = null,
    val style: List<String>? = null,
    val category: String? = null,
    val message: String? = null,
) {
    /**
     * Decoding fails if any of the first four fields is absent; the last two default to null.
     */
    @Serializable
    data class Constraints(
        val canBeNull: Boolean,
        val decimals: Int,
        val maxValue: Double,
        val minValue: Double,
        val canBeDNSOrDNF: Boolean? = null,
        val isEditable: Boolean? = null,
    )
}
