/*
 * Binds a team list item with an OutlinedView root holding team name and status texts, a chevron
 * and a warning icon. inflate loads it and calls bind. bind casts the root up front, resolves the
 * four children by id in order, and either builds the binding or throws naming the first absent
 * id. root and rootView are one object.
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

public final class ItemTeamBinding implements ViewBinding {
  @NonNull
  private final OutlinedView root;

  /**
   * Public alias of the root. Its name matches bind's parameter, so bind uses rootView1 for the
   * cast value.
   */
  @NonNull
  public final OutlinedView rootView;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final TextView txtTeamName;

  @NonNull
  public final TextView txtTeamStatus;

  @NonNull
  public final ImageView warningIcon;

  private ItemTeamBinding(@NonNull OutlinedView root, @NonNull OutlinedView rootView,
      @NonNull ImageView chevronIcon, @NonNull TextView txtTeamName,
      @NonNull TextView txtTeamStatus, @NonNull ImageView warningIcon) {
    this.root = root;
    this.rootView = rootView;
    this.chevronIcon = chevronIcon;
    this.txtTeamName = txtTeamName;
    this.txtTeamStatus = txtTeamStatus;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return root;
  }

  @NonNull
  public static ItemTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, so a wrong root type is reported before any missing id.
      OutlinedView rootView1 = (OutlinedView) rootView;

      // Order matters for reporting: a layout missing both chevron_icon and warning_icon yields an
      // error naming only chevron_icon.
      id = R.id.chevron_icon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.txt_team_name;
      TextView txtTeamName = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamName == null) {
        break missingId;
      }

      id = R.id.txt_team_status;
      TextView txtTeamStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtTeamStatus == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; rootView is passed both as root and as
      // rootView1.
      return new ItemTeamBinding((OutlinedView) rootView, rootView1, chevronIcon, txtTeamName,
          txtTeamStatus, warningIcon);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
