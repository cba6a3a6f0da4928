/*
 * Fixed header data for the screen: title, back icon and video link.
 */
package app.lanrilix

data class PresentablePrisaVioStaticData(
    val title: String,
    val showToolbarBackIcon: Boolean,
    val showVideoLink: Boolean,
    val videoUrl: String?
)
