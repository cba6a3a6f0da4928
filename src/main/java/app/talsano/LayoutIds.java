package app.talsano;

import com.elevien.R;

/** The survey SDK's layouts. */
public abstract class LayoutIds {
    public static final int csatFragment = R.layout.survey_micro_csat;
    public static final int csatAnswerItem = R.layout.survey_micro_csat_item;
    public static final int horizontalNpsItem = R.layout.survey_micro_nps_horizontal_item;
    public static final int portraitNpsItem = R.layout.survey_micro_nps_portrait_item;
    public static final int verticalNpsItem = R.layout.survey_micro_nps_vertical_item;
    public static final int microQuestionText = R.layout.survey_micro_question_text;
    public static final int microShapeFragment = R.layout.survey_micro_shape_fragment;
    public static final int shapeHorizontalItem = R.layout.survey_micro_shape_horizontal_item;
    public static final int shapeVerticalItem = R.layout.survey_micro_shape_vertical_item;
}
