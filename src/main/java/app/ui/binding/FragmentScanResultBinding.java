/*
 * Exposes the scan result fragment layout under a ConstraintLayout root: app bar, toolbar, result
 * image, title and description texts, and a try-again button. inflate loads the layout and calls
 * bind. bind looks each child up by id in a fixed order and throws on the first absent one, so a
 * returned binding has all six fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentScanResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. This class has no public field repeating the root.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView resultDescription;

  @NonNull
  public final ImageView resultImageIv;

  @NonNull
  public final TextView resultTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button tryAgainBtn;

  private FragmentScanResultBinding(@NonNull ConstraintLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView resultDescription,
      @NonNull ImageView resultImageIv, @NonNull TextView resultTitle, @NonNull Toolbar toolbar,
      @NonNull Button tryAgainBtn) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.resultDescription = resultDescription;
    this.resultImageIv = resultImageIv;
    this.resultTitle = resultTitle;
    this.toolbar = toolbar;
    this.tryAgainBtn = tryAgainBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout root. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanResultBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the error after the block reports the one that
    // failed.
    int id;
    missingId: {
      // The root is not cast up front, so the first check is for app_bar_layout. A missing
      // app_bar_layout is reported even if the root has the wrong type.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.result_description;
      TextView resultDescription = ViewBindings.findChildViewById(rootView, id);
      if (resultDescription == null) {
        break missingId;
      }

      id = R.id.result_image_iv;
      ImageView resultImageIv = ViewBindings.findChildViewById(rootView, id);
      if (resultImageIv == null) {
        break missingId;
      }

      id = R.id.result_title;
      TextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.try_again_btn;
      // A view with id try_again_btn that is not a Button fails here with ClassCastException, not
      // with the missing-id error.
      Button tryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainBtn == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all six lookups pass.
      return new FragmentScanResultBinding((ConstraintLayout) rootView, appBarLayout,
          resultDescription, resultImageIv, resultTitle, toolbar, tryAgainBtn);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
