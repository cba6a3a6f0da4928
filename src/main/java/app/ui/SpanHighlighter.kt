package app.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle

object SpanHighlighter {

    /**
     * Highlights all occurrences of a specific substring within a text by applying
     * one or more [CharacterStyle] spans to each matching range.
     *
     * The function performs a case-insensitive search for the substring and applies
     * each provided style to every match.
     *
     * @param text The original text in which to search for matches.
     * @param whatToSearch The substring to highlight. If null, no highlighting is applied.
     * @param styles One or more [CharacterStyle] instances to apply to each match.
     * @return A [Spanned] containing the original text with highlight spans applied.
     *
     * @sample
     * ```kotlin
     * val styled = SpanHighlighter.highlightMatches(
     *     "Hello world, hello!",
     *     "hello",
     *     ForegroundColorSpan(Color.RED),
     *     BackgroundColorSpan(Color.YELLOW)
     * )
     * textView.text = styled
     * ```
     */
    fun highlightMatches(text: String, whatToSearch: String?, vararg styles: CharacterStyle): Spanned {
        val s = SpannableString(text)
        if (whatToSearch != null) {
            var startPos = s.indexOf(whatToSearch, startIndex = 0, ignoreCase = true)
            while (startPos != -1) {
                for (style in styles) {
                    // CharacterStyle.wrap gives each match its own span object. Setting the same
                    // instance again would move its single span instead of adding a new one.
                    s.setSpan(CharacterStyle.wrap(style), startPos, startPos + whatToSearch.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                // The search moves on by one character, not by the match length, so overlapping
                // matches are also highlighted: "aa" in "aaa" matches at 0 and 1.
                startPos = s.indexOf(whatToSearch, startIndex = startPos + 1, ignoreCase = true)
            }
        }
        return s
    }

}
