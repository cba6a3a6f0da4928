/*
 * Binds activity_remote_recording, a ConstraintLayout holding a FragmentContainerView, a
 * ProgressBar, and a banner LinearLayout with a ViewPager2. The one-argument inflate forwards a
 * null parent and false to the three-argument form, which builds the tree and passes its root to
 * bind. bind finds the four ids in turn, throws at the first one absent, and then hands all four
 * views to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RalriBexBinding implements ViewBinding {
  // The root view of this layout
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout containerVideoUploadBanner;

  @NonNull
  public final ViewPager2 pagerVideoUploadBanner;

  private RalriBexBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragment, @NonNull ProgressBar progress,
      @NonNull LinearLayout containerVideoUploadBanner, @NonNull ViewPager2 pagerVideoUploadBanner) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.progress = progress;
    this.containerVideoUploadBanner = containerVideoUploadBanner;
    this.pagerVideoUploadBanner = pagerVideoUploadBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return (ConstraintLayout) rootView;
  }

  @NonNull
  public static RalriBexBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the root from a parent and adds
    // the root nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RalriBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_remote_recording, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must be non-null on this path. The
      // one-argument inflate always passes false with its null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RalriBexBinding bind(@NonNull View rootView) {
    // Finding the views by IDs
    int id = R.id.container_video_upload_banner;
    // Lookups follow id name order, so the banner container is checked first even though its field
    // is declared third.
    LinearLayout containerVideoUploadBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if(containerVideoUploadBanner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.navHostFragment;
    FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
    if(navHostFragment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.pager_video_upload_banner;
    ViewPager2 pagerVideoUploadBanner = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
    if(pagerVideoUploadBanner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    id = R.id.progress;
    ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
    if(progress == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Arguments go in constructor order, not lookup order. All four have different types, so a
    // misplaced argument fails to compile.
    return new RalriBexBinding((ConstraintLayout) rootView, navHostFragment, progress,
        containerVideoUploadBanner, pagerVideoUploadBanner);
  }
}
