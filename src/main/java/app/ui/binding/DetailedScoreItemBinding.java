/*
 * Holds typed references to the views of one detailed score item, rooted at an OutlinedView.
 * inflate creates the tree from R.layout.item_detailed_score and passes it to bind. bind resolves
 * six child ids in order and returns a binding only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.AllAroundScoresView;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;

/**
 * All fields are final and the constructor is private, so bind is the only way to get an instance.
 */
public final class DetailedScoreItemBinding implements ViewBinding {
  /**
   * bind casts its argument to OutlinedView after all six children are found, so any other root
   * type fails at that point with ClassCastException.
   */
  @NonNull
  private final OutlinedView rootView;

  @NonNull
  public final AllAroundScoresView allAroundScoresView;

  @NonNull
  public final TextView contestantNameText;

  @NonNull
  public final TextView contestantRankingText;

  /**
   * The public field names follow the ids rather than the constructor parameters; this one
   * receives the view found under R.id.contestant_status.
   */
  @NonNull
  public final TextView contestantStatus;

  @NonNull
  public final TextView difficultyScoreTv;

  @NonNull
  public final TextView finalScoreTv;

  private DetailedScoreItemBinding(@NonNull OutlinedView rootView,
      @NonNull AllAroundScoresView allAroundScoresView, @NonNull TextView contestantNameText,
      @NonNull TextView contestantRankingText, @NonNull TextView contestantStatusText,
      @NonNull TextView difficultyScoreText, @NonNull TextView finalScoreText) {
    this.rootView = rootView;
    this.allAroundScoresView = allAroundScoresView;
    this.contestantNameText = contestantNameText;
    this.contestantRankingText = contestantRankingText;
    this.contestantStatus = contestantStatusText;
    this.difficultyScoreTv = difficultyScoreText;
    this.finalScoreTv = finalScoreText;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailedScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, and attaching is decided by attachToParent
    // below, which must be false when parent is null.
    View root = inflater.inflate(R.layout.item_detailed_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailedScoreItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and falls through to the throw, with
    // id still set to the lookup that failed. For example, if contestant_name and final_score_tv
    // were both absent, only contestant_name would be reported.
    missingId: {
      id = R.id.all_around_scores_view;
      AllAroundScoresView allAroundScoresView = ViewBindings.findChildViewById(rootView, id);
      if (allAroundScoresView == null) {
        break missingId;
      }

      id = R.id.contestant_name;
      TextView contestantNameText = ViewBindings.findChildViewById(rootView, id);
      if (contestantNameText == null) {
        break missingId;
      }

      id = R.id.contestant_ranking;
      TextView contestantRankingText = ViewBindings.findChildViewById(rootView, id);
      if (contestantRankingText == null) {
        break missingId;
      }

      id = R.id.contestant_status;
      TextView contestantStatusText = ViewBindings.findChildViewById(rootView, id);
      if (contestantStatusText == null) {
        break missingId;
      }

      id = R.id.difficulty_score_tv;
      TextView difficultyScoreText = ViewBindings.findChildViewById(rootView, id);
      if (difficultyScoreText == null) {
        break missingId;
      }

      id = R.id.final_score_tv;
      TextView finalScoreText = ViewBindings.findChildViewById(rootView, id);
      if (finalScoreText == null) {
        break missingId;
      }

      return new DetailedScoreItemBinding((OutlinedView) rootView, allAroundScoresView,
          contestantNameText, contestantRankingText, contestantStatusText, difficultyScoreText,
          finalScoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
