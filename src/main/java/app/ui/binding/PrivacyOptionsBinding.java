/*
 * Gives typed references to a LinearLayout holding two option cards, named private and public,
 * each with an icon, a selection image, a title and an info text. Only bind is offered, so the
 * caller must supply a root that has already been inflated, for example one found inside a larger
 * layout. bind checks ten children in order and throws naming the first absent id. The private
 * constructor runs only after every lookup succeeds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;
import com.google.android.material.card.MaterialCardView;

public final class PrivacyOptionsBinding implements ViewBinding {
  /**
   * Taken from the view passed to bind by a cast to LinearLayout, not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvPrivacyPrivate;

  @NonNull
  public final MaterialCardView cvPrivacyPublic;

  @NonNull
  public final ImageView ivIconPrivacyPrivate;

  @NonNull
  public final ImageView ivIconPrivacyPublic;

  /**
   * The ten children form matching private and public pairs, and bind requires both members of
   * each pair.
   */
  @NonNull
  public final ImageView ivPrivacyPrivateSelected;

  @NonNull
  public final ImageView ivPrivacyPublicSelected;

  @NonNull
  public final TextView tvPrivacyPrivate;

  @NonNull
  public final TextView tvPrivacyPrivateInfo;

  @NonNull
  public final TextView tvPrivacyPublic;

  @NonNull
  public final TextView tvPrivacyPublicInfo;

  /**
   * Private, so an instance exists only when bind has found all ten children.
   */
  private PrivacyOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvPrivacyPrivate, @NonNull MaterialCardView cvPrivacyPublic,
      @NonNull ImageView ivIconPrivacyPrivate, @NonNull ImageView ivIconPrivacyPublic,
      @NonNull ImageView ivPrivacyPrivateSelected, @NonNull ImageView ivPrivacyPublicSelected,
      @NonNull TextView tvPrivacyPrivate, @NonNull TextView tvPrivacyPrivateInfo,
      @NonNull TextView tvPrivacyPublic, @NonNull TextView tvPrivacyPublicInfo) {
    this.rootView = rootView;
    this.cvPrivacyPrivate = cvPrivacyPrivate;
    this.cvPrivacyPublic = cvPrivacyPublic;
    this.ivIconPrivacyPrivate = ivIconPrivacyPrivate;
    this.ivIconPrivacyPublic = ivIconPrivacyPublic;
    this.ivPrivacyPrivateSelected = ivPrivacyPrivateSelected;
    this.ivPrivacyPublicSelected = ivPrivacyPublicSelected;
    this.tvPrivacyPrivate = tvPrivacyPrivate;
    this.tvPrivacyPrivateInfo = tvPrivacyPrivateInfo;
    this.tvPrivacyPublic = tvPrivacyPublic;
    this.tvPrivacyPublicInfo = tvPrivacyPublicInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A root that is not a ViewGroup has no children to search, so the first lookup already fails
   * and the error names cv_privacy_private.
   */
  @NonNull
  public static PrivacyOptionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. With iv_icon_privacy_public and
      // tv_privacy_public_info both absent, the error names iv_icon_privacy_public.
      id = R.id.cv_privacy_private;
      MaterialCardView cvPrivacyPrivate = ViewBindings.findChildViewById(rootView, id);
      if (cvPrivacyPrivate == null) {
        break missingId;
      }

      id = R.id.cv_privacy_public;
      MaterialCardView cvPrivacyPublic = ViewBindings.findChildViewById(rootView, id);
      if (cvPrivacyPublic == null) {
        break missingId;
      }

      // A view under this id that is not an ImageView throws ClassCastException on assignment
      // rather than the missing-id error.
      id = R.id.iv_icon_privacy_private;
      ImageView ivIconPrivacyPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPrivacyPrivate == null) {
        break missingId;
      }

      id = R.id.iv_icon_privacy_public;
      ImageView ivIconPrivacyPublic = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPrivacyPublic == null) {
        break missingId;
      }

      id = R.id.iv_privacy_private_selected;
      ImageView ivPrivacyPrivateSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyPrivateSelected == null) {
        break missingId;
      }

      id = R.id.iv_privacy_public_selected;
      ImageView ivPrivacyPublicSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyPublicSelected == null) {
        break missingId;
      }

      id = R.id.tv_privacy_private;
      TextView tvPrivacyPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPrivate == null) {
        break missingId;
      }

      id = R.id.tv_privacy_private_info;
      TextView tvPrivacyPrivateInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPrivateInfo == null) {
        break missingId;
      }

      id = R.id.tv_privacy_public;
      TextView tvPrivacyPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPublic == null) {
        break missingId;
      }

      id = R.id.tv_privacy_public_info;
      TextView tvPrivacyPublicInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPublicInfo == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a missing child is reported before a wrong root
      // type.
      return new PrivacyOptionsBinding((LinearLayout) rootView, cvPrivacyPrivate, cvPrivacyPublic,
          ivIconPrivacyPrivate, ivIconPrivacyPublic, ivPrivacyPrivateSelected,
          ivPrivacyPublicSelected, tvPrivacyPrivate, tvPrivacyPrivateInfo, tvPrivacyPublic,
          tvPrivacyPublicInfo);
    }
    // id holds the id assigned just before the break, which is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
