/*
 * Builds the judge's scoring form inside the given LinearLayout and, on later calls, updates it in
 * place. Views are reused rather than rebuilt, and each one is found by a string tag taken from
 * its position in the form. updateForm is the entry point: it keeps one group layout per form id,
 * the group holds notices and sections, and each section holds input fields plus an optional
 * total-score view. Views whose tags are no longer produced are removed, and new views are
 * appended at the end of their parent. A text watcher is created only when a field view is first
 * inflated; it is stored by the edit text's tag so it can later be detached.
 */
package com.lanrenor.platinumleague.judging.utils

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.allViews
import androidx.core.view.children
import app.input.ScoreInputFilter
import app.judge.setTextIfChanged
import app.score.ScoreTextWatcherFactory
import app.scoring.presentation.FormItem
import app.ui.getKeyboardInputType
import com.lanrenor.platinumleague.views.PrefixTextInputEditText
import com.lanrenor.utils.dpToPxInt
import com.lanrenor.utils.getContextColor
import com.elevien.R
import com.google.android.material.textfield.TextInputLayout

/**
 * This class's job is to compose the views that display the form
 * to the judge.
 */
class ScoringFormComposer(private val container: LinearLayout) {

    /**
     * Keyed by the edit text's tag, which is the field name because it is overwritten on each
     * update, so clearWatchers and section cleanup must look views up by that same name.
     */
    private val watchers: HashMap<Any, TextWatcher> = HashMap()

    private fun addOrUpdateGroupLayout(
        layout: LinearLayout,
        tag: String,
        formContainer: FormItem.Container,
        scoreListener: (String, String?) -> Unit,
    ) {
        val groupLayout = layout.findViewWithTag<LinearLayout>(tag)
            ?: LinearLayout(layout.context).apply {
                id = View.generateViewId()
                this.tag = tag
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                orientation = LinearLayout.VERTICAL
            }.also { layout.addView(it) }

        // With tag "f1", two notices and one section, the expected tags are "f1-notice-0",
        // "f1-notice-1" and "f1-section-0", so views are matched by index, not by content.
        val noticesTags = formContainer.notices.indices.map { "$tag-notice-$it" }
        val sectionsTags = formContainer.sections.indices.map { "$tag-section-$it" }
        val viewsTags = noticesTags + sectionsTags

        // The children are copied to a list first so that removing views does not disturb the
        // traversal.
        for (view in groupLayout.children.toList()) {
            if (!viewsTags.contains(view.tag)) {
                groupLayout.removeView(view)
            }
        }

        formContainer.notices.forEachIndexed { index, notice ->
            addOrUpdateNotice(
                groupLayout,
                "$tag-notice-$index",
                notice,
            )
        }
        formContainer.sections.forEachIndexed { index, section ->
            addOrUpdateSectionLayout(
                groupLayout,
                "$tag-section-$index",
                section,
                scoreListener,
            )
        }
    }


    private fun addOrUpdateInputField(
        layout: LinearLayout,
        tag: String,
        field: FormItem.InputField,
        onValueChanged: (String) -> Unit,
        focusNext: (String) -> Unit,
    ) {
        // Text watchers are attached only to newly created fields
        var shouldAddTextWatcher = false
        // A field is matched by "<sectionTag>-<fieldName>", so a renamed field counts as a new
        // view and gets a fresh watcher.
        val inputLayout = layout.findViewWithTag<TextInputLayout>(tag)
            ?: (LayoutInflater.from(layout.context)
                .inflate(R.layout.text_input_layout_item, layout, false) as TextInputLayout)
                .apply {
                    id = View.generateViewId()
                    this.tag = tag
                    editText?.id = View.generateViewId()
                    editText?.tag = "${tag}-edit-text"
                    isExpandedHintEnabled = false
                }.also {
                    layout.addView(it)
                    shouldAddTextWatcher = true
                }

        inputLayout.hint = field.label
        inputLayout.editText?.apply {
            if (field.style.contains(FormItem.InputField.InputFieldStyle.PrefixNegative)
                && this is PrefixTextInputEditText
            ) {
                setPrefix("-")
            }

            // A new id is generated on every update, even when the edit text is reused, so ids
            // must not be cached between calls.
            id = View.generateViewId()
            // This replaces the "-edit-text" tag set at inflation; the field name is what the
            // watcher map and the focus search rely on.
            this.tag = field.name

            isEnabled = field.constraints.run {
                isEditable()
            }
            // With no value the placeholder is shown as text, and the colour chosen below tells
            // the two cases apart.
            setTextIfChanged(field.value ?: field.placeholder)
            inputType = field.type.getKeyboardInputType()

            val filter = ScoreInputFilter(field.constraints)
            filters = arrayOf(filter)

            if (field.value == null) {
                setTextColor(layout.context.getContextColor(R.color.textSecondaryLight))
            } else {
                setTextColor(layout.context.getContextColor(R.color.textPrimary))
            }

        }

        if (shouldAddTextWatcher) {
            inputLayout.editText?.let { editText ->

                val textWatcher = ScoreTextWatcherFactory.create(
                    editText = editText,
                    isDifficultyScore = field.name.contains("difficultyScore"),
                    min = field.constraints.minValue,
                    max = field.constraints.maxValue,
                    decimals = field.constraints.decimals,
                    onScoreValueChanged = onValueChanged,
                    onScoreConfirmed = {
                        field.focusNextField?.let(focusNext)
                    }
                )
                // The key is the field name set above, because the apply block has already run by
                // this point.
                watchers[editText.tag] = textWatcher
            }
        }
    }


