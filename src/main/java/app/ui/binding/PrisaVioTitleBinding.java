/*
 * Binds item_judge_performance_list_title, a ConstraintLayout with two texts, a LoadingButtonView
 * and an included block wrapped in ContestantEmptyStateBinding. inflate builds the item and passes
 * its root to bind, which looks up four ids in turn and throws with the name of the first one
 * missing. The included block is wrapped in its own binding before the last two texts are checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrenor.platinumleague.views.LoadingButtonView;
import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PrisaVioTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButtonView btnStartJudging;

  /**
   * A nested binding rather than a view. bind hands the found view to
   * ContestantEmptyStateBinding.bind, and its children are reached through this object.
   */
  @NonNull
  public final ContestantEmptyStateBinding emptyState;

  @NonNull
  public final TextView tvGymnastsInQueue;

  @NonNull
  public final TextView tvTitle;

  private PrisaVioTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButtonView btnStartJudging, @NonNull ContestantEmptyStateBinding emptyState,
      @NonNull TextView tvGymnastsInQueue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStartJudging = btnStartJudging;
    this.emptyState = emptyState;
    this.tvGymnastsInQueue = tvGymnastsInQueue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrisaVioTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_judge_performance_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrisaVioTitleBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_start_judging;
      LoadingButtonView btnStartJudging = (LoadingButtonView) ViewBindings.findChildViewById(rootView, id);
      if (btnStartJudging == null) {
        break missingId;
      }

      id = R.id.empty_state;
      // Found as a plain View, with no cast, and then wrapped by the nested binding below.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Runs before tv_gymnasts_in_queue and tv_title are checked. If the nested bind throws, that
      // exception surfaces first and the later lookups never run.
      ContestantEmptyStateBinding binding_emptyState = ContestantEmptyStateBinding.bind(emptyState);

      id = R.id.tv_gymnasts_in_queue;
      TextView tvGymnastsInQueue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGymnastsInQueue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PrisaVioTitleBinding((ConstraintLayout) rootView, btnStartJudging,
          binding_emptyState, tvGymnastsInQueue, tvTitle);
    }
    // Reached only through a break, while id holds the last id tried. For example, it holds
    // tv_title when that is the only view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
