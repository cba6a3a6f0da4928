/*
 * Gives typed access to the views of the fragment_admins_list layout. inflate builds the view tree
 * and hands it to bind, which looks up five required children by id and keeps them, with the root,
 * in public final fields. A binding is produced only once every lookup succeeds; otherwise bind
 * throws and no partial object exists.
 */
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
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdminsListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * CoordinatorLayout so callers need no cast.
   */
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final OutlinedRecyclerView adminsList;

  public final OutlinedRecyclerView ownersList;

  public final NestedScrollView scrollView;

  public final Toolbar adminsListToolbar;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private AdminsListBinding(CoordinatorLayout root, AppBarLayout appBar,
      OutlinedRecyclerView adminsList, OutlinedRecyclerView ownersList, NestedScrollView scrollView,
      Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.adminsList = adminsList;
    this.ownersList = ownersList;
    this.scrollView = scrollView;
    this.adminsListToolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static AdminsListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and the attach is
    // done by hand below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_admins_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdminsListBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the first view not found, in the order checked here.
    missingId: {
      id = R.id.admins_list_appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.admins_list_nsv;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.admins_list_rv;
      OutlinedRecyclerView adminsList = (OutlinedRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (adminsList == null) {
        break missingId;
      }

      id = R.id.admins_list_toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.owner_list_rv;
      OutlinedRecyclerView ownersList = (OutlinedRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ownersList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new AdminsListBinding((CoordinatorLayout) rootView, appBar, adminsList, ownersList,
          scrollView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