    private fun addOrUpdateNotice(layout: LinearLayout, tag: String, notice: FormItem.Notice) {
        (layout.findViewWithTag<LinearLayout>(tag)
            ?: (LayoutInflater.from(layout.context)
                .inflate(R.layout.notice_item_layout, layout, false) as LinearLayout)
                .apply {
                    id = View.generateViewId()
                    this.tag = tag
                }
                .also { layout.addView(it) })
            .findViewById<TextView>(R.id.notice_text).let { textView ->
                textView.text = notice.message
            }
    }

    private fun addOrUpdateSectionLayout(
        layout: LinearLayout,
        tag: String,
        section: FormItem.Section,
        scoreListener: (String, String?) -> Unit,
    ) {
        val sectionLayout = layout.findViewWithTag<LinearLayout>(tag)
            ?: LinearLayout(layout.context).apply {
                id = View.generateViewId()
                this.tag = tag
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 16.dpToPxInt(), 0, 0)
                }
                orientation = LinearLayout.VERTICAL
            }.also { layout.addView(it) }

        val inputFieldsTags = section.inputFields.map { "$tag-${it.name}" }
        // When totalScore is null, the interpolation gives a tag ending in "-null" that no created
        // view carries, so any earlier total-score view is removed.
        val totalScoreTag = "$tag-${section.totalScore?.let{"total-score"}}"
        val viewTags = inputFieldsTags + totalScoreTag

        for (view in sectionLayout.children.toList()) {
            if (!viewTags.contains(view.tag)) {

                // The watcher is detached before its view leaves the layout; the map entry itself
                // is not removed here.
                if (view is TextInputLayout) {
                    view.editText?.let { editText ->
                        watchers[editText.tag]?.let {
                            watcher -> editText.removeTextChangedListener(watcher)
                        }
                    }
                }

                sectionLayout.removeView(view)
            }
        }

        for (input in section.inputFields) {
            // The section tag combined with the field name must match the tag the input layout was
            // given, or the field would be inflated again on every update.
            addOrUpdateInputField(
                sectionLayout,
                "$tag-${input.name}",
                input,
                { score -> scoreListener(input.name, score) },
                { nextFieldName ->
                    val nextLayout = container.allViews.firstOrNull { view ->
                        view.tag?.let {
                            (it as? String)?.contains(nextFieldName) == true
                        } == true
                    } as? TextInputLayout
                    // The search takes the first view in the container whose string tag contains
                    // nextFieldName as a substring; if that view is not a TextInputLayout, the
                    // cast gives null and focus stays where it is.
                    nextLayout?.requestFocus()
                    // This puts the cursor after the existing text, for example at position 4 for
                    // "8.50", so typing continues at the end.
                    nextLayout?.editText?.setSelection(nextLayout.editText?.text?.length ?: 0)
                }
            )
        }

        // The total-score view is added after the inputs, so when it is first created it sits
        // below them.
        section.totalScore?.let { sectionTotalScore ->
            addOrUpdateTotalScore(sectionLayout, totalScoreTag, sectionTotalScore)
        }
    }

    private fun addOrUpdateTotalScore(
        layout: LinearLayout,
        tag: String,
        sectionTotal: FormItem.SectionTotalScore
    ) {
        (layout.findViewWithTag<LinearLayout>(tag)
            ?: (LayoutInflater.from(layout.context)
                .inflate(R.layout.total_score_layout_item, layout, false) as LinearLayout)
                .apply {
                    id = View.generateViewId()
                    this.tag = tag
                }
                .also { layout.addView(it) })
            .findViewById<TextView>(R.id.score_text).let { textView ->
                textView.text = sectionTotal.totalScore.toString()
            }
    }

    fun clearWatchers() {
        for (key in watchers.keys) {
            val watcher = watchers[key]
            // Views are found anywhere under the container by the stored tag; only edit texts of
            // type PrefixTextInputEditText get their watcher removed.
            val editText = container.findViewWithTag<View>(key) as? PrefixTextInputEditText
            editText?.removeTextChangedListener(watcher)
        }

        // The map is emptied in every case, including keys whose view was not found.
        watchers.clear()
    }

    fun updateForm(
        formContainer: FormItem.Container, scoreListener: (String, String?) -> Unit
    ) {
        // Any top-level child tagged with a different form id is discarded, so switching forms
        // drops the previous group entirely; reusing the same id keeps its views and updates them.
        for (view in container.children.toList()) {
            if (view.tag != formContainer.id) {
                container.removeView(view)
            }
        }

        // The form id serves as the group tag, so the child tags below take this id as their
        // prefix.
        addOrUpdateGroupLayout(container, formContainer.id, formContainer, scoreListener)
    }
}
