/*
 * Binds the view_avatar_progress layout to typed references for an avatar holder, the user image,
 * three status images and a circular upload progress indicator. Unlike the other bindings, inflate
 * requires a parent. The layout is inflated straight into that parent, and bind then runs on the
 * parent itself, so the parent becomes the binding root. bind looks up all six views by id and
 * throws with the id of the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ViewAvatarProgressBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a view from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout avatarHolderCl;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final ImageView userRecordingStatus;

  @NonNull
  public final ImageView userStatus;

  @NonNull
  public final ImageView userStatusBackground;

  @NonNull
  public final CircularProgressIndicator userUploadingProgressBar;

  private ViewAvatarProgressBinding(@NonNull View rootView, @NonNull ConstraintLayout avatarHolderCl,
      @NonNull ImageView userImage, @NonNull ImageView userRecordingStatus,
      @NonNull ImageView userStatus, @NonNull ImageView userStatusBackground,
      @NonNull CircularProgressIndicator userUploadingProgressBar) {
    this.rootView = rootView;
    this.avatarHolderCl = avatarHolderCl;
    this.userImage = userImage;
    this.userRecordingStatus = userRecordingStatus;
    this.userStatus = userStatus;
    this.userStatusBackground = userStatusBackground;
    this.userUploadingProgressBar = userUploadingProgressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating, because the layout is
    // inflated directly into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the layout's views to parent; the returned view is
    // ignored because bind works on parent.
    inflater.inflate(R.layout.view_avatar_progress, parent);
    // The search covers all of parent, so a child already in parent with one of these ids could be
    // found instead of the newly inflated view.
    return bind(parent);
  }

  @NonNull
  public static ViewAvatarProgressBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.avatar_holder_cl;
      ConstraintLayout avatarHolderCl = ViewBindings.findChildViewById(rootView, id);
      if (avatarHolderCl == null) {
        break missingId;
      }

      id = R.id.user_image;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_recording_status;
      ImageView userRecordingStatus = ViewBindings.findChildViewById(rootView, id);
      if (userRecordingStatus == null) {
        break missingId;
      }

      id = R.id.user_status;
      ImageView userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      id = R.id.user_status_background;
      ImageView userStatusBackground = ViewBindings.findChildViewById(rootView, id);
      if (userStatusBackground == null) {
        break missingId;
      }

      id = R.id.user_uploading_progress_bar;
      CircularProgressIndicator userUploadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (userUploadingProgressBar == null) {
        break missingId;
      }

      // No cast is applied, so a root of any view type is accepted.
      return new ViewAvatarProgressBinding(rootView, avatarHolderCl, userImage,
          userRecordingStatus, userStatus, userStatusBackground, userUploadingProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
