/*
 * Collects the views of the fragment_remote_recorder layout into one object. These are the allow
 * and decline buttons with the icon, title and subtitle texts for two permission prompts, a close
 * button, contestant info views, device info views, a recording-time text, and a CameraX
 * PreviewView. inflate creates the layout and passes its root to bind, while bind can also wrap a
 * view that is already inflated. bind resolves every child or throws, so a caller never holds an
 * instance with a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;
import com.google.android.material.button.MaterialButton;

/**
 * Every view field is public final and set once in the private constructor, so a caller can use
 * any of them without null checks for as long as the binding exists.
 */
public final class RemoteRecorderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton allowAlwaysOnTopBtn;

  @NonNull
  public final MaterialButton allowCameraAccessBtn;

  @NonNull
  public final ImageView alwaysOnTopIcon;

  /**
   * This ConstraintLayout is a child found under the root by always_on_top_permission; it is a
   * different view from rootView.
   */
  @NonNull
  public final ConstraintLayout alwaysOnTopPermission;

  @NonNull
  public final TextView alwaysOnTopSubtitle;

  @NonNull
  public final TextView alwaysOnTopTitle;

  @NonNull
  public final ImageView cameraPermissionIcon;

  /**
   * The field name differs from both its id, camera_permission_required_layout, and its
   * constructor parameter, cameraPermissionLayout; the link between them is made only by argument
   * position.
   */
  @NonNull
  public final ConstraintLayout cameraPermissionRequiredLayout;

  @NonNull
  public final TextView cameraPermissionSubtitle;

  @NonNull
  public final TextView cameraPermissionTitle;

  @NonNull
  public final ImageButton closeScreenBtn;

  /**
   * This is bound from the id contestant_apparatus_iv, while the constructor parameter for it is
   * named contestantApparatusIcon.
   */
  @NonNull
  public final ImageView contestantApparatusIv;

  @NonNull
  public final TextView contestantCategoryTv;

  @NonNull
  public final ConstraintLayout contestantInfoLayout;

  @NonNull
  public final TextView contestantNameTv;

  @NonNull
  public final MaterialButton declineAlwaysOnTopBtn;

  @NonNull
  public final MaterialButton declineCameraAccessBtn;

  @NonNull
  public final ConstraintLayout deviceInfoLayout;

  /**
   * This label and deviceName below are two distinct TextViews, taken from device_name_label and
   * device_name_tv respectively.
   */
  @NonNull
  public final TextView deviceNameLabel;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView recordingTotalTimeTv;

  /**
   * This is a CameraX PreviewView, the view that shows a camera preview stream; it is the last
   * lookup in bind.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * The 23 arguments are matched by position only, and several neighbours share a type, such as
   * alwaysOnTopSubtitle and alwaysOnTopTitle. Swapping two of them would still compile but would
   * wire each field to the other's view, so this order must match the call in bind exactly.
   */
  private RemoteRecorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton allowAlwaysOnTopButton,
      @NonNull MaterialButton allowCameraAccessButton, @NonNull ImageView alwaysOnTopIcon,
      @NonNull ConstraintLayout alwaysOnTopPermission, @NonNull TextView alwaysOnTopSubtitle,
      @NonNull TextView alwaysOnTopTitle, @NonNull ImageView cameraPermissionIcon,
      @NonNull ConstraintLayout cameraPermissionLayout, @NonNull TextView cameraPermissionSubtitle,
      @NonNull TextView cameraPermissionTitle, @NonNull ImageButton closeScreenButton,
      @NonNull ImageView contestantApparatusIcon, @NonNull TextView contestantCategory,
      @NonNull ConstraintLayout contestantInfoLayout, @NonNull TextView contestantName,
      @NonNull MaterialButton declineAlwaysOnTopButton,
      @NonNull MaterialButton declineCameraAccessButton,
      @NonNull ConstraintLayout deviceInfoLayout, @NonNull TextView deviceNameLabel,
      @NonNull TextView deviceName, @NonNull TextView recordingTotalTime,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.allowAlwaysOnTopBtn = allowAlwaysOnTopButton;
    this.allowCameraAccessBtn = allowCameraAccessButton;
    this.alwaysOnTopIcon = alwaysOnTopIcon;
    this.alwaysOnTopPermission = alwaysOnTopPermission;
    this.alwaysOnTopSubtitle = alwaysOnTopSubtitle;
    this.alwaysOnTopTitle = alwaysOnTopTitle;
    this.cameraPermissionIcon = cameraPermissionIcon;
    this.cameraPermissionRequiredLayout = cameraPermissionLayout;
    this.cameraPermissionSubtitle = cameraPermissionSubtitle;
    this.cameraPermissionTitle = cameraPermissionTitle;
    this.closeScreenBtn = closeScreenButton;
    this.contestantApparatusIv = contestantApparatusIcon;
    this.contestantCategoryTv = contestantCategory;
    this.contestantInfoLayout = contestantInfoLayout;
    this.contestantNameTv = contestantName;
    this.declineAlwaysOnTopBtn = declineAlwaysOnTopButton;
    this.declineCameraAccessBtn = declineCameraAccessButton;
    this.deviceInfoLayout = deviceInfoLayout;
    this.deviceNameLabel = deviceNameLabel;
    this.deviceName = deviceName;
    this.recordingTotalTimeTv = recordingTotalTime;
    this.viewFinder = viewFinder;
  }

  /**
   * The root is returned as a ConstraintLayout, narrower than the View that the interface
   * requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root instead of parent;
    // parent is still used for layout params, and it must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_remote_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteRecorderBinding bind(@NonNull View rootView) {
    int id;
    // The 22 lookups run in alphabetical order of id name, from allow_always_on_top_btn to
    // viewFinder, so the exception reports the first missing view in that order. For example, if
    // both close_screen_btn and device_name_tv are absent, only close_screen_btn is named.
    missingId: {
      id = R.id.allow_always_on_top_btn;
      MaterialButton allowAlwaysOnTopButton = ViewBindings.findChildViewById(rootView, id);
      if (allowAlwaysOnTopButton == null) {
        break missingId;
      }

      id = R.id.allow_camera_access_btn;
      MaterialButton allowCameraAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (allowCameraAccessButton == null) {
        break missingId;
      }

      id = R.id.always_on_top_icon;
      ImageView alwaysOnTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (alwaysOnTopIcon == null) {
        break missingId;
      }

      id = R.id.always_on_top_permission;
      ConstraintLayout alwaysOnTopPermission = ViewBindings.findChildViewById(rootView, id);
      if (alwaysOnTopPermission == null) {
        break missingId;
      }

      id = R.id.always_on_top_subtitle;
      TextView alwaysOnTopSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (alwaysOnTopSubtitle == null) {
        break missingId;
      }

      id = R.id.always_on_top_title;
      TextView alwaysOnTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (alwaysOnTopTitle == null) {
        break missingId;
      }

      id = R.id.camera_permission_icon;
      ImageView cameraPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionIcon == null) {
        break missingId;
      }

      // The view found under camera_permission_required_layout is stored in a local named
      // cameraPermissionLayout, which then fills the cameraPermissionRequiredLayout field.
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

      id = R.id.close_screen_btn;
      ImageButton closeScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (closeScreenButton == null) {
        break missingId;
      }

      // The local here is contestantApparatusIcon, which becomes the field contestantApparatusIv.
      id = R.id.contestant_apparatus_iv;
      ImageView contestantApparatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (contestantApparatusIcon == null) {
        break missingId;
      }

      id = R.id.contestant_category_tv;
      TextView contestantCategory = ViewBindings.findChildViewById(rootView, id);
      if (contestantCategory == null) {
        break missingId;
      }

      id = R.id.contestant_info_layout;
      ConstraintLayout contestantInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (contestantInfoLayout == null) {
        break missingId;
      }

      id = R.id.contestant_name_tv;
      TextView contestantName = ViewBindings.findChildViewById(rootView, id);
      if (contestantName == null) {
        break missingId;
      }

      id = R.id.decline_always_on_top_btn;
      MaterialButton declineAlwaysOnTopButton = ViewBindings.findChildViewById(rootView, id);
      if (declineAlwaysOnTopButton == null) {
        break missingId;
      }

      id = R.id.decline_camera_access_btn;
      MaterialButton declineCameraAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (declineCameraAccessButton == null) {
        break missingId;
      }

      id = R.id.device_info_layout;
      ConstraintLayout deviceInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoLayout == null) {
        break missingId;
      }

      // The two device name lookups use separate ids, so both views must exist in the layout for
      // bind to succeed.
      id = R.id.device_name_label;
      TextView deviceNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLabel == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.recording_total_time_tv;
      TextView recordingTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (recordingTotalTime == null) {
        break missingId;
      }

      // Unlike the other ids in this layout, this one is camel-cased, and it must match the
      // layout's id exactly for the lookup to find the view.
      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so fragment_remote_recorder must have a
      // ConstraintLayout as its root; the arguments follow the constructor's positional order.
      return new RemoteRecorderBinding((ConstraintLayout) rootView, allowAlwaysOnTopButton,
          allowCameraAccessButton, alwaysOnTopIcon, alwaysOnTopPermission, alwaysOnTopSubtitle,
          alwaysOnTopTitle, cameraPermissionIcon, cameraPermissionLayout, cameraPermissionSubtitle,
          cameraPermissionTitle, closeScreenButton, contestantApparatusIcon, contestantCategory,
          contestantInfoLayout, contestantName, declineAlwaysOnTopButton, declineCameraAccessButton,
          deviceInfoLayout, deviceNameLabel, deviceName, recordingTotalTime, viewFinder);
    }
    // id still holds the id of the lookup that returned null, and getResourceName turns it into a
    // readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
