package app.score

import android.text.TextWatcher
import android.widget.EditText
import java.util.Locale

object ScoreTextWatcherFactory {
    /**
     * Attaches a ScoreTextWatcher to editText. A score is as long as max written with the
     * constraints' decimals ("20.000" for 3); difficulty scores are typed as digits and get their
     * point from ScoreInputFilter.formatDecimal.
     */
    fun create(
        editText: EditText,
        isDifficultyScore: Boolean,
        min: Double,
        max: Double,
        decimals: Int,
        onScoreValueChanged: (String) -> Unit,
        onScoreConfirmed: () -> Unit,
    ): TextWatcher = ScoreTextWatcher(
        hasDecimalPoint = !isDifficultyScore,
        editText = editText,
        maxLength = String.format(Locale.US, "%.${decimals}f", max).length,
        useDecimalFormat = isDifficultyScore,
        onScoreUpdated = onScoreValueChanged,
        onChangeFocusToNextField = onScoreConfirmed,
    ).also { editText.addTextChangedListener(it) }
}
