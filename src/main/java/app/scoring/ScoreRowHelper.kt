package app.scoring

import app.lanrilix.BackIconVisibility
import app.scoring.presentation.FormItem

object ScoreRowHelper {

    /**
     * Helper method to check if all items completed, for the calculation of the back button
     * show/hide.
     */
    private fun allItemsComplete(container: FormItem.Container): Boolean =
        container.sections
            .all { section ->
                section.inputFields.all {
                    // all() on empty lists is true, so a container with no sections or fields
                    // counts as complete. hasContent uses isNullOrEmpty, so a whitespace-only
                    // value counts as content.
                    it.hasContent()
                }
            }

    /**
     * Extension method on [FormItem.InputField] for the calculation of the back button in the row.
     * Checks the following:
     * * row is selected, or
     * * row has a non-empty value
     */
    fun FormItem.InputField.hasContent(): Boolean =
        constraints.canBeNull() || !value.isNullOrEmpty()

    /**
     * Create a back icon layout for the particular row in the list.
     * The layout will depend on:
     * * [alwaysShownFirstColumn] - the back icon is always shown
     * * [index] equal to 1 or to [arraySize] + 1 - the back icon is conditional
     * * all remaining scenarios - the back icon is a toggle
     *
     * The conditional and toggle layouts carry whether all items are complete.
     *
     * @param index Index of the current row this method is working on
     * @param arraySize The overall size of the list
     * @param container Container object with content, which is used to calculate the status of the
     * back button through [allItemsComplete]
     * @param alwaysShownFirstColumn Indicates whether the back icon is always shown
     */
    fun createLayout(
        index: Int,
        arraySize: Int,
        container: FormItem.Container,
        alwaysShownFirstColumn: Boolean
    ): BackIconVisibility = when {
        // This flag is checked first and overrides the index rules below.
        alwaysShownFirstColumn -> BackIconVisibility.BackIconAlwaysShown()
        // For example, with arraySize 5, rows 1 and 6 get the conditional layout. Index 0 falls
        // through to the toggle.
        index == 1 || arraySize + 1 == index -> {
            BackIconVisibility.BackIconConditional(allItemsComplete(container))
        }
        else -> {
            // Completeness is recomputed over every field on each call.
            BackIconVisibility.BackIconToggle(allItemsComplete(container))
        }
    }
}
