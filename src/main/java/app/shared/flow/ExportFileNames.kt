/*
 * Builds an export file name from underscore-joined parts, replacing spaces with underscores and
 * listed characters with dashes, stripping symbol characters and keeping at most 127 characters.
 */
package app.shared.flow

fun buildFileName(
    apparatusName: String,
    displayName: String,
    additionalDisplayName: String,
    date: String
): String {
    val prefix = "Exampleapp_${apparatusName}_${displayName}_${additionalDisplayName}_"

    val invalidCharacters = arrayOf("/", "#", "\\", "..", ":", "\"", "*", "<", ">", "&", "+", "$", ";", "?")
    var fileName = "$prefix$date".replace(" ", "_")

    for (i in 0..<invalidCharacters.size) {
        fileName = fileName.replace(invalidCharacters[i], "-")
    }

    fileName = fileName.replace(Regex("\\p{So}"),"")

    return fileName.take(127)
}
