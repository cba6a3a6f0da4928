/*
 * Replaces recall tags in survey text with stored values, applying each RecallingTag regex in turn
 * and resolving every match through PersistenceManager. Group 1 of a match is the lookup key and
 * group 2 the fallback text.
 */
package com.talsano.surveys

import com.talsano.surveys.infrastructure.network.SurveyAnswer
import app.talsano.PersistenceManager

class TextRecallingManager(private val persistenceManager: PersistenceManager) {

    fun replaceTags(text: String?): String? {
        var result = text
        // Null or blank text is returned unchanged.
        if (result.isNullOrBlank()) {
            return result
        }
        // Tags run in declaration order, so text inserted by one tag is scanned by the regexes of
        // later tags.
        for (tag in RecallingTag.values()) {
            result = result?.replace(tag.regex) { matchResult ->
                resolveTag(matchResult, tag)
            }
        }

        return result
    }

    private fun resolveTag(matchResult: MatchResult, tag: RecallingTag): String {
        val defaultValue = matchResult.groupValues[2]
        val key = matchResult.groups[1]?.value ?: return defaultValue

        val resolvedValue = when (tag) {
            RecallingTag.ANSWER -> {
                // A non-numeric key makes toLong throw; runCatching turns that, or a failed
                // lookup, into null so the default is used. Null answers are dropped and the rest
                // are joined with ", ".
                runCatching {
                    persistenceManager.findAnsweredSurveyStatusRequest(key.toLong())
                }.getOrNull()?.responses?.mapNotNull(SurveyAnswer::answer)?.joinToString(", ")
            }

            RecallingTag.VISITOR -> persistenceManager.findVisitor(key)?.name
        }

        // A missing or blank value falls back to the default, so a visitor named "  " yields the
        // fallback text.
        return resolvedValue?.ifBlank { null } ?: defaultValue
    }

    companion object
}
