/*
 * Binds the item_performance layout, rooted in an OutlinedView, to thirteen typed child views so
 * list code can reach them without repeated id lookups. inflate creates the layout detached,
 * optionally adds it to parent, and passes it to bind, and bind can also be used alone on a view
 * inflated elsewhere. bind checks the children in the order the fields are declared. It either
 * returns a complete binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;

import com.lanrenor.platinumleague.views.JudgeScoresView;
import com.lanrenor.platinumleague.views.SlotStatusTextView;
import com.lanrenor.platinumleague.views.avatar.AvatarProgressView;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;

import me.dorvilix.swipeactionview.SwipeActionView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPerformanceBinding implements ViewBinding {
  @NonNull
  private final OutlinedView rootView;

  @NonNull
  public final AvatarProgressView apvDrarolioAvatar;

  @NonNull
  public final TextView btnEditScore;

  /**
   * Found below the root by findChildViewById, so it is a separate OutlinedView from the one
   * getRoot returns even though both share a type.
   */
  @NonNull
  public final OutlinedView frontView;

  @NonNull
  public final JudgeScoresView judgeScoresView;

  @NonNull
  public final TextView leftSwipeView;

  /**
   * A ConstraintLayout Barrier is still a view with an id, so it is required like the rest and
   * bind fails if the layout has none under score_barrier.
   */
  @NonNull
  public final Barrier scoreBarrier;

  @NonNull
  public final SwipeActionView swipeContainer;

  @NonNull
  public final TextView tvAdditionalDisplayName;

  @NonNull
  public final TextView tvFinalDScore;

  @NonNull
  public final TextView tvFinalScore;

  @NonNull
  public final TextView tvDrarolioName;

  @NonNull
  public final TextView tvPerformanceStatus;

  @NonNull
  public final SlotStatusTextView tvPerformanceStatusAddon;

  /**
   * Arguments are positional and several share a type, seven TextView parameters among them, so
   * swapping two still compiles but binds the wrong views. Only bind calls this constructor.
   */
  private ItemPerformanceBinding(@NonNull OutlinedView rootView,
      @NonNull AvatarProgressView apvDrarolioAvatar, @NonNull TextView btnEditScore,
      @NonNull OutlinedView frontView, @NonNull JudgeScoresView judgeScoresView,
      @NonNull TextView leftSwipeView, @NonNull Barrier scoreBarrier,
      @NonNull SwipeActionView swipeContainer, @NonNull TextView tvAdditionalDisplayName,
      @NonNull TextView tvFinalDScore, @NonNull TextView tvFinalScore,
      @NonNull TextView tvDrarolioName, @NonNull TextView tvPerformanceStatus,
      @NonNull SlotStatusTextView tvPerformanceStatusAddon) {
    this.rootView = rootView;
    this.apvDrarolioAvatar = apvDrarolioAvatar;
    this.btnEditScore = btnEditScore;
    this.frontView = frontView;
    this.judgeScoresView = judgeScoresView;
    this.leftSwipeView = leftSwipeView;
    this.scoreBarrier = scoreBarrier;
    this.swipeContainer = swipeContainer;
    this.tvAdditionalDisplayName = tvAdditionalDisplayName;
    this.tvFinalDScore = tvFinalDScore;
    this.tvFinalScore = tvFinalScore;
    this.tvDrarolioName = tvDrarolioName;
    this.tvPerformanceStatus = tvPerformanceStatus;
    this.tvPerformanceStatusAddon = tvPerformanceStatusAddon;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return rootView;
  }

  /**
   * Inflates item_performance detached and adds it to parent only when attachToParent is true, so
   * parent must be non-null in that case. With false, parent may be null and only affects the
   * root's layout parameters.
   */
  @NonNull
  public static ItemPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerformanceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one found missing.
    int id;
    // Each break lands after the return, at the throw. For example, if btn_edit_score alone is
    // missing, the avatar lookup succeeds, id is set to R.id.btn_edit_score, its lookup returns
    // null, and the message names btn_edit_score. Later views are never searched.
    missingId: {
      id = R.id.apv_drarolio_avatar;
      AvatarProgressView apvDrarolioAvatar = (AvatarProgressView) ViewBindings.findChildViewById(rootView, R.id.apv_drarolio_avatar);
      if (apvDrarolioAvatar == null) {
        break missingId;
      }

      id = R.id.btn_edit_score;
      TextView btnEditScore = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_edit_score);
      if (btnEditScore == null) {
        break missingId;
      }

      id = R.id.front_view;
      OutlinedView frontView = (OutlinedView) ViewBindings.findChildViewById(rootView, R.id.front_view);
      if (frontView == null) {
        break missingId;
      }

      id = R.id.judge_scores_view;
      JudgeScoresView judgeScoresView = (JudgeScoresView) ViewBindings.findChildViewById(rootView, R.id.judge_scores_view);
      if (judgeScoresView == null) {
        break missingId;
      }

      id = R.id.left_swipe_view;
      TextView leftSwipeView = (TextView) ViewBindings.findChildViewById(rootView, R.id.left_swipe_view);
      if (leftSwipeView == null) {
        break missingId;
      }

      id = R.id.score_barrier;
      Barrier scoreBarrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.score_barrier);
      if (scoreBarrier == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeActionView swipeContainer = (SwipeActionView) ViewBindings.findChildViewById(rootView, R.id.swipe_container);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_additional_display_name;
      TextView tvAdditionalDisplayName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_additional_display_name);
      if (tvAdditionalDisplayName == null) {
        break missingId;
      }

      id = R.id.tv_final_d_score;
      TextView tvFinalDScore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_final_d_score);
      if (tvFinalDScore == null) {
        break missingId;
      }

      id = R.id.tv_final_score;
      TextView tvFinalScore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_final_score);
      if (tvFinalScore == null) {
        break missingId;
      }

      id = R.id.tv_drarolio_name;
      TextView tvDrarolioName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_drarolio_name);
      if (tvDrarolioName == null) {
        break missingId;
      }

      id = R.id.tv_performance_status;
      TextView tvPerformanceStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_performance_status);
      if (tvPerformanceStatus == null) {
        break missingId;
      }

      id = R.id.tv_performance_status_addon;
      // Cast to SlotStatusTextView, so a view of another class under this id throws
      // ClassCastException instead of being reported as missing.
      SlotStatusTextView tvPerformanceStatusAddon = (SlotStatusTextView) ViewBindings.findChildViewById(rootView, R.id.tv_performance_status_addon);
      if (tvPerformanceStatusAddon == null) {
        break missingId;
      }

      // The root is cast to OutlinedView only after all thirteen children are found.
      return new ItemPerformanceBinding((OutlinedView) rootView, apvDrarolioAvatar, btnEditScore,
          frontView, judgeScoresView, leftSwipeView, scoreBarrier, swipeContainer,
          tvAdditionalDisplayName, tvFinalDScore, tvFinalScore, tvDrarolioName, tvPerformanceStatus,
          tvPerformanceStatusAddon);
    }
    // Turns the id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
