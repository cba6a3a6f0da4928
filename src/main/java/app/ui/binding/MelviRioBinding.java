/*
 * Binds the fragment_judge_jury layout. Its CoordinatorLayout holds an app bar and toolbar,
 * apparatus tags, a swipe-to-refresh container, an OutlinedRecyclerView list and a manage-action
 * TextView. inflate builds the tree and passes it to bind. bind looks up the six required children
 * in sequence, stopping at the first absent one and throwing with its resource name; otherwise it
 * returns a binding whose final fields keep those references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.ApparatusTagsView;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

public final class MelviRioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ApparatusTagsView apparatusTagsView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar melviRioToolbar;

  @NonNull
  public final OutlinedRecyclerView juryListView;

  @NonNull
  public final TextView manageActionButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private MelviRioBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ApparatusTagsView apparatusTagsView, @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbar, @NonNull OutlinedRecyclerView juryListView,
      @NonNull TextView manageButton, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.apparatusTagsView = apparatusTagsView;
    this.appBar = appBar;
    this.melviRioToolbar = toolbar;
    this.juryListView = juryListView;
    this.manageActionButton = manageButton;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MelviRioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always receives the layout's own root, not the
    // parent. When attachToParent is true, the root is added afterwards.
    View root = inflater.inflate(R.layout.fragment_judge_jury, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MelviRioBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup jumps past the constructor to the throw, with id still set to that
    // lookup. For example, a missing juryListRV leaves manageActionButton and the refresh
    // container unsearched.
    missingId: {
      id = R.id.apparatus_tags_rv;
      ApparatusTagsView apparatusTagsView = ViewBindings.findChildViewById(rootView, id);
      if (apparatusTagsView == null) {
        break missingId;
      }

      id = R.id.melviRioAppBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.melviRioToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.juryListRV;
      OutlinedRecyclerView juryListView = ViewBindings.findChildViewById(rootView, id);
      if (juryListView == null) {
        break missingId;
      }

      id = R.id.manageActionButton;
      TextView manageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageButton == null) {
        break missingId;
      }

      // The search looks only below rootView, so the refresh container must be a descendant of the
      // root, not the root itself.
      id = R.id.refresh_judge_jury_container;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting after the lookups means a missing child is reported before any wrong root type.
      return new MelviRioBinding((CoordinatorLayout) rootView, apparatusTagsView, appBar, toolbar,
          juryListView, manageButton, refreshLayout);
    }
    // Reached only through a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
