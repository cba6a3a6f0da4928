/*
 * A list row for an answer that can carry a free-text comment. The radio button, answer label,
 * background and comment input are looked up once and styled with the colour scheme at
 * construction, and each bind then restyles the row for its selection state and wires up the data.
 * The constructor's selected flag only picks the initial radio drawable. Later selection changes
 * reach the row through bind's flag, which drives the checked state, click handling and whether
 * the comment input is visible. Each typed comment is written back into the answer object.
 */
package com.talsano.surveys.presentation.question.single.micro.vh

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton

import app.talsano.ViewIds

import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.widgets.MicroTalsanoTextInput

import viewholder.SurveyViewHolder

internal class MicroQuestionCommentViewHolder(
    itemView: View,
    private val colorScheme: MicroColorScheme,
    selected: Boolean
) : SurveyViewHolder(itemView) {

    private val radioButton: AppCompatRadioButton = itemView.findViewById(ViewIds.microQuestionCommentRadioButton)
    private val answerText: TextView = itemView.findViewById(ViewIds.microQuestionCommentAnswerText)
    private val background: View = itemView.findViewById(ViewIds.microQuestionCommentBackground)
    private val commentInput: MicroTalsanoTextInput = itemView.findViewById(ViewIds.microQuestionCommentInput)

    init {
        setupViews(itemView)
        styleBackground(background, colorScheme)
        radioButton.background = createBackground(colorScheme)
        // The drawable is built from the constructor's selected flag, and bind does not rebuild
        // it.
        radioButton.buttonDrawable = createRadioButtonDrawable(colorScheme, selected)
        commentInput.applyColorScheme(colorScheme)
    }

    /**
     * The callback is attached to the whole row, so a tap anywhere on it is reported, not just a
     * tap on the radio button.
     */
    fun bind(answer: QuestionPointAnswer, selected: Boolean, callback: View.OnClickListener) = with(itemView) {
        updateBackground(this, selected, colorScheme)
        styleAnswerText(answerText, selected, colorScheme)
        bindData(answer, selected, callback)
    }

    private fun bindData(answer: QuestionPointAnswer, selected: Boolean, callback: View.OnClickListener) {
        answerText.text = answer.possibleAnswer

        radioButton.isChecked = selected
        itemView.setOnClickListener(callback)

        // Each edit is stored on the answer itself, so a recycled row shows the saved comment the
        // next time it is bound to that answer.
        commentInput.setup(answer.comment, selected) { value -> answer.comment = value }
        // The comment input is only shown for the selected answer
        val layoutParams = commentInput.layoutParams as ViewGroup.LayoutParams
        // A height of 0 collapses the input without changing its visibility, and WRAP_CONTENT lets
        // it grow to fit its text.
        layoutParams.height = if (selected) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            0
        }
        commentInput.layoutParams = layoutParams
    }
}
