/*
 * On each edit, cleans the score text through the input filter and writes the result back into the
 * field. It then reports the cleaned value and moves focus on once the score looks complete.
 */
package app.score

import android.widget.EditText
import app.input.ScoreInputFilter
import app.judge.setTextIfChanged
import app.ui.TextWatcherAdapter

class ScoreTextWatcher(
    private val hasDecimalPoint: Boolean,
    private val editText: EditText,
    private val maxLength: Int,
    private val useDecimalFormat: Boolean,
    private val onScoreUpdated: (String) -> Unit,
    private val onChangeFocusToNextField: () -> Unit
) : TextWatcherAdapter() {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.toString()?.run {
            val validScore: String = ScoreInputFilter.filter(maxLength, this, useDecimalFormat)

            editText.let {
                // to prevent loop
                it.removeTextChangedListener(this@ScoreTextWatcher)
                it.setTextIfChanged(validScore)
                it.addTextChangedListener(this@ScoreTextWatcher)
                // Moves the caret to the end, because the rewritten text can differ in length from
                // what was typed.
                it.setSelection(validScore.length)
            }

            onScoreUpdated(validScore)

            // With a decimal point, a score counts as complete at three characters not starting
            // with "0." or "1." (e.g. "9.5"), or at four starting with "10." (e.g. "10.0").
            // Without one, it needs three characters not starting with "0." (e.g. "100").
            if (hasDecimalPoint && !validScore.startsWith("0.") && !validScore.startsWith("1.") && validScore.length == 3 ||
                hasDecimalPoint && validScore.startsWith("10.") && validScore.length == 4 ||
                !hasDecimalPoint && !validScore.startsWith("0.") && validScore.length == 3
            ) {
                onChangeFocusToNextField()
            }
        }
    }
}
