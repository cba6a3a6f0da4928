/*
 * Binds fragment_search_gymnasts, a RelativeLayout root with six children: a results
 * OutlinedRecyclerView, a CircularProgressIndicator, an empty-result LinearLayout, a search
 * EditText, a MaterialToolbar and an ImageButton. inflate makes the root and hands it to bind.
 * bind finds the six children in order and stores them, together with the root, in final public
 * fields. Any missing child stops binding with a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchGymnastsFragment implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name gymnastsRV differs in case from the constructor parameter gymnastsRv; both
   * refer to the view under R.id.gymnastsRV.
   */
  @NonNull
  public final OutlinedRecyclerView gymnastsRV;

  @NonNull
  public final CircularProgressIndicator loader;

  @NonNull
  public final LinearLayout noGymnastsFound;

  @NonNull
  public final EditText searchGymnastsEt;

  @NonNull
  public final MaterialToolbar searchGymnastsToolbar;

  /**
   * Assigned from the constructor's searchButton parameter, which bind finds under R.id.search_ib.
   */
  @NonNull
  public final ImageButton searchIb;

  private SearchGymnastsFragment(@NonNull RelativeLayout rootView,
      @NonNull OutlinedRecyclerView gymnastsRv, @NonNull CircularProgressIndicator loader,
      @NonNull LinearLayout noGymnastsFound, @NonNull EditText searchGymnastsEt,
      @NonNull MaterialToolbar searchGymnastsToolbar, @NonNull ImageButton searchButton) {
    this.rootView = rootView;
    this.gymnastsRV = gymnastsRv;
    this.loader = loader;
    this.noGymnastsFound = noGymnastsFound;
    this.searchGymnastsEt = searchGymnastsEt;
    this.searchGymnastsToolbar = searchGymnastsToolbar;
    this.searchIb = searchButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGymnastsFragment inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here; passing parent only lets the inflater create layout params from it. The
    // addView below attaches the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_gymnasts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGymnastsFragment bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // The ids mix naming styles, such as gymnastsRV and searchGymnastsToolbar alongside
    // no_gymnasts_found and search_ib. Each must match the layout exactly, or its lookup returns
    // null and ends at the exception below.
    missingId: {
      id = R.id.gymnastsRV;
      OutlinedRecyclerView gymnastsRv = (OutlinedRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gymnastsRv == null) {
        break missingId;
      }

      id = R.id.loader;
      CircularProgressIndicator loader = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_gymnasts_found;
      LinearLayout noGymnastsFound = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noGymnastsFound == null) {
        break missingId;
      }

      id = R.id.search_gymnasts_et;
      EditText searchGymnastsEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchGymnastsEt == null) {
        break missingId;
      }

      id = R.id.searchGymnastsToolbar;
      MaterialToolbar searchGymnastsToolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (searchGymnastsToolbar == null) {
        break missingId;
      }

      id = R.id.search_ib;
      ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even though all
      // six lookups have already succeeded.
      return new SearchGymnastsFragment((RelativeLayout) rootView, gymnastsRv, loader,
          noGymnastsFound, searchGymnastsEt, searchGymnastsToolbar, searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
