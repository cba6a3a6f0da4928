/*
 * Gives typed references to the item_performance_list_all_scored layout: a ConstraintLayout root
 * holding an image, a title, a body text and a continue button. inflate builds the tree and passes
 * it to bind. bind resolves the four children and returns an instance, or throws naming the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.ButtonView;
import com.elevien.R;

public final class PerformanceListAllScoredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView btnContinueNext;

  /**
   * The root view itself, so getRoot() and container always return one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivExercisesScored;

  @NonNull
  public final TextView tvExercisesScoredBody;

  @NonNull
  public final TextView tvExercisesScoredTitle;

  /**
   * Private; bind is the only caller and passes the root twice, for rootView and container.
   */
  private PerformanceListAllScoredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView btnContinueNext, @NonNull ConstraintLayout container,
      @NonNull ImageView ivExercisesScored, @NonNull TextView tvExercisesScoredBody,
      @NonNull TextView tvExercisesScoredTitle) {
    this.rootView = rootView;
    this.btnContinueNext = btnContinueNext;
    this.container = container;
    this.ivExercisesScored = ivExercisesScored;
    this.tvExercisesScoredBody = tvExercisesScoredBody;
    this.tvExercisesScoredTitle = tvExercisesScoredTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerformanceListAllScoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params, but attachToParent is held false so the root of
    // this layout is what bind receives.
    View root = inflater.inflate(R.layout.item_performance_list_all_scored, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerformanceListAllScoredBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked first, so when this id is absent the other three are never looked up and this is
      // the id reported.
      id = R.id.btn_continue_next;
      ButtonView btnContinueNext = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueNext == null) {
        break missingId;
      }

      // The cast sits after the first lookup. A wrong root type with btn_continue_next absent
      // therefore reports the missing id, while with it present the cast throws ClassCastException
      // before the remaining ids are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_exercises_scored;
      ImageView ivExercisesScored = ViewBindings.findChildViewById(rootView, id);
      if (ivExercisesScored == null) {
        break missingId;
      }

      id = R.id.tv_exercises_scored_body;
      TextView tvExercisesScoredBody = ViewBindings.findChildViewById(rootView, id);
      if (tvExercisesScoredBody == null) {
        break missingId;
      }

      id = R.id.tv_exercises_scored_title;
      TextView tvExercisesScoredTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExercisesScoredTitle == null) {
        break missingId;
      }

      // container is passed for both the private root and the public container field.
      return new PerformanceListAllScoredBinding(container, btnContinueNext,
          container, ivExercisesScored, tvExercisesScoredBody, tvExercisesScoredTitle);
    }
    // Turns the id of the first missing child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
