/*
 * Binds item_team_result, an OutlinedView root with an arrow image, final-score and team-name
 * texts, and a warning image. inflate creates the root from the layout, adds it to parent only
 * when asked, and passes it to bind. bind resolves the four children by id and returns a holder
 * with final fields, or throws on the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TeamResultItem implements ViewBinding {
  @NonNull
  private final OutlinedView rootView;

  /**
   * Comes from R.id.iv_arrow. The other field names also differ from their ids (txt_final_score,
   * txt_team_name), so the mapping is visible only in bind.
   */
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView finalScoreTv;

  @NonNull
  public final TextView teamNameTv;

  @NonNull
  public final ImageView warningIcon;

  private TeamResultItem(@NonNull OutlinedView rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView finalScoreTv, @NonNull TextView teamNameTv,
      @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.finalScoreTv = finalScoreTv;
    this.teamNameTv = teamNameTv;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamResultItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching depends on attachToParent.
    View root = inflater.inflate(R.layout.item_team_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamResultItem bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // Lookups run in the order arrow, score, name, warning. For example, if only warning_icon is
    // missing, the three earlier views are found and then discarded before the exception is
    // thrown.
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.txt_final_score;
      TextView finalScoreTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (finalScoreTv == null) {
        break missingId;
      }

      id = R.id.txt_team_name;
      TextView teamNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (teamNameTv == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not an OutlinedView.
      return new TeamResultItem((OutlinedView) rootView, arrowIcon, finalScoreTv, teamNameTv,
          warningIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
