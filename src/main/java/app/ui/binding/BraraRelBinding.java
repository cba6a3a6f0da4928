/*
 * Holds typed references to the views of the fragment_manage_teams_list layout under a
 * CoordinatorLayout root. These are an app bar with its content and toolbar, a divider, a list, a
 * floating button, two format texts and a block of views named for the no-results case. inflate
 * creates the tree without attaching it, optionally adds it to the parent, and passes it to bind.
 * bind resolves twelve children in a fixed order and returns an instance only when all of them
 * exist; otherwise it throws with the name of the first absent id. All fields are final and set
 * once by the private constructor, so an instance always reflects a single view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.ExpandableExtendedFab;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

public final class BraraRelBinding implements ViewBinding {
  /**
   * Not looked up by id; bind casts the view it was given to CoordinatorLayout and stores it here
   * for getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExpandableExtendedFab fabNewTeam;

  @NonNull
  public final ImageView ivNoResultsTeamResultsIcon;

  @NonNull
  public final LinearLayout layoutNoResultsTeamResults;

  @NonNull
  public final TextView teamFormat;

  @NonNull
  public final TextView teamFormatEdit;

  @NonNull
  public final OutlinedRecyclerView teamListRv;

  @NonNull
  public final AppBarLayout teamResultsAppbar;

  @NonNull
  public final LinearLayout teamResultsAppbarContent;

  @NonNull
  public final Toolbar teamResultsToolbar;

  /**
   * Typed as plain View, so any view class under this id is accepted without a narrowing cast.
   */
  @NonNull
  public final View teamResultsToolbarDivider;

  @NonNull
  public final TextView txtNoResultsTeamResultsInfo;

  @NonNull
  public final TextView txtNoResultsTeamResultsTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private BraraRelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExpandableExtendedFab fabNewTeam,
      @NonNull ImageView ivNoResultsTeamResultsIcon,
      @NonNull LinearLayout layoutNoResultsTeamResults, @NonNull TextView teamFormat,
      @NonNull TextView teamFormatEdit, @NonNull OutlinedRecyclerView teamListRv,
      @NonNull AppBarLayout teamResultsAppbar, @NonNull LinearLayout teamResultsAppbarContent,
      @NonNull Toolbar teamResultsToolbar, @NonNull View teamResultsToolbarDivider,
      @NonNull TextView txtNoResultsTeamResultsInfo, @NonNull TextView txtNoResultsTeamResultsTitle) {
    this.rootView = rootView;
    this.fabNewTeam = fabNewTeam;
    this.ivNoResultsTeamResultsIcon = ivNoResultsTeamResultsIcon;
    this.layoutNoResultsTeamResults = layoutNoResultsTeamResults;
    this.teamFormat = teamFormat;
    this.teamFormatEdit = teamFormatEdit;
    this.teamListRv = teamListRv;
    this.teamResultsAppbar = teamResultsAppbar;
    this.teamResultsAppbarContent = teamResultsAppbarContent;
    this.teamResultsToolbar = teamResultsToolbar;
    this.teamResultsToolbarDivider = teamResultsToolbarDivider;
    this.txtNoResultsTeamResultsInfo = txtNoResultsTeamResultsInfo;
    this.txtNoResultsTeamResultsTitle = txtNoResultsTeamResultsTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BraraRelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attachToParent is held false
    // because inflate would otherwise return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.fragment_manage_teams_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraraRelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, with both team_format
      // and team_list_rv absent, the error names team_format.
      id = R.id.fab_new_team;
      // The found view is cast to the declared variable type on assignment, so a view of another
      // class under this id fails with ClassCastException instead of the missing-id error.
      ExpandableExtendedFab fabNewTeam = ViewBindings.findChildViewById(rootView, id);
      if (fabNewTeam == null) {
        break missingId;
      }

      id = R.id.iv_no_results_team_results_icon;
      ImageView ivNoResultsTeamResultsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNoResultsTeamResultsIcon == null) {
        break missingId;
      }

      // The lookups do not depend on each other, so reordering them changes only which id is
      // reported when several are missing.
      id = R.id.layout_no_results_team_results;
      LinearLayout layoutNoResultsTeamResults = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResultsTeamResults == null) {
        break missingId;
      }

      id = R.id.team_format;
      TextView teamFormat = ViewBindings.findChildViewById(rootView, id);
      if (teamFormat == null) {
        break missingId;
      }

      id = R.id.team_format_edit;
      TextView teamFormatEdit = ViewBindings.findChildViewById(rootView, id);
      if (teamFormatEdit == null) {
        break missingId;
      }

      id = R.id.team_list_rv;
      OutlinedRecyclerView teamListRv = ViewBindings.findChildViewById(rootView, id);
      if (teamListRv == null) {
        break missingId;
      }

      id = R.id.team_results_appbar;
      AppBarLayout teamResultsAppbar = ViewBindings.findChildViewById(rootView, id);
      if (teamResultsAppbar == null) {
        break missingId;
      }

      id = R.id.team_results_appbar_content;
      LinearLayout teamResultsAppbarContent = ViewBindings.findChildViewById(rootView, id);
      if (teamResultsAppbarContent == null) {
        break missingId;
      }

      // Toolbar here is the AndroidX class, while the app bar above comes from the Material
      // Components library.
      id = R.id.team_results_toolbar;
      Toolbar teamResultsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (teamResultsToolbar == null) {
        break missingId;
      }

      id = R.id.team_results_toolbar_divider;
      View teamResultsToolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (teamResultsToolbarDivider == null) {
        break missingId;
      }

      id = R.id.txt_no_results_team_results_info;
      TextView txtNoResultsTeamResultsInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResultsTeamResultsInfo == null) {
        break missingId;
      }

      id = R.id.txt_no_results_team_results_title;
      TextView txtNoResultsTeamResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNoResultsTeamResultsTitle == null) {
        break missingId;
      }

      // The root cast happens only after all twelve children are found, so a wrong root type that
      // also lacks a child reports the missing id rather than a ClassCastException.
      return new BraraRelBinding((CoordinatorLayout) rootView, fabNewTeam,
          ivNoResultsTeamResultsIcon, layoutNoResultsTeamResults, teamFormat, teamFormatEdit,
          teamListRv, teamResultsAppbar, teamResultsAppbarContent, teamResultsToolbar,
          teamResultsToolbarDivider, txtNoResultsTeamResultsInfo, txtNoResultsTeamResultsTitle);
    }
    // id still holds the last id assigned before the break, which is the first one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
