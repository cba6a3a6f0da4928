/*
 * Checks each edit to a score field against limits taken from the constraints at construction. It
 * rebuilds the text the edit would produce and runs it through formatDecimal, which reads the
 * digits as a fixed-point number. It then tests that value against the allowed prefixes, the
 * fraction limit and the min–max range. Following the InputFilter contract, filter returns null to
 * keep the typed text, an empty string to drop it, or a replacement such as "0." or ".". The
 * formatted value is only used for these checks and is not what the field shows.
 */
package app.input

import android.text.InputFilter
import android.text.Spanned
import app.scoring.presentation.PresentableScoringFormConstraints
import app.ui.prependLeadingZero
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.pow
import logging.CrashLogger

class ScoreInputFilter(constraints: PresentableScoringFormConstraints) : InputFilter {

    private var minValue = constraints.minValue
    private var maxValue = constraints.maxValue
    /**
     * When the constraints allow no value, formatDecimal turns bare zero entries such as "0." into
     * an empty string.
     */
    private val trimLeadingZeros = constraints.canBeNull()
    private var allowedPrefixes = buildAllowedPrefixes(constraints.minValue)
    private var decimalPlaces = constraints.decimals

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // A NumberFormatException while parsing the formatted value drops the edit.
        return try {
            // This is the text the field would hold with source replacing dstart until dend.
            val resultText =
                dest?.let {
                    "${it.take(dstart)}${source ?: ""}${it.takeLast(it.length - dend)}"
                } ?: source?.toString().orEmpty()

            // Example: dest "1.2" with "5" typed at the end gives "1.25", which formats to "1.25"
            // with two places. A first "1" typed alone formats to "0.01".
            val decimalNumber =
                formatDecimal(
                    decimalPlaces = decimalPlaces,
                    inputNumber = resultText,
                    trimLeadingZeros = trimLeadingZeros
                )

            when {
                // A lone separator fails to parse in formatDecimal and comes back unchanged, so it
                // is replaced by "0.". The dot branch below does the same for ".".
                decimalNumber == "," && decimalNumber.length == 1 -> {
                    "0."
                }
                // A bare "0" comes from decimalPlaces 0. If the edit was a deletion the field is
                // cleared; otherwise the next zero branch replaces the edit with "0.".
                decimalNumber == "0" && decimalNumber.length == 1 && source.toString() == "" -> {
                    ""
                }
                decimalNumber == "." && decimalNumber.length == 1 -> {
                    "0."
                }
                decimalNumber == "0" && decimalNumber.length == 1 -> {
                    "0."
                }
                // "0," also comes back unparsed, and the typed text is swapped for a dot.
                decimalNumber == "0," -> {
                    "."
                }
                source.toString() == "," -> {
                    "."
                }
                // With minValue 1 or more the prefix list is empty, so every value reaches the
                // range check. For example, with min 1 and max 10, a value parsed as 0.5 is out of
                // range and the edit is dropped.
                isNotAllowedPrefix(decimalNumber)
                        && isWithinDecimalLimit(decimalNumber, decimalPlaces) -> {
                    val number = decimalNumber.prependLeadingZero().toDouble()

                    if (isInRange(minValue, maxValue, number)) {
                        null
                    } else {
                        ""
                    }
                }
                // Allowed prefixes such as "0." are accepted here without a range check.
                isWithinDecimalLimit(decimalNumber, decimalPlaces) -> {
                    null
                }
                else -> ""
            }
        } catch (e: NumberFormatException) {
            ""
        }
    }

    /**
     * An input of three or more characters with a separator passes if its integer part has two
     * characters and is at most maxValue. Otherwise it passes only if its fraction has at most
     * decimalPlaces digits, so "1.234" with two places fails. Every other input passes.
     */
    private fun isWithinDecimalLimit(s: String, decimalPlaces: Int): Boolean {
        if (s.length >= 3 && (s.contains(".") || s.contains(","))) {
            val split = splitByDecimalSeparator(s)

            return if (split[0].length == 2 && split[0].toDouble() <= maxValue) {
                true
            } else {
                split[1].length <= decimalPlaces
            }
        } else if (s.length == 1 && (s.contains(".") || s.contains(","))) {
            return true // if contains dot return true
        }
        return true
    }

    private fun isInRange(min: Double, max: Double, value: Double): Boolean {
        return value in min..max
    }

    /**
     * Returns true unless s is a one- or two-character entry of allowedPrefixes.
     */
    private fun isNotAllowedPrefix(s: String): Boolean {
        return (s.length != 1 || s !in allowedPrefixes) &&
                (s.length != 2 || s !in allowedPrefixes)
    }

    private fun buildAllowedPrefixes(min: Double): List<String> {
        val allowedPrefixes = mutableListOf<String>()
        // partial inputs that are accepted without a range check when the minimum is below 1
        if (min < 1) {
            allowedPrefixes.add("0")
            allowedPrefixes.add("0.")
            allowedPrefixes.add(",")
            allowedPrefixes.add(".")
        }
        return allowedPrefixes.toList()
    }

    private fun splitByDecimalSeparator(s: String): List<String> {
        return if (s.contains(".")) {
            s.split(".")
        } else {
            s.split(",")
        }
    }

    companion object {
        /** The typed text cut to maxLength; with useDecimalFormat the digits get one decimal place ("54" -> "5.4"). */
        fun filter(maxLength: Int, text: String, useDecimalFormat: Boolean): String =
            (if (useDecimalFormat) formatDecimal(1, text, trimLeadingZeros = false) else text).take(maxLength)

        /**
         * Removes dots, parses the rest as an Int, divides by 10^decimalPlaces and formats the
         * result with US separators and at least decimalPlaces fraction digits. Any failure, such
         * as a comma, a lone separator or digits beyond Int range, is logged and the input comes
         * back unchanged.
         */
        fun formatDecimal(decimalPlaces: Int, inputNumber: String, trimLeadingZeros: Boolean): String {
            return try {
                if (trimLeadingZeros) {
                    val textToExclude = mutableListOf<String>()
                    // For decimalPlaces 2 this excludes "0." and "0.0".
                    for (i in 0..<decimalPlaces) {
                        val zerosString = "0".repeat(i)
                        textToExclude.add("0.$zerosString")
                    }
                    // if decimal places equals to zero
                    if (decimalPlaces == 0) {
                        textToExclude.add("0")
                    }
                    if (inputNumber in textToExclude || inputNumber == "") {
                        return ""
                    }
                }
                // the digits are read as a fixed-point value with decimalPlaces fraction digits
                val inputWithoutSeparator = inputNumber.replace(".", "")
                val intNumberWithoutSeparator = inputWithoutSeparator.toInt()
                val multiplier = 10.0.pow(decimalPlaces).toInt()
                val formatter = NumberFormat.getNumberInstance(Locale.US)
                formatter.minimumFractionDigits = decimalPlaces
                formatter.format(intNumberWithoutSeparator.toFloat() / multiplier)
            } catch (e: Exception) {
                CrashLogger.d(
                    e,
                    "Formatting right input score text field number failed: decimalPlaces=$decimalPlaces, inputNumber:$inputNumber"
                )
                inputNumber
            }
        }
    }
}
