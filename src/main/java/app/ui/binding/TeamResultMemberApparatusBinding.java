/*
 * Binds one apparatus cell of a team result member row: two icon image views, their container and
 * a score text, under a ConstraintLayout root. inflate builds the tree from
 * R.layout.item_team_result_member_apparatus. bind looks the four ids up in order and returns a
 * binding only if all are found; otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class TeamResultMemberApparatusBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout root must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The active and inactive icons are two separate ImageViews; this class sets no visibility or
   * content on either one.
   */
  @NonNull
  public final ImageView apparatusActiveIconIv;

  @NonNull
  public final FrameLayout apparatusIconIvContainer;

  @NonNull
  public final ImageView apparatusInactiveIconIv;

  @NonNull
  public final TextView apparatusScore;

  private TeamResultMemberApparatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activeIcon, @NonNull FrameLayout iconContainer,
      @NonNull ImageView inactiveIcon, @NonNull TextView scoreText) {
    this.rootView = rootView;
    this.apparatusActiveIconIv = activeIcon;
    this.apparatusIconIvContainer = iconContainer;
    this.apparatusInactiveIconIv = inactiveIcon;
    this.apparatusScore = scoreText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamResultMemberApparatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent contributes layout parameters only; a true attachToParent
    // then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_team_result_member_apparatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamResultMemberApparatusBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the constructor; id still holds that lookup's value,
    // e.g. apparatus_inactive_icon_iv if only that view were absent.
    missingId: {
      id = R.id.apparatus_active_icon_iv;
      ImageView activeIcon = ViewBindings.findChildViewById(rootView, id);
      if (activeIcon == null) {
        break missingId;
      }

      id = R.id.apparatus_icon_iv_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.apparatus_inactive_icon_iv;
      ImageView inactiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (inactiveIcon == null) {
        break missingId;
      }

      id = R.id.apparatus_score;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      return new TeamResultMemberApparatusBinding((ConstraintLayout) rootView, activeIcon,
          iconContainer, inactiveIcon, scoreText);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
