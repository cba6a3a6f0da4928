/*
 * Binds the item_contestant_performance_judge layout, a ConstraintLayout holding a JudgeAvatarView
 * and five TextViews. inflate creates the tree from the layout resource and delegates to bind.
 * bind looks up each required child in a fixed order and either builds the binding or throws,
 * naming the missing id. Callers then reach the views through the public final fields, which never
 * change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.avatar.JudgeAvatarView;
import com.elevien.R;

public final class ContestantPerformanceJudgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JudgeAvatarView judgeView;

  @NonNull
  public final TextView txtEditScore;

  @NonNull
  public final TextView txtEdited;

  @NonNull
  public final TextView judgeNameText;

  @NonNull
  public final TextView txtJudgedLabel;

  @NonNull
  public final TextView txtScores;

  private ContestantPerformanceJudgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull JudgeAvatarView judgeView, @NonNull TextView editScoreText,
      @NonNull TextView editedText, @NonNull TextView judgeNameText,
      @NonNull TextView judgedLabelText, @NonNull TextView scoresText) {
    this.rootView = rootView;
    this.judgeView = judgeView;
    this.txtEditScore = editScoreText;
    this.txtEdited = editedText;
    this.judgeNameText = judgeNameText;
    this.txtJudgedLabel = judgedLabelText;
    this.txtScores = scoresText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContestantPerformanceJudgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_contestant_performance_judge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContestantPerformanceJudgeBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id of the view that was not
    // found.
    int id;
    // In this labeled block, the first null lookup breaks out to the shared throw below and skips
    // every later lookup. For example, if txt_edited is missing, id is R.id.txt_edited and
    // txt_judge_name is never searched.
    missingId: {
      id = R.id.judge_view;
      JudgeAvatarView judgeView = ViewBindings.findChildViewById(rootView, id);
      if (judgeView == null) {
        break missingId;
      }

      id = R.id.txt_edit_score;
      TextView editScoreText = ViewBindings.findChildViewById(rootView, id);
      if (editScoreText == null) {
        break missingId;
      }

      id = R.id.txt_edited;
      TextView editedText = ViewBindings.findChildViewById(rootView, id);
      if (editedText == null) {
        break missingId;
      }

      id = R.id.txt_judge_name;
      TextView judgeNameText = ViewBindings.findChildViewById(rootView, id);
      if (judgeNameText == null) {
        break missingId;
      }

      id = R.id.txt_judged_label;
      TextView judgedLabelText = ViewBindings.findChildViewById(rootView, id);
      if (judgedLabelText == null) {
        break missingId;
      }

      id = R.id.txt_scores;
      TextView scoresText = ViewBindings.findChildViewById(rootView, id);
      if (scoresText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ContestantPerformanceJudgeBinding((ConstraintLayout) rootView, judgeView,
          editScoreText, editedText, judgeNameText, judgedLabelText, scoresText);
    }
    // Turns the numeric id into its resource name so the NullPointerException message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
