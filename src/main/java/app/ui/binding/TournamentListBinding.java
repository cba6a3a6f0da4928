/*
 * Binds the fragment_tournament_list_fragment layout. inflate builds the view tree, and bind
 * resolves five required children: an app bar, an empty-state text, a search text, a toolbar and
 * the tournament RecyclerView. These are stored with the CoordinatorLayout root. Every lookup must
 * succeed before the object is created; the first missing id, in lookup order, is named in the
 * thrown NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TournamentListBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final TextView emptyStateTv;

  public final TextView searchTv;

  public final Toolbar toolbar;

  public final RecyclerView tournamentsRv;

  /**
   * Parameter names differ from the fields: emptyStateText fills emptyStateTv, searchText fills
   * searchTv and tournamentsList fills tournamentsRv.
   */
  private TournamentListBinding(CoordinatorLayout root, AppBarLayout appBar, TextView emptyStateText,
      TextView searchText, Toolbar toolbar, RecyclerView tournamentsList) {
    this.root = root;
    this.appBar = appBar;
    this.emptyStateTv = emptyStateText;
    this.searchTv = searchText;
    this.toolbar = toolbar;
    this.tournamentsRv = tournamentsList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static TournamentListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so parent only sets layout params; a true attachToParent then
    // adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tournament_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TournamentListBinding bind(View rootView) {
    int id;
    // Assigning id before each findChildViewById keeps the failing id in scope after the break.
    // For example, a layout lacking only R.id.toolbar reaches the throw with id equal to
    // R.id.toolbar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.empty_state_tv;
      TextView emptyStateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tournaments_rv;
      RecyclerView tournamentsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (tournamentsList == null) {
        break missingId;
      }

      return new TournamentListBinding((CoordinatorLayout) rootView, appBar, emptyStateText,
          searchText, toolbar, tournamentsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
