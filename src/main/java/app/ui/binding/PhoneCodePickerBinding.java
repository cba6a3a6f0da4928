/*
 * View binding for the phone code picker screen: a LinearLayout root with a toolbar, a country
 * search field and a countries RecyclerView. inflate creates the layout and passes its root to
 * bind. bind finds the three children by ID and throws an exception naming the first one absent,
 * so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elevien.R;
import com.google.android.material.appbar.MaterialToolbar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneCodePickerBinding implements ViewBinding {
  public final RecyclerView countriesRv;

  public final EditText searchCountryEt;

  public final MaterialToolbar toolbar;

  private final LinearLayout rootView;

  private PhoneCodePickerBinding(LinearLayout rootView,
      RecyclerView countriesRv, EditText searchCountryEt,
      MaterialToolbar toolbar) {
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

  public static PhoneCodePickerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root for bind; the parent, if any, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_phone_code_picker, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhoneCodePickerBinding bind(View rootView) {
    int id;
    // Lookups run in the order countries_rv, search_country_et, toolbar; the first null breaks out
    // with id still naming it.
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

      return new PhoneCodePickerBinding((LinearLayout) rootView, countriesRv, searchCountryEt,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
