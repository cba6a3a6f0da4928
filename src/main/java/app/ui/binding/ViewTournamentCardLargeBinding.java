/*
 * Binds view_tournament_card_large, which is inflated straight into a caller-supplied parent
 * rather than under a root of its own. inflate adds the layout's views to parent and then binds
 * parent itself, so getRoot returns that parent as a plain View. bind finds six required children
 * by id and builds the binding only when all are present; otherwise it throws, naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elevien.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTournamentCardLargeBinding implements ViewBinding {
  /**
   * Typed as View since bind accepts any root, and inflate passes in the caller's parent.
   */
  private final View root;

  public final TextView tournamentDateTv;

  public final TextView privacyInfoText;

  public final ImageView tournamentShareIv;

  public final ImageView tournamentIv;

  public final TextView titleText;

  public final RecyclerView userRolesList;

  private ViewTournamentCardLargeBinding(View root, TextView dateText, TextView privacyInfoText,
      ImageView shareImage, ImageView tournamentImage, TextView titleText,
      RecyclerView userRolesList) {
    this.root = root;
    this.tournamentDateTv = dateText;
    this.privacyInfoText = privacyInfoText;
    this.tournamentShareIv = shareImage;
    this.tournamentIv = tournamentImage;
    this.titleText = titleText;
    this.userRolesList = userRolesList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  public static ViewTournamentCardLargeBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // parent is required because the layout's views are added to it and it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so no addView follows; bind then searches
    // parent for the children.
    inflater.inflate(R.layout.view_tournament_card_large, parent);
    return bind(parent);
  }

  public static ViewTournamentCardLargeBinding bind(View rootView) {
    int id;
    // id tracks the current lookup. For example, with the date text present but the privacy text
    // absent, the error reports R.id.tournament_event_privacy_info.
    missingId: {
      id = R.id.tournament_date_tv;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tournament_event_privacy_info;
      TextView privacyInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyInfoText == null) {
        break missingId;
      }

      id = R.id.tournament_iv;
      ImageView tournamentImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tournamentImage == null) {
        break missingId;
      }

      id = R.id.tournament_share_iv;
      ImageView shareImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.tournament_title_tv;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.user_roles_rv;
      RecyclerView userRolesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (userRolesList == null) {
        break missingId;
      }

      return new ViewTournamentCardLargeBinding(rootView, dateText, privacyInfoText,
          shareImage, tournamentImage, titleText, userRolesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
