/*
 * Holds typed references to the views of the registration activity layout, whose root is a
 * ScrollView. Both inflate overloads inflate the layout and then call bind, and callers with an
 * existing tree call bind directly. bind resolves each required child by id and builds the
 * instance, or throws as soon as one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class ActivityRegistrationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * This field is not looked up by id: bind fills it with the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ProgressBar welcomeLoader;

  private ActivityRegistrationBinding(@NonNull ScrollView rootView,
      @NonNull FragmentContainerView navHostFragment, @NonNull ScrollView scrollView,
      @NonNull ProgressBar welcomeLoader) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.scrollView = scrollView;
    this.welcomeLoader = welcomeLoader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the view
    // detached until addView runs. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The cast runs before welcome_loader is checked. A root that is not a ScrollView therefore
      // ends in ClassCastException, not in the missing-id error.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.welcome_loader;
      ProgressBar welcomeLoader = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLoader == null) {
        break missingId;
      }

      return new ActivityRegistrationBinding((ScrollView) rootView, navHostFragment, scrollView,
          welcomeLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
