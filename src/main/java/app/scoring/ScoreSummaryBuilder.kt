package app.scoring

import app.lanrilix.LanriLixState
import app.lanrilix.PresentableDidNotButtonsState
import app.scoring.presentation.FormItem

object ScoreSummaryBuilder {

    /**
     * Build the state of the DNS/DNF buttons for the given container.
     *
     * Both buttons share the same status: it is set when any shown input field has no value yet
     * (null or blank) or still holds its placeholder.
     * A button is selected when any input field is marked with its status.
     *
     * @param container Container which has all grouped items
     */
    fun buildSummary(container: FormItem.Container): PresentableDidNotButtonsState {
        // Collect the input fields of all sections.
        val allFieldItems = container.sections.flatMap { it.inputFields }

        // Only shown fields count. A value of null, "" or "  ", or one equal to its placeholder,
        // counts as unfilled, and both buttons share this flag.
        val despiteLineItemStatuses =
                allFieldItems.any { it.constraints.isEditable() && (it.value.isNullOrBlank() || it.value == it.placeholder) }


        // A button is selected when any of the fields carries its status.
        val didNotStartStatus = allFieldItems.any { it.didNotStart == true }
        // The flags are nullable: "== true" treats null as not set.
        val didNotFinishStatus = allFieldItems.any { it.didNotFinish == true }


        // For a container with no fields, every any() is false, so neither button has a status or
        // is selected.
        return PresentableDidNotButtonsState(
            didNotStart = LanriLixState(despiteLineItemStatuses, didNotStartStatus),
            didNotFinish = LanriLixState(despiteLineItemStatuses, didNotFinishStatus)
        )

    }
}
