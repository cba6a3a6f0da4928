/*
 * Holds typed references to the views of the gymnast search screen: a RelativeLayout root with a
 * toolbar, a search field and button, a list, a progress indicator and an empty-result layout.
 * inflate builds the view tree and passes its root to bind. bind resolves all six children by ID
 * in a fixed order and hands them to the private constructor. The holder is immutable, so callers
 * read views from its public final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedRecyclerView;
import com.elevien.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivitySearchGymnastsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OutlinedRecyclerView gymnastsRV;

  @NonNull
  public final CircularProgressIndicator loader;

  @NonNull
  public final LinearLayout noGymnastsFound;

  @NonNull
  public final EditText searchGymnastsEt;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageButton searchButton;

  private ActivitySearchGymnastsBinding(@NonNull RelativeLayout rootView,
      @NonNull OutlinedRecyclerView gymnastsList, @NonNull CircularProgressIndicator loader,
      @NonNull LinearLayout noGymnastsLayout, @NonNull EditText searchEditText,
      @NonNull MaterialToolbar toolbar, @NonNull ImageButton searchButton) {
    this.rootView = rootView;
    this.gymnastsRV = gymnastsList;
    this.loader = loader;
    this.noGymnastsFound = noGymnastsLayout;
    this.searchGymnastsEt = searchEditText;
    this.toolbar = toolbar;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchGymnastsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchGymnastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false, so the parent only supplies layout
    // parameters. The addView that follows does the attaching and dereferences parent, so a true
    // flag with a null parent fails.
    View root = inflater.inflate(R.layout.activity_search_gymnasts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchGymnastsBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its ID.
    int id;
    // The labeled block gives every lookup one shared failure path, and id always holds the ID
    // being looked up. For example, if gymnastsRV and loader are found but no_gymnasts_found is
    // not, the block exits with id equal to R.id.no_gymnasts_found and the message names that
    // resource. Lookups stop at the first missing view, so only one absent ID is reported even
    // when several are missing.
    missingId: {
      id = R.id.gymnastsRV;
      // The result is cast to the declared type on assignment, so a view of the wrong class under
      // this ID throws ClassCastException here rather than taking the missing-ID path.
      OutlinedRecyclerView gymnastsList = ViewBindings.findChildViewById(rootView, id);
      if (gymnastsList == null) {
        break missingId;
      }

      id = R.id.loader;
      CircularProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_gymnasts_found;
      LinearLayout noGymnastsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noGymnastsLayout == null) {
        break missingId;
      }

      id = R.id.search_gymnasts_et;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The toolbar field is resolved from R.id.searchGymnastsToolbar, not from an ID matching the
      // field name. A change to that ID in the layout must be mirrored here.
      id = R.id.searchGymnastsToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.search_ib;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeed. The cast requires the layout root
      // to be a RelativeLayout.
      return new ActivitySearchGymnastsBinding((RelativeLayout) rootView, gymnastsList, loader,
          noGymnastsLayout, searchEditText, toolbar, searchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
