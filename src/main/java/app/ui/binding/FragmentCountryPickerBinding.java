/*
 * Holds typed references to the views of the fragment_country_picker layout: a LinearLayout root
 * with a RecyclerView, an EditText and a MaterialToolbar. inflate builds the view tree and hands
 * it to bind. bind looks each child up by id and stops at the first one it cannot find; otherwise
 * it passes all of them to the private constructor. Every reference is final and set once, so one
 * binding always describes one view tree.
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

import com.elevien.R;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCountryPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView countriesRv;

  @NonNull
  public final EditText searchCountryEt;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentCountryPickerBinding(@NonNull LinearLayout rootView,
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
  public static FragmentCountryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the inflated root, not the parent; the
    // parent only supplies layout parameters. Attaching is then done by hand, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_country_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryPickerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in the order countries_rv, search_country_et, toolbar, and id always holds the
    // one last tried. For example, if both the EditText and the toolbar are absent, the exception
    // names search_country_et and the toolbar is never searched.
    missingId: {
      id = R.id.countries_rv;
      RecyclerView countriesRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (countriesRv == null) {
        break missingId;
      }

      id = R.id.search_country_et;
      EditText searchCountryEt = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchCountryEt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws ClassCastException
      // even after every child was found.
      return new FragmentCountryPickerBinding((LinearLayout) rootView, countriesRv, searchCountryEt,
          toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
