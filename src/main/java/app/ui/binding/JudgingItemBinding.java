/*
 * Binds a judging row whose OutlinedView root shows an all-scored icon, a judge role, a scored
 * ratio and a title. bind looks up the icon first, takes the root as the container field, then
 * resolves the three texts in order. A failure names the first absent ID in that order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;

public final class JudgingItemBinding implements ViewBinding {
  @NonNull
  private final OutlinedView rootView;

  @NonNull
  public final ImageView ivAllScored;

  @NonNull
  public final OutlinedView container;

  @NonNull
  public final TextView judgeRole;

  @NonNull
  public final TextView scoredRatio;

  @NonNull
  public final TextView tvTitle;

  private JudgingItemBinding(@NonNull OutlinedView rootView, @NonNull ImageView allScoredIcon,
      @NonNull OutlinedView container, @NonNull TextView judgeRole, @NonNull TextView scoredRatio,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ivAllScored = allScoredIcon;
    this.container = container;
    this.judgeRole = judgeRole;
    this.scoredRatio = scoredRatio;
    this.tvTitle = title;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return rootView;
  }

  @NonNull
  public static JudgingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_judging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JudgingItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its ID.
    int id;
    missingId: {
      // The icon is checked before the root is cast, so a missing iv_all_scored is reported even
      // when the root has the wrong type.
      id = R.id.iv_all_scored;
      ImageView allScoredIcon = ViewBindings.findChildViewById(rootView, id);
      if (allScoredIcon == null) {
        break missingId;
      }

      // The container is the row root itself, so container and getRoot() are one object.
      OutlinedView container = (OutlinedView) rootView;

      id = R.id.judging_judge_role;
      TextView judgeRole = ViewBindings.findChildViewById(rootView, id);
      if (judgeRole == null) {
        break missingId;
      }

      id = R.id.judging_scored_ratio;
      TextView scoredRatio = ViewBindings.findChildViewById(rootView, id);
      if (scoredRatio == null) {
        break missingId;
      }

      // The title uses the generic ID tv_title. Lookups search only below this row's root, so the
      // same ID elsewhere on a screen does not interfere.
      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The field names differ from the locals: allScoredIcon is stored in ivAllScored and title
      // in tvTitle.
      return new JudgingItemBinding((OutlinedView) rootView, allScoredIcon, container, judgeRole,
          scoredRatio, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
