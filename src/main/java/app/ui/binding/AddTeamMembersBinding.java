/*
 * Binds the views of the add-team-members screen to typed final fields, so callers can reach them
 * without repeated id lookups. inflate builds the tree from R.layout.fragment_add_team_members and
 * hands its root to bind. bind looks up seven required child ids in a fixed order, then either
 * builds the binding or throws. The binding holds only view references, and each field points into
 * the tree returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.ExpandableExtendedFab;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Only bind calls the private constructor, so every field is non-null once a binding exists.
 */
public final class AddTeamMembersBinding implements ViewBinding {
  /**
   * bind casts the view it is given to CoordinatorLayout, so the layout's top element must be one
   * or binding fails with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar addTeamMembersToolbar;

  @NonNull
  public final ExpandableExtendedFab fabNewPerson;

  @NonNull
  public final OutlinedRecyclerView gymnastsRecycler;

  @NonNull
  public final SearchView gymnastsSearch;

  @NonNull
  public final LinearLayout noGymnastsAdded;

  @NonNull
  public final LinearLayout noGymnastsFound;

  private AddTeamMembersBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar, @NonNull ExpandableExtendedFab newPersonFab,
      @NonNull OutlinedRecyclerView gymnastsRecycler, @NonNull SearchView gymnastsSearch,
      @NonNull LinearLayout noGymnastsAddedLayout, @NonNull LinearLayout noGymnastsFoundLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.addTeamMembersToolbar = toolbar;
    this.fabNewPerson = newPersonFab;
    this.gymnastsRecycler = gymnastsRecycler;
    this.gymnastsSearch = gymnastsSearch;
    this.noGymnastsAdded = noGymnastsAddedLayout;
    this.noGymnastsFound = noGymnastsFoundLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddTeamMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout parameters for the
    // root, while the attach itself is done by hand below; passing attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_team_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddTeamMembersBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so breaking out of this labelled block leaves
    // id holding the first view that was absent. Views are checked in this order, so if several
    // are missing, only the earliest one is reported.
    missingId: {
      id = R.id.add_team_members_app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.add_team_members_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.fab_new_person;
      ExpandableExtendedFab newPersonFab = ViewBindings.findChildViewById(rootView, id);
      if (newPersonFab == null) {
        break missingId;
      }

      id = R.id.gymnasts_rv;
      OutlinedRecyclerView gymnastsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (gymnastsRecycler == null) {
        break missingId;
      }

      id = R.id.gymnasts_search;
      SearchView gymnastsSearch = ViewBindings.findChildViewById(rootView, id);
      if (gymnastsSearch == null) {
        break missingId;
      }

      id = R.id.no_gymnasts_added;
      LinearLayout noGymnastsAddedLayout = ViewBindings.findChildViewById(rootView, id);
      if (noGymnastsAddedLayout == null) {
        break missingId;
      }

      id = R.id.no_gymnasts_found;
      LinearLayout noGymnastsFoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (noGymnastsFoundLayout == null) {
        break missingId;
      }

      return new AddTeamMembersBinding((CoordinatorLayout) rootView, appBar, toolbar, newPersonFab,
          gymnastsRecycler, gymnastsSearch, noGymnastsAddedLayout, noGymnastsFoundLayout);
    }
    // getResourceName turns the integer id into its full resource name, so the exception message
    // names the view, e.g. no_gymnasts_found, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
