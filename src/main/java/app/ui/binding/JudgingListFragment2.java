/*
 * Binds the fragment_judging_list layout, whose CoordinatorLayout root holds an app bar, a toolbar
 * and an OutlinedRecyclerView list. inflate produces the root and optionally attaches it. bind
 * then collects the three children by id and stores them, with the root, in final fields. It
 * throws if any child is absent, and getRoot returns the CoordinatorLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JudgingListFragment2 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final OutlinedRecyclerView judgingListRv;

  /**
   * Filled from the constructor's toolbar parameter, which bind finds under the judgingListToolbar
   * id.
   */
  @NonNull
  public final Toolbar judgingListToolbar;

  private JudgingListFragment2(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull OutlinedRecyclerView judgingListRv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.judgingListRv = judgingListRv;
    this.judgingListToolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JudgingListFragment2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent supplies only layout params; attaching happens below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_judging_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JudgingListFragment2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // Lookups run in the order app bar, list, toolbar. If both the app bar and the toolbar were
    // missing, only the app bar id would appear in the exception, because the first failing break
    // ends the search.
    missingId: {
      id = R.id.judgingListAppBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.judgingListRV;
      // The cast assumes the judgingListRV view is an OutlinedRecyclerView. A different view type
      // there throws ClassCastException instead of the missing-view error.
      OutlinedRecyclerView judgingListRv = (OutlinedRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (judgingListRv == null) {
        break missingId;
      }

      id = R.id.judgingListToolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new JudgingListFragment2((CoordinatorLayout) rootView, appBar, judgingListRv, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
