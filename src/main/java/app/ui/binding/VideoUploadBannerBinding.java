/*
 * Gives typed access to the nine child views of the item_video_upload_banner_default layout, under
 * a ConstraintLayout root: a Barrier, two Chips, a ProgressBar and five TextViews. inflate builds
 * the tree and hands it to bind, which looks up each view by id in a fixed order. The holder is
 * created only when all nine are found. Otherwise bind throws a NullPointerException naming the
 * first missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elevien.R;
import com.google.android.material.chip.Chip;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoUploadBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.chipBarrier. A Barrier is a ConstraintLayout helper, yet it is looked up and
   * required like any other child, so removing it from the layout makes bind throw.
   */
  @NonNull public final Barrier barrier;

  @NonNull public final Chip chipNewVideo;

  @NonNull public final Chip chipVideoUploadQueueIndicator;

  @NonNull public final ProgressBar pbVideoUploadLoading;

  @NonNull public final TextView tvFullSize;

  @NonNull public final TextView tvUploadedSize;

  /**
   * description and status are bound from tv_video_upload_description and tv_video_upload_status,
   * ids with a longer prefix than these field names.
   */
  @NonNull public final TextView description;

  @NonNull public final TextView status;

  @NonNull public final TextView tvVideoUploadTimeLeftIndicator;

  /**
   * With two Chip and five TextView parameters, same-typed arguments can be swapped without a
   * compile error. bind passes them in this exact order, for example fullSize before uploadedSize.
   */
  private VideoUploadBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Chip chipNewVideo, @NonNull Chip chipUploadQueue, @NonNull ProgressBar progressBar,
      @NonNull TextView fullSize, @NonNull TextView uploadedSize, @NonNull TextView description,
      @NonNull TextView status, @NonNull TextView timeLeft) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.chipNewVideo = chipNewVideo;
    this.chipVideoUploadQueueIndicator = chipUploadQueue;
    this.pbVideoUploadLoading = progressBar;
    this.tvFullSize = fullSize;
    this.tvUploadedSize = uploadedSize;
    this.description = description;
    this.status = status;
    this.tvVideoUploadTimeLeftIndicator = timeLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoUploadBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only provides layout params. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_video_upload_banner_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoUploadBannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The barrier is tried first, so a layout missing both chipBarrier and chip_new_video is
      // reported as missing chipBarrier.
      id = R.id.chipBarrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.chip_new_video;
      Chip chipNewVideo = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipNewVideo == null) {
        break missingId;
      }

      id = R.id.chip_video_upload_queue_indicator;
      Chip chipUploadQueue = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipUploadQueue == null) {
        break missingId;
      }

      id = R.id.pb_video_upload_loading;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_full_size;
      TextView fullSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fullSize == null) {
        break missingId;
      }

      id = R.id.tv_uploaded_size;
      TextView uploadedSize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadedSize == null) {
        break missingId;
      }

      id = R.id.tv_video_upload_description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_video_upload_status;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_video_upload_time_left_indicator;
      TextView timeLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException.
      return new VideoUploadBannerBinding((ConstraintLayout) rootView, barrier, chipNewVideo,
          chipUploadQueue, progressBar, fullSize, uploadedSize, description, status, timeLeft);
    }
    // id holds the value set just before the lookup that returned null, because every break leaves
    // the block immediately.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
