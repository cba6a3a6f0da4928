package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

import s2.a_2;
import s2.b_2;

/**
 * Views of fragment_admins_list: an app bar, a toolbar, a scroll view and two outlined lists.
 */
public final class AdminsListBinding implements a_2 {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final OutlinedRecyclerView adminsList;

  public final OutlinedRecyclerView ownersList;

  public final NestedScrollView scrollView;

  public final Toolbar toolbar;

  private AdminsListBinding(CoordinatorLayout root, AppBarLayout appBar,
      OutlinedRecyclerView adminsList, OutlinedRecyclerView ownersList, NestedScrollView scrollView,
      Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.adminsList = adminsList;
    this.ownersList = ownersList;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  public CoordinatorLayout a() {
    return root;
  }

  public static AdminsListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the parent gives only layout params. addView attaches when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_admins_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the order below. The first null lookup ends the block, and its id is named
   * in the exception.
   */
  public static AdminsListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.admins_list_appbar;
      AppBarLayout appBar = (AppBarLayout) b_2.a(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.ViewIds.admins_list_nsv;
      NestedScrollView scrollView = (NestedScrollView) b_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.admins_list_rv;
      OutlinedRecyclerView adminsList = (OutlinedRecyclerView) b_2.a(rootView, id);
      if (adminsList == null) {
        break missingId;
      }

      id = R.ViewIds.admins_list_toolbar;
      Toolbar toolbar = (Toolbar) b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Owners come from owner_list_rv and admins from admins_list_rv. Both are
      // OutlinedRecyclerView, so mixing them up in the constructor call compiles without error.
      id = R.ViewIds.owner_list_rv;
      OutlinedRecyclerView ownersList = (OutlinedRecyclerView) b_2.a(rootView, id);
      if (ownersList == null) {
        break missingId;
      }

      // Requires the layout's root to be a CoordinatorLayout.
      return new AdminsListBinding((CoordinatorLayout) rootView, appBar, adminsList, ownersList,
          scrollView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
