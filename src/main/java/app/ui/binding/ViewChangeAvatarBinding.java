/*
 * Holds typed references to the avatar views that the view_change_avatar layout adds to a caller's
 * container. inflate inflates the layout directly into that container and binds the container
 * itself. The root is therefore whatever parent was passed in, kept as a plain View. bind resolves
 * six children by id in order and throws NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class ViewChangeAvatarBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, because the root is the caller's parent. Its
   * concrete type varies, and bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView first;

  @NonNull
  public final ImageView firstAvatarIv;

  @NonNull
  public final ConstraintLayout firstHolder;

  @NonNull
  public final FrameLayout iconCamera;

  @NonNull
  public final ImageView second;

  @NonNull
  public final ImageView third;

  /**
   * Field names follow the ids, but parameter names do not. For example, firstImage goes into
   * first, cameraIcon into iconCamera, and secondImage into second.
   */
  private ViewChangeAvatarBinding(@NonNull View rootView, @NonNull ImageView firstImage,
      @NonNull ImageView firstAvatar, @NonNull ConstraintLayout firstHolder,
      @NonNull FrameLayout cameraIcon, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage) {
    this.rootView = rootView;
    this.first = firstImage;
    this.firstAvatarIv = firstAvatar;
    this.firstHolder = firstHolder;
    this.iconCamera = cameraIcon;
    this.second = secondImage;
    this.third = thirdImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attachToParent flag and no overload without a parent, so the inflated content
   * always ends up inside parent.
   */
  @NonNull
  public static ViewChangeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull does not stop a null at run time. The exception message
    // is just the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are inflated straight into parent, which then serves as the root.
    inflater.inflate(R.layout.view_change_avatar, parent);
    // Binds parent rather than the inflater's return value. When inflating into a root with
    // attachment, LayoutInflater returns that root anyway, so the children are searched under
    // parent.
    return bind(parent);
  }

  @NonNull
  public static ViewChangeAvatarBinding bind(@NonNull View rootView) {
    // id holds the last id looked up, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.first;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.first_avatar_iv;
      ImageView firstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatar == null) {
        break missingId;
      }

      id = R.id.first_holder_cl;
      ConstraintLayout firstHolder = ViewBindings.findChildViewById(rootView, id);
      if (firstHolder == null) {
        break missingId;
      }

      id = R.id.icon_camera;
      FrameLayout cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.second;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View whose subtree holds all six ids can be bound.
      return new ViewChangeAvatarBinding(rootView, firstImage, firstAvatar, firstHolder,
          cameraIcon, secondImage, thirdImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
