/*
 * Binds the fragment_performance_list layout, whose root is a CoordinatorLayout, to fourteen
 * public view fields. These cover an app bar with toolbar and search view, a swipe-refresh
 * container with its list, a no_gymnasts_info_layout group, and a group of dns_swipe_tutorial
 * views with its own list. inflate creates the tree and delegates to bind. bind resolves each id
 * in a fixed order and either constructs the binding or throws an exception naming the first
 * missing id. The coordinatorLayout field and the private rootView field refer to the same object.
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
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanrenor.platinumleague.views.ButtonView;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPerformanceListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarPerformanceList;

  /**
   * This is the same instance as rootView. It comes from casting the root, not from an id lookup,
   * so bind never reports it as missing.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed only as View, so bind does no cast on it and accepts any view type under the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout dnsSwipeTutorial;

  @NonNull
  public final ImageView dnsSwipeTutorialClose;

  @NonNull
  public final ButtonView dnsSwipeTutorialConfirmBtn;

  @NonNull
  public final ImageView dnsSwipeTutorialInfoIcon;

  @NonNull
  public final TextView dnsSwipeTutorialInfoMessage;

  /**
   * This and rvJudgingList are both OutlinedRecyclerView but come from different ids. Each needs
   * its own adapter from the caller, because this binding sets none.
   */
  @NonNull
  public final OutlinedRecyclerView dnsSwipeTutorialList;

  @NonNull
  public final SwipeRefreshLayout judgingListSrl;

  @NonNull
  public final LinearLayout noGymnastsInfoLayout;

  @NonNull
  public final OutlinedRecyclerView rvJudgingList;

  @NonNull
  public final SearchView searchPerformanceList;

  @NonNull
  public final Toolbar toolbarPerformanceList;

  private FragmentPerformanceListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarPerformanceList, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull View divider, @NonNull ConstraintLayout dnsSwipeTutorial,
      @NonNull ImageView dnsSwipeTutorialClose, @NonNull ButtonView dnsSwipeTutorialConfirmBtn,
      @NonNull ImageView dnsSwipeTutorialInfoIcon, @NonNull TextView dnsSwipeTutorialInfoMessage,
      @NonNull OutlinedRecyclerView dnsSwipeTutorialList,
      @NonNull SwipeRefreshLayout judgingListSrl, @NonNull LinearLayout noGymnastsInfoLayout,
      @NonNull OutlinedRecyclerView rvJudgingList, @NonNull SearchView searchPerformanceList,
      @NonNull Toolbar toolbarPerformanceList) {
    this.rootView = rootView;
    this.appbarPerformanceList = appbarPerformanceList;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.dnsSwipeTutorial = dnsSwipeTutorial;
    this.dnsSwipeTutorialClose = dnsSwipeTutorialClose;
    this.dnsSwipeTutorialConfirmBtn = dnsSwipeTutorialConfirmBtn;
    this.dnsSwipeTutorialInfoIcon = dnsSwipeTutorialInfoIcon;
    this.dnsSwipeTutorialInfoMessage = dnsSwipeTutorialInfoMessage;
    this.dnsSwipeTutorialList = dnsSwipeTutorialList;
    this.judgingListSrl = judgingListSrl;
    this.noGymnastsInfoLayout = noGymnastsInfoLayout;
    this.rvJudgingList = rvJudgingList;
    this.searchPerformanceList = searchPerformanceList;
    this.toolbarPerformanceList = toolbarPerformanceList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerformanceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, while
    // parent still lets its layout params apply. A null parent combined with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_performance_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerformanceListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Thirteen lookups run in declaration order, and id is overwritten before each one, so after a
    // break it names the first missing view. Example: if dns_swipe_tutorial_close and
    // toolbar_performance_list are both absent, the message names dns_swipe_tutorial_close and the
    // later lookups are never attempted.
    missingId: {
      id = R.id.appbar_performance_list;
      AppBarLayout appbarPerformanceList = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbarPerformanceList == null) {
        break missingId;
      }

      // Taken from the root itself, so this step leaves id untouched. A root that is not a
      // CoordinatorLayout fails here with ClassCastException before divider is searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dns_swipe_tutorial;
      ConstraintLayout dnsSwipeTutorial = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dnsSwipeTutorial == null) {
        break missingId;
      }

      id = R.id.dns_swipe_tutorial_close;
      ImageView dnsSwipeTutorialClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dnsSwipeTutorialClose == null) {
        break missingId;
      }

      id = R.id.dns_swipe_tutorial_confirm_btn;
      // Cast to the custom ButtonView. A plain button under this id would throw ClassCastException
      // rather than produce the missing-view error.
      ButtonView dnsSwipeTutorialConfirmBtn = (ButtonView) ViewBindings.findChildViewById(rootView, id);
      if (dnsSwipeTutorialConfirmBtn == null) {
        break missingId;
      }

      id = R.id.dns_swipe_tutorial_info_icon;
      ImageView dnsSwipeTutorialInfoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dnsSwipeTutorialInfoIcon == null) {
        break missingId;
      }

      id = R.id.dns_swipe_tutorial_info_message;
      TextView dnsSwipeTutorialInfoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dnsSwipeTutorialInfoMessage == null) {
        break missingId;
      }

      id = R.id.dns_swipe_tutorial_list;
      OutlinedRecyclerView dnsSwipeTutorialList = (OutlinedRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dnsSwipeTutorialList == null) {
        break missingId;
      }

      id = R.id.judging_list_srl;
      SwipeRefreshLayout judgingListSrl = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (judgingListSrl == null) {
        break missingId;
      }

      id = R.id.no_gymnasts_info_layout;
      LinearLayout noGymnastsInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noGymnastsInfoLayout == null) {
        break missingId;
      }

      id = R.id.rv_judging_list;
      OutlinedRecyclerView rvJudgingList = (OutlinedRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvJudgingList == null) {
        break missingId;
      }

      id = R.id.searchPerformanceList;
      // Cast to the AndroidX appcompat SearchView, not android.widget.SearchView. A layout that
      // declares the framework class under this id would fail the cast.
      SearchView searchPerformanceList = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchPerformanceList == null) {
        break missingId;
      }

      id = R.id.toolbar_performance_list;
      Toolbar toolbarPerformanceList = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbarPerformanceList == null) {
        break missingId;
      }

      // rootView is cast again here, so the first and third arguments are the same object.
      return new FragmentPerformanceListBinding((CoordinatorLayout) rootView,
          appbarPerformanceList, coordinatorLayout, divider, dnsSwipeTutorial,
          dnsSwipeTutorialClose, dnsSwipeTutorialConfirmBtn, dnsSwipeTutorialInfoIcon,
          dnsSwipeTutorialInfoMessage, dnsSwipeTutorialList, judgingListSrl, noGymnastsInfoLayout,
          rvJudgingList, searchPerformanceList, toolbarPerformanceList);
    }
    // Reached only through a break. The message is the fixed prefix followed by the resource name
    // of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
