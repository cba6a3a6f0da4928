/*
 * Binds view_tournament_card_medium as content placed directly inside a supplied parent, so the
 * binding's root is that parent and not a new wrapper view. inflate adds the layout's views to
 * parent and then binds parent. bind resolves six child ids in order and returns an instance
 * holding three TextViews, two ImageViews and a RecyclerView, or throws with the name of the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class ViewTournamentCardMediumBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts whatever view contains the children; no cast is
   * applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tournamentDateTv;

  @NonNull
  public final TextView tournamentEventPrivacyInfo;

  @NonNull
  public final ImageView tournamentIv;

  @NonNull
  public final ImageView tournamentShareIv;

  @NonNull
  public final TextView tournamentTitleTv;

  @NonNull
  public final RecyclerView userRolesRv;

  private ViewTournamentCardMediumBinding(@NonNull View rootView,
      @NonNull TextView tournamentDateTv, @NonNull TextView tournamentEventPrivacyInfo,
      @NonNull ImageView tournamentIv, @NonNull ImageView tournamentShareIv,
      @NonNull TextView tournamentTitleTv, @NonNull RecyclerView userRolesRv) {
    this.rootView = rootView;
    this.tournamentDateTv = tournamentDateTv;
    this.tournamentEventPrivacyInfo = tournamentEventPrivacyInfo;
    this.tournamentIv = tournamentIv;
    this.tournamentShareIv = tournamentShareIv;
    this.tournamentTitleTv = tournamentTitleTv;
    this.userRolesRv = userRolesRv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTournamentCardMediumBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is added into it; a null value fails here with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the inflated views to parent. The
    // returned view is ignored because bind searches parent itself for the children.
    inflater.inflate(R.layout.view_tournament_card_medium, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTournamentCardMediumBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The six lookups run in this order and stop at the first miss, so later ids are left
      // unchecked.
      id = R.id.tournament_date_tv;
      TextView tournamentDateTv = ViewBindings.findChildViewById(rootView, id);
      if (tournamentDateTv == null) {
        break missingId;
      }

      id = R.id.tournament_event_privacy_info;
      TextView tournamentEventPrivacyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tournamentEventPrivacyInfo == null) {
        break missingId;
      }

      id = R.id.tournament_iv;
      ImageView tournamentIv = ViewBindings.findChildViewById(rootView, id);
      if (tournamentIv == null) {
        break missingId;
      }

      id = R.id.tournament_share_iv;
      ImageView tournamentShareIv = ViewBindings.findChildViewById(rootView, id);
      if (tournamentShareIv == null) {
        break missingId;
      }

      id = R.id.tournament_title_tv;
      TextView tournamentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tournamentTitleTv == null) {
        break missingId;
      }

      id = R.id.user_roles_rv;
      RecyclerView userRolesRv = ViewBindings.findChildViewById(rootView, id);
      if (userRolesRv == null) {
        break missingId;
      }

      // No cast is applied to the root, so any view type works as long as it holds all six
      // children.
      return new ViewTournamentCardMediumBinding(rootView, tournamentDateTv,
          tournamentEventPrivacyInfo, tournamentIv, tournamentShareIv, tournamentTitleTv,
          userRolesRv);
    }
    // The exception names the id that was being looked up when the block was left, in its full
    // resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
