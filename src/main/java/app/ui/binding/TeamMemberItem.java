/*
 * Binds item_team_member, an OutlinedView root holding a nested RecyclerView of apparatuses, a
 * ShapeableImageView photo, and country and name texts. The root is kept twice, privately as
 * rootView and publicly as outlinedRoot, both pointing to the same view. inflate creates the root
 * and may attach it to parent first. bind then looks up the four children by id, in order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TeamMemberItem implements ViewBinding {
  @NonNull
  private final OutlinedView rootView;

  @NonNull
  public final RecyclerView apparatusesRv;

  /**
   * Not found by an id lookup: bind fills it from the root view itself.
   */
  @NonNull
  public final OutlinedView outlinedRoot;

  @NonNull
  public final ShapeableImageView teamMemberPhoto;

  @NonNull
  public final TextView countryTv;

  /**
   * Found under R.id.txt_team_member_name; countryTv likewise comes from
   * R.id.txt_team_member_country.
   */
  @NonNull
  public final TextView nameTv;

  private TeamMemberItem(@NonNull OutlinedView rootView, @NonNull RecyclerView apparatusesRv,
      @NonNull OutlinedView outlinedRoot, @NonNull ShapeableImageView teamMemberPhoto,
      @NonNull TextView countryTv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.apparatusesRv = apparatusesRv;
    this.outlinedRoot = outlinedRoot;
    this.teamMemberPhoto = teamMemberPhoto;
    this.countryTv = countryTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamMemberItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the item's own root. It is attached only in the
    // branch below.
    View root = inflater.inflate(R.layout.item_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamMemberItem bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.apparatuses_rv;
      RecyclerView apparatusesRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (apparatusesRv == null) {
        break missingId;
      }

      // This cast runs between lookups, after apparatuses_rv is found. A root of another type
      // therefore throws ClassCastException before the photo is checked.
      OutlinedView outlinedRoot = (OutlinedView) rootView;

      id = R.id.team_member_photo;
      ShapeableImageView teamMemberPhoto = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (teamMemberPhoto == null) {
        break missingId;
      }

      id = R.id.txt_team_member_country;
      TextView countryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryTv == null) {
        break missingId;
      }

      id = R.id.txt_team_member_name;
      TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The second cast of rootView yields the same object as outlinedRoot.
      return new TeamMemberItem((OutlinedView) rootView, apparatusesRv, outlinedRoot,
          teamMemberPhoto, countryTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
