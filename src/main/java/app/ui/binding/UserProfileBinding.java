/*
 * Exposes the views of the activity_user_profile layout: a LinearLayout container, a
 * FragmentContainerView and a ViewPager2. A no-argument-parent inflate forwards to the full
 * inflate with no parent and no attaching. The full inflate builds the layout and calls bind,
 * which looks up the three children and throws on the first one that is absent.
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

public final class UserProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This comes from the id container_video_upload_banner; the constructor receives it as
   * bannerContainer.
   */
  @NonNull
  public final LinearLayout containerVideoUploadBanner;

  /**
   * This FragmentContainerView is a child found by the id navHostFragment and is not the root
   * itself.
   */
  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * This comes from the id pager_video_upload_banner, which is a separate view from the container
   * bound above it.
   */
  @NonNull
  public final ViewPager2 bannerPager;

  private UserProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bannerContainer, @NonNull FragmentContainerView navHostFragment,
      @NonNull ViewPager2 bannerPager) {
    this.rootView = rootView;
    this.containerVideoUploadBanner = bannerContainer;
    this.navHostFragment = navHostFragment;
    this.bannerPager = bannerPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with a null parent and attachToParent false, so addView is skipped and
   * no parent is ever touched; with no parent, the inflater has none from which to create layout
   * params for the root.
   */
  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root for bind, and a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run container_video_upload_banner, navHostFragment,
    // pager_video_upload_banner; if the pager is missing, id equals R.id.pager_video_upload_banner
    // at the break, after the other two have been found.
    missingId: {
      id = R.id.container_video_upload_banner;
      LinearLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.pager_video_upload_banner;
      ViewPager2 bannerPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerPager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so activity_user_profile must have a ConstraintLayout
      // root or this throws ClassCastException.
      return new UserProfileBinding((ConstraintLayout) rootView, bannerContainer, navHostFragment,
          bannerPager);
    }
    // This runs only after a break, and getResourceName converts the failing id into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
