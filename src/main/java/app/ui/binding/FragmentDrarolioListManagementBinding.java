/*
 * Binds the drarolio list management layout. inflate builds the view tree from the layout
 * resource, then bind looks up six required child views by id and packs them, with the
 * CoordinatorLayout root, into a holder of final fields. Lookups run in a fixed order inside a
 * labeled block, and the first missing view breaks out so its resource name can be put in the
 * exception message. A root that is not a CoordinatorLayout fails with ClassCastException at
 * construction.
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
 * Holds the views of the drarolio list management layout. Every field is non-null once construction
 * succeeds, because bind throws before constructing if any view is missing.
 */
public final class FragmentDrarolioListManagementBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExpandableExtendedFab addDrarolioFab;

  @NonNull
  public final AppBarLayout drarolioListAppBar;

  @NonNull
  public final OutlinedRecyclerView drarolioListRV;

  @NonNull
  public final Toolbar drarolioListToolbar;

  @NonNull
  public final LinearLayout noGymnastsAdded;

  @NonNull
  public final SearchView searchDrarolioList;

  private FragmentDrarolioListManagementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExpandableExtendedFab addDrarolioFab, @NonNull AppBarLayout drarolioListAppBar,
      @NonNull OutlinedRecyclerView drarolioListRecycler, @NonNull Toolbar drarolioListToolbar,
      @NonNull LinearLayout noGymnastsAdded, @NonNull SearchView searchDrarolioList) {
    this.rootView = rootView;
    this.addDrarolioFab = addDrarolioFab;
    this.drarolioListAppBar = drarolioListAppBar;
    this.drarolioListRV = drarolioListRecycler;
    this.drarolioListToolbar = drarolioListToolbar;
    this.noGymnastsAdded = noGymnastsAdded;
    this.searchDrarolioList = searchDrarolioList;
  }

  /**
   * Returns the same CoordinatorLayout instance that bind received, which is the inflated layout
   * root.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent while attachToParent is false lets the inflater build layout params from the
   * parent without adding the view. The view is added afterwards only when attachToParent is true,
   * so a true flag requires a non-null parent.
   */
  @NonNull
  public static FragmentDrarolioListManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drarolio_list_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrarolioListManagementBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step stores the id first and then looks it up, so a break leaves id pointing at the
    // view that was not found. For example, if add_drarolio_fab exists but drarolioListAppBar does
    // not, the second break fires and the message names drarolioListAppBar.
    missingId: {
      id = R.id.add_drarolio_fab;
      ExpandableExtendedFab addDrarolioFab = ViewBindings.findChildViewById(rootView, id);
      if (addDrarolioFab == null) {
        break missingId;
      }

      id = R.id.drarolioListAppBar;
      AppBarLayout drarolioListAppBar = ViewBindings.findChildViewById(rootView, id);
      if (drarolioListAppBar == null) {
        break missingId;
      }

      // A missing view is reported as drarolioListRV, not drarolioListRecycler, because the field
      // and id names differ.
      id = R.id.drarolioListRV;
      OutlinedRecyclerView drarolioListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (drarolioListRecycler == null) {
        break missingId;
      }

      id = R.id.drarolioListToolbar;
      Toolbar drarolioListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (drarolioListToolbar == null) {
        break missingId;
      }

      id = R.id.no_gymnasts_added;
      LinearLayout noGymnastsAdded = ViewBindings.findChildViewById(rootView, id);
      if (noGymnastsAdded == null) {
        break missingId;
      }

      id = R.id.searchDrarolioList;
      SearchView searchDrarolioList = ViewBindings.findChildViewById(rootView, id);
      if (searchDrarolioList == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views, so the constructor never
      // receives null.
      return new FragmentDrarolioListManagementBinding((CoordinatorLayout) rootView, addDrarolioFab,
          drarolioListAppBar, drarolioListRecycler, drarolioListToolbar, noGymnastsAdded,
          searchDrarolioList);
    }
    // Runs only after a break. getResourceName turns the int id into its full package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
