/*
 * Holds typed references into the team members dialog layout, rooted at a NestedScrollView.
 * inflate creates the tree from R.layout.dialog_fragment_team_members and passes its root to bind.
 * bind resolves six required ids in order: the medal image and container, the members list, then
 * the medal, team name and team score texts. If any lookup returns null, the binding is not built
 * and a NullPointerException carries the missing id's resource name.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;

/**
 * Instances exist only through bind, so each of the six view fields is set to a view found in the
 * tree.
 */
public final class TeamMembersDialogBinding implements ViewBinding {
  /**
   * bind casts its argument, so the layout root must be a NestedScrollView or binding fails with
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imgMedal;

  @NonNull
  public final FrameLayout medalContainer;

  @NonNull
  public final OutlinedRecyclerView teamMembersRv;

  @NonNull
  public final TextView medalText;

  @NonNull
  public final TextView teamNameText;

  @NonNull
  public final TextView txtTeamScore;

  private TeamMembersDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView medalImage, @NonNull FrameLayout medalContainer,
      @NonNull OutlinedRecyclerView teamMembersRecycler, @NonNull TextView medalText,
      @NonNull TextView teamNameText, @NonNull TextView teamScoreText) {
    this.rootView = rootView;
    this.imgMedal = medalImage;
    this.medalContainer = medalContainer;
    this.teamMembersRv = teamMembersRecycler;
    this.medalText = medalText;
    this.teamNameText = teamNameText;
    this.txtTeamScore = teamScoreText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamMembersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; attaching happens below
    // only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_fragment_team_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamMembersDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break carries the failing id out of this block to the
    // throw. The first missing view in this order is the one reported, e.g. img_medal before
    // txt_team_score.
    missingId: {
      id = R.id.img_medal;
      ImageView medalImage = ViewBindings.findChildViewById(rootView, id);
      if (medalImage == null) {
        break missingId;
      }

      id = R.id.medal_container;
      FrameLayout medalContainer = ViewBindings.findChildViewById(rootView, id);
      if (medalContainer == null) {
        break missingId;
      }

      id = R.id.team_members_rv;
      OutlinedRecyclerView teamMembersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (teamMembersRecycler == null) {
        break missingId;
      }

      id = R.id.txt_medal;
      TextView medalText = ViewBindings.findChildViewById(rootView, id);
      if (medalText == null) {
        break missingId;
      }

      id = R.id.txt_team_name;
      TextView teamNameText = ViewBindings.findChildViewById(rootView, id);
      if (teamNameText == null) {
        break missingId;
      }

      id = R.id.txt_team_score;
      TextView teamScoreText = ViewBindings.findChildViewById(rootView, id);
      if (teamScoreText == null) {
        break missingId;
      }

      return new TeamMembersDialogBinding((NestedScrollView) rootView, medalImage, medalContainer,
          teamMembersRecycler, medalText, teamNameText, teamScoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
