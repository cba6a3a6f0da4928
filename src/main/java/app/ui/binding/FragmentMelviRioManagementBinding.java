/*
 * Binds the jury management fragment layout under a CoordinatorLayout root, exposing its app bar,
 * toolbar, EventTagsView, SwipeRefreshLayout and OutlinedRecyclerView. inflate loads
 * R.layout.fragment_judge_jury_management and passes the result to bind. bind resolves the five
 * children by id in a fixed order, and either builds the binding or throws naming the first id
 * that is missing. Unlike the ConstraintLayout-based bindings, no public field repeats the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.EventTagsView;
import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentMelviRioManagementBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from rootView, cast to CoordinatorLayout at the end of bind.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final EventTagsView eventTagsRv;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Filled from the constructor parameter named toolbar, not from a parameter matching this field
   * name.
   */
  @NonNull
  public final Toolbar melviRioToolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The field name ends in capital RV, while the constructor parameter ends in Rv. Both hold the
   * view with id manageJuryListRV.
   */
  @NonNull
  public final OutlinedRecyclerView manageJuryListRV;

  private FragmentMelviRioManagementBinding(@NonNull CoordinatorLayout root,
      @NonNull EventTagsView eventTagsRv, @NonNull AppBarLayout appBarLayout,
      @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull OutlinedRecyclerView manageJuryListRv) {
    this.root = root;
    this.eventTagsRv = eventTagsRv;
    this.appBarLayout = appBarLayout;
    this.melviRioToolbar = toolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.manageJuryListRV = manageJuryListRv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMelviRioManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fragment_judge_jury_management, so bind expects that layout's ids,
    // such as melviRioAppBar and juryListSwipeRefresh. Inflating with false and attaching
    // afterwards keeps the returned root as the layout root itself.
    View root = inflater.inflate(R.layout.fragment_judge_jury_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMelviRioManagementBinding bind(@NonNull View rootView) {
    // Holds the last id attempted, so the exception after the block names the child that was not
    // found.
    int id;
    missingId: {
      // Field names do not follow the ids. events_tags_rv maps to eventTagsRv, melviRioAppBar to
      // appBarLayout, melviRioToolbar to toolbar, and juryListSwipeRefresh to swipeRefreshLayout.
      // Renaming an id in the layout means updating the matching lookup here.
      id = R.id.events_tags_rv;
      EventTagsView eventTagsRv = ViewBindings.findChildViewById(rootView, id);
      if (eventTagsRv == null) {
        break missingId;
      }

      id = R.id.melviRioAppBar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.melviRioToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.juryListSwipeRefresh;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.manageJuryListRV;
      OutlinedRecyclerView manageJuryListRv = ViewBindings.findChildViewById(rootView, id);
      if (manageJuryListRv == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups succeed. A wrong root type therefore
      // shows up as ClassCastException only when every child exists.
      return new FragmentMelviRioManagementBinding((CoordinatorLayout) rootView, eventTagsRv,
          appBarLayout, toolbar, swipeRefreshLayout, manageJuryListRv);
    }
    // Reached only by a break; the name comes from the id left set by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
