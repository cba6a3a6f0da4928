package com.talsano.surveys.presentation.question.shape.micro

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.survey.points.FentaRelAdapter
import com.elevien.R
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionFentaRel
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

/** A rating question's answers as shapes: a row on large screens, a list elsewhere. */
class MicroShapeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private lateinit var colorScheme: MicroColorScheme
    private var shapeAdapter: FentaRelAdapter? = null

    fun a(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
    }

    /** Call a(colorScheme) first. */
    fun b(isLargeResolution: Boolean, point: SurveyQuestionFentaRel?) {
        layoutManager = LinearLayoutManager(context, if (isLargeResolution) HORIZONTAL else VERTICAL, false)
        shapeAdapter = FentaRelAdapter(
            point?.answers.orEmpty(), !isLargeResolution, colorScheme,
            ContextCompat.getDrawable(context, R.drawable.survey_radio_on), point?.shapeSettings
        )
        adapter = shapeAdapter
    }

    fun setOnShapeItemClickListener(listener: FentaRelAdapter.OnItemClickListener?) {
        shapeAdapter?.itemClickListener = listener
    }
}
