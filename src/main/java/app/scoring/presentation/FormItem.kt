/*
 * Models a scoring form as a closed hierarchy. A Container groups Sections and Notices, each
 * Section holds its InputFields and an optional total, and each InputField carries its
 * constraints, value and styles. A `when` over FormItem can therefore list every subtype.
 */
package app.scoring.presentation

sealed class FormItem {

    /**
     * The value is a nullable String whatever the type is, so parsing it is up to the consumer.
     * The didNotFinish and didNotStart flags are nullable, so they can also be absent.
     */
    data class InputField(
        val label: String?,
        val name: String,
        val placeholder: String?,
        val tooltip: String?,
        val type: String,
        val constraints: PresentableScoringFormConstraints,
        val value: String?,
        val style: List<InputFieldStyle>,
        val didNotFinish: Boolean?,
        val didNotStart: Boolean?,
        val focusNextField: String?
    ) : FormItem() {

        /**
         * Since style is a list, one field can carry several styles at once. PrefixNegative is a
         * singleton, while Other wraps arbitrary style text.
         */
        sealed class InputFieldStyle {
            data object PrefixNegative : InputFieldStyle()
            data class Other(
                val style: String
            ) : InputFieldStyle()
        }
    }

    // Held by a Section, not a form item of its own.
    data class SectionTotalScore(val totalScore: Double)

    /**
     * A null totalScore means the section carries no total.
     */
    data class Section(
        val label: String?,
        val tooltip: String?,
        val inputFields: List<InputField>,
        val totalScore: SectionTotalScore?
    ) : FormItem()

    data class Notice(
        val category: String?,
        val message: String?
    ) : FormItem()

    /**
     * Sections and notices are kept in separate lists, so how they interleave is not recorded.
     */
    data class Container(
        val id: String,
        val label: String?,
        val sections: List<Section>,
        val notices: List<Notice>
    ) : FormItem()

}
