/*
 * Binds the fragment_scan_qr_code layout. Its CoordinatorLayout combines an app bar with a toolbar
 * and description, a CodeScannerView, a holder FrameLayout, and a camera-permission panel with an
 * icon, title, subtitle and allow-access button. inflate produces the tree and hands it to bind,
 * which resolves the ten children in order and throws for the first missing one. Otherwise the
 * binding keeps each found view in a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.elevien.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class ScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton allowCameraAccessButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView cameraPermissionIcon;

  /**
   * The permission panel's container is found under camera_permission_required_layout and passed
   * in as cameraPermissionLayout, then stored under this longer name.
   */
  @NonNull
  public final ConstraintLayout cameraPermissionRequiredLayout;

  @NonNull
  public final TextView cameraPermissionSubtitle;

  @NonNull
  public final TextView cameraPermissionTitle;

  @NonNull
  public final CodeScannerView codeScannerView;

  @NonNull
  public final FrameLayout layoutHolder;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarDescription;

  private ScanQrCodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton allowCameraAccessButton, @NonNull AppBarLayout appBar,
      @NonNull ImageView cameraPermissionIcon, @NonNull ConstraintLayout cameraPermissionLayout,
      @NonNull TextView cameraPermissionSubtitle, @NonNull TextView cameraPermissionTitle,
      @NonNull CodeScannerView codeScannerView, @NonNull FrameLayout layoutHolder,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarDescription) {
    this.rootView = rootView;
    this.allowCameraAccessButton = allowCameraAccessButton;
    this.appBar = appBar;
    this.cameraPermissionIcon = cameraPermissionIcon;
    this.cameraPermissionRequiredLayout = cameraPermissionLayout;
    this.cameraPermissionSubtitle = cameraPermissionSubtitle;
    this.cameraPermissionTitle = cameraPermissionTitle;
    this.codeScannerView = codeScannerView;
    this.layoutHolder = layoutHolder;
    this.toolbar = toolbar;
    this.toolbarDescription = toolbarDescription;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the CoordinatorLayout itself. It is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id, and the first null breaks to the shared throw. For
    // example, a missing camera_permission_icon stops the search before the permission layout,
    // texts, scanner, holder and toolbar are looked up.
    missingId: {
      id = R.id.allow_camera_access_btn;
      MaterialButton allowCameraAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (allowCameraAccessButton == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.camera_permission_icon;
      ImageView cameraPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionIcon == null) {
        break missingId;
      }

      id = R.id.camera_permission_required_layout;
      ConstraintLayout cameraPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionLayout == null) {
        break missingId;
      }

      id = R.id.camera_permission_subtitle;
      TextView cameraPermissionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionSubtitle == null) {
        break missingId;
      }

      id = R.id.camera_permission_title;
      TextView cameraPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionTitle == null) {
        break missingId;
      }

      // If the view under this id is not a CodeScannerView, the assignment throws
      // ClassCastException rather than reaching the null check.
      id = R.id.code_scanner_csv;
      CodeScannerView codeScannerView = ViewBindings.findChildViewById(rootView, id);
      if (codeScannerView == null) {
        break missingId;
      }

      id = R.id.layout_holder_cl;
      FrameLayout layoutHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutHolder == null) {
        break missingId;
      }

      // The toolbar is searched among all descendants of the root, so it is found even when nested
      // inside the app bar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_description;
      TextView toolbarDescription = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDescription == null) {
        break missingId;
      }

      // Reached only when all ten views were found. rootView must be a CoordinatorLayout for this
      // cast.
      return new ScanQrCodeBinding((CoordinatorLayout) rootView, allowCameraAccessButton, appBar,
          cameraPermissionIcon, cameraPermissionLayout, cameraPermissionSubtitle,
          cameraPermissionTitle, codeScannerView, layoutHolder, toolbar, toolbarDescription);
    }
    // getResourceName gives the package, type and entry name of the id, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
