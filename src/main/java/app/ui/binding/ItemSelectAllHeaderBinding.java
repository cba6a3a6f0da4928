/*
 * Binds the select-all header item: a ConstraintLayout root with an image and a text. inflate
 * delegates to bind. bind finds the image, casts the root, then finds the text, and throws with
 * the resource name of the first missing id. root and rootContainer are one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class ItemSelectAllHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object as rootContainer.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView apparatusStateIv;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView selectAllTv;

  private ItemSelectAllHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView apparatusStateIv, @NonNull ConstraintLayout rootContainer,
      @NonNull TextView selectAllTv) {
    this.root = root;
    this.apparatusStateIv = apparatusStateIv;
    this.rootContainer = rootContainer;
    this.selectAllTv = selectAllTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectAllHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the header itself.
    View root = inflater.inflate(R.layout.item_select_all_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAllHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the root is cast, so a missing apparatus_state_iv is reported even when the
      // root has the wrong type.
      id = R.id.apparatus_state_iv;
      ImageView apparatusStateIv = ViewBindings.findChildViewById(rootView, id);
      if (apparatusStateIv == null) {
        break missingId;
      }

      // Cast between the two lookups, so a wrong root type is reported before a missing
      // select_all_tv would be.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.select_all_tv;
      TextView selectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAllTv == null) {
        break missingId;
      }

      // Reached only when both children were found.
      return new ItemSelectAllHeaderBinding((ConstraintLayout) rootView, apparatusStateIv,
          rootContainer, selectAllTv);
    }
    // Reached only by a break; id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
