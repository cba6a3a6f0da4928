/*
 * Gives typed access to the team results screen: a toolbar and app bar, a scrolling results list,
 * an empty-state block with icon, title and info text, a format label and a new-team button.
 * inflate builds the tree from R.layout.fragment_team_results and calls bind. bind looks up
 * thirteen required ids in a fixed order under a CoordinatorLayout root. The first id not found
 * stops the lookups and is reported by resource name in a NullPointerException; otherwise the
 * private constructor stores each view in a final field.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.ExpandableExtendedFab;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The constructor takes its fourteen arguments by position, and three are LinearLayout while three
 * are TextView. A reordered call would still compile but would store the wrong views in those
 * fields.
 */
public final class TeamResultsBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts to CoordinatorLayout only after all thirteen child lookups
   * succeed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExpandableExtendedFab fabNewTeam;

  @NonNull
  public final ImageView noResultsIcon;

  @NonNull
  public final LinearLayout layoutNoResultsTeamResults;

  @NonNull
  public final LinearLayout scrollContentLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout appBarContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final OutlinedRecyclerView resultsRecycler;

  @NonNull
  public final Toolbar teamResultsToolbar;

  /**
   * Typed as plain View, so only View members are available on it without a cast.
   */
  @NonNull
  public final View toolbarDivider;

  @NonNull
  public final TextView noResultsInfoText;

  @NonNull
  public final TextView noResultsTitleText;

  @NonNull
  public final TextView teamFormatText;

  private TeamResultsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExpandableExtendedFab newTeamFab, @NonNull ImageView noResultsIcon,
      @NonNull LinearLayout noResultsLayout, @NonNull LinearLayout scrollContentLayout,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout appBarContent,
      @NonNull NestedScrollView scrollView, @NonNull OutlinedRecyclerView resultsRecycler,
      @NonNull Toolbar toolbar, @NonNull View toolbarDivider,
      @NonNull TextView noResultsInfoText, @NonNull TextView noResultsTitleText,
      @NonNull TextView teamFormatText) {
    this.rootView = rootView;
    this.fabNewTeam = newTeamFab;
    this.noResultsIcon = noResultsIcon;
    this.layoutNoResultsTeamResults = noResultsLayout;
    this.scrollContentLayout = scrollContentLayout;
    this.appBar = appBar;
    this.appBarContent = appBarContent;
    this.scrollView = scrollView;
    this.resultsRecycler = resultsRecycler;
    this.teamResultsToolbar = toolbar;
    this.toolbarDivider = toolbarDivider;
    this.noResultsInfoText = noResultsInfoText;
    this.noResultsTitleText = noResultsTitleText;
    this.teamFormatText = teamFormatText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout parameters; the attach is done
    // explicitly below and requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_team_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamResultsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so whichever lookup breaks out leaves its own id behind
    // for the throw. Lookups stop at the first null, so a layout missing both the toolbar and the
    // format text reports only the toolbar.
    missingId: {
      id = R.id.fab_new_team;
      ExpandableExtendedFab newTeamFab = ViewBindings.findChildViewById(rootView, id);
      if (newTeamFab == null) {
        break missingId;
      }

      id = R.id.iv_no_results_team_results_icon;
      ImageView noResultsIcon = ViewBindings.findChildViewById(rootView, id);
      if (noResultsIcon == null) {
        break missingId;
      }

      id = R.id.layout_no_results_team_results;
      LinearLayout noResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLayout == null) {
        break missingId;
      }

      id = R.id.layout_team_results_scroll_content;
      LinearLayout scrollContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentLayout == null) {
        break missingId;
      }

      id = R.id.team_results_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.team_results_appbar_content;
      LinearLayout appBarContent = ViewBindings.findChildViewById(rootView, id);
      if (appBarContent == null) {
        break missingId;
      }

      id = R.id.team_results_nsv;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.team_results_rv;
      OutlinedRecyclerView resultsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecycler == null) {
        break missingId;
      }

      id = R.id.team_results_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.team_results_toolbar_divider;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = R.id.txt_no_results_team_results_info;
      TextView noResultsInfoText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsInfoText == null) {
        break missingId;
      }

      id = R.id.txt_no_results_team_results_title;
      TextView noResultsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTitleText == null) {
        break missingId;
      }

      id = R.id.txt_team_format;
      TextView teamFormatText = ViewBindings.findChildViewById(rootView, id);
      if (teamFormatText == null) {
        break missingId;
      }

      // Because the cast comes after every lookup, a wrong root type surfaces as
      // ClassCastException rather than the missing-id exception.
      return new TeamResultsBinding((CoordinatorLayout) rootView, newTeamFab, noResultsIcon,
          noResultsLayout, scrollContentLayout, appBar, appBarContent, scrollView, resultsRecycler,
          toolbar, toolbarDivider, noResultsInfoText, noResultsTitleText, teamFormatText);
    }
    // Reached only after a break. For example, if txt_team_format alone were missing, all twelve
    // earlier lookups succeeded and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
