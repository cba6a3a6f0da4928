/*
 * Binds the activity_main layout to typed references for its banner container, its fragment host
 * and its banner pager. Both inflate overloads end in bind, and a caller can also pass an already
 * inflated root to bind directly. bind looks up every view at once, so once a binding exists its
 * three fields are non-null and fixed to that view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elevien.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerVideoUploadBanner;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ViewPager2 pagerVideoUploadBanner;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerVideoUploadBanner,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull ViewPager2 pagerVideoUploadBanner) {
    this.rootView = rootView;
    this.containerVideoUploadBanner = containerVideoUploadBanner;
    this.navHostFragment = navHostFragment;
    this.pagerVideoUploadBanner = pagerVideoUploadBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params; attaching happens in
    // the next step, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.container_video_upload_banner;
      LinearLayout containerVideoUploadBanner = ViewBindings.findChildViewById(rootView, id);
      if (containerVideoUploadBanner == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.pager_video_upload_banner;
      ViewPager2 pagerVideoUploadBanner = ViewBindings.findChildViewById(rootView, id);
      if (pagerVideoUploadBanner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, containerVideoUploadBanner,
          navHostFragment, pagerVideoUploadBanner);
    }
    // Reached only by a break, so id holds the id of the view that was not found, and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
