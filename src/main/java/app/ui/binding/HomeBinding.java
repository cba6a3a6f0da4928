/*
 * Exposes the views of the fragment_home layout: a profile button, a swipe-refresh container, an
 * ExpandableExtendedFab, a RecyclerView, a previous-competitions button and a toolbar progress
 * bar. Callers get an instance from inflate, which creates the layout and delegates to bind, or
 * from bind directly on an existing view. bind checks six required children in order and builds
 * the instance only when every lookup succeeds. Otherwise it throws with the resource name of the
 * first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.ExpandableExtendedFab;
import com.elevien.R;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton myProfileButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ExpandableExtendedFab newTournamentFab;

  @NonNull
  public final RecyclerView homeRv;

  @NonNull
  public final Button previousCompetitionsBtn;

  @NonNull
  public final ProgressBar toolbarProgressCircle;

  private HomeBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageButton myProfileButton,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ExpandableExtendedFab newTournamentFab, @NonNull RecyclerView homeList,
      @NonNull Button previousCompetitionsButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.myProfileButton = myProfileButton;
    this.refreshLayout = refreshLayout;
    this.newTournamentFab = newTournamentFab;
    this.homeRv = homeList;
    this.previousCompetitionsBtn = previousCompetitionsButton;
    this.toolbarProgressCircle = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is asked not to attach, so it returns the fragment_home root itself rather than
    // parent; when attachToParent is true, parent must be non-null for the addView call that
    // follows.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in a fixed order and stop at the first absent view. For example, if
    // home_rv is missing, the profile button, refresh layout and FAB are found, the block exits
    // with id equal to R.id.home_rv, and the previous-competitions button and progress bar are
    // never looked up.
    missingId: {
      id = R.id.btn_my_profile;
      ImageButton myProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (myProfileButton == null) {
        break missingId;
      }

      id = R.id.content_srl;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.fab_new_tournament;
      ExpandableExtendedFab newTournamentFab = ViewBindings.findChildViewById(rootView, id);
      if (newTournamentFab == null) {
        break missingId;
      }

      id = R.id.home_rv;
      RecyclerView homeList = ViewBindings.findChildViewById(rootView, id);
      if (homeList == null) {
        break missingId;
      }

      id = R.id.previous_competitions_btn;
      Button previousCompetitionsButton = ViewBindings.findChildViewById(rootView, id);
      if (previousCompetitionsButton == null) {
        break missingId;
      }

      id = R.id.toolbarProgressCircle;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout root must be a CoordinatorLayout or
      // this cast throws ClassCastException.
      return new HomeBinding((CoordinatorLayout) rootView, myProfileButton, refreshLayout,
          newTournamentFab, homeList, previousCompetitionsButton, progressBar);
    }
    // This is reached only through a break, so id is always the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
