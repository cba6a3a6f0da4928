/*
 * Binds the fragment_registration_country_picker layout, whose root is a LinearLayout, to typed
 * references for a country list, a search field and a toolbar. inflate creates the tree and defers
 * to bind, which looks up each view by id and builds a binding only if all three exist. The fields
 * are final and non-null, so callers can set them up right after creation without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentRegistrationCountryPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView countriesRv;

  @NonNull
  public final EditText searchCountryEt;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentRegistrationCountryPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView countriesRv, @NonNull EditText searchCountryEt,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.countriesRv = countriesRv;
    this.searchCountryEt = searchCountryEt;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationCountryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params; attachToParent true then adds
    // the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_registration_country_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationCountryPickerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.countries_rv;
      // Checks run list, then search field, then toolbar, and the first one that is absent is the
      // id reported.
      RecyclerView countriesRv = ViewBindings.findChildViewById(rootView, id);
      if (countriesRv == null) {
        break missingId;
      }

      id = R.id.search_country_et;
      EditText searchCountryEt = ViewBindings.findChildViewById(rootView, id);
      if (searchCountryEt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new FragmentRegistrationCountryPickerBinding((LinearLayout) rootView, countriesRv,
          searchCountryEt, toolbar);
    }
    // Gives the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
