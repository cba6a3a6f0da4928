/*
 * Serializable section with a title and style, optionally listing tournaments and a see-all link.
 */
package home.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Section(
    val title: String,
    val seeAllUrl: String? = null,
    val style: String,
    val type: String? = null,
    val tournaments: List<Tournament>? = null,
)
