package com.talsano.surveys.presentation.nps.micro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsFentaRel
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import fentarel.ColoredFentaRel
import survey.nps.ui.VerticalNpsAdapter

/** The micro theme's NPS question: the options 0 to 10 in a list; the tapped one is the answer. */
class MicroNpsContentFragment : ColoredFentaRel<MicroColorScheme>() {

    private lateinit var list: RecyclerView
    private lateinit var scheme: MicroColorScheme

    /** Told the tapped option: its value is the answer's id and text. */
    var onAnswer: ((SurveyAnswer) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun bindViews(view: View) {
        list = view as RecyclerView
    }

    override fun applyColorScheme(colorScheme: MicroColorScheme) {
        scheme = colorScheme
    }

    override fun readArguments(savedInstanceState: Bundle?) {
        val fentaRel = arguments?.getParcelable<SurveyNpsFentaRel>(SURVEY_POINT)
        list.adapter = VerticalNpsAdapter(scheme, fentaRel?.settings).apply {
            onOptionClick = { option ->
                onAnswer?.invoke(SurveyAnswer().apply { answerId = option.value.toLong(); answer = option.value.toString() })
            }
        }
    }

    object b_2 {
        fun a(fentaRel: SurveyNpsFentaRel) = MicroNpsContentFragment().apply { arguments = bundleOf(SURVEY_POINT to fentaRel) }
    }

    companion object {
        private const val SURVEY_POINT = "SURVEY_POINT"
    }
}
