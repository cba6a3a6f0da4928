/*
 * Binds item_manage_schedule_apparatus, an OutlinedView root with an apparatus icon, a name text
 * and a chevron image. The root appears twice in the holder: as the private rootView returned by
 * getRoot, and as the public outlinedRoot field, which is the same object. inflate builds the view
 * and optionally attaches it; bind then resolves the children or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrenor.platinumleague.views.outlinedviews.OutlinedView;
import com.elevien.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ManageScheduleApparatusItem implements ViewBinding {
  @NonNull
  private final OutlinedView rootView;

  @NonNull
  public final ImageView apparatusIconIv;

  /**
   * Same instance as rootView. It is not looked up by id but taken from the root itself.
   */
  @NonNull
  public final OutlinedView outlinedRoot;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final TextView apparatusNameTv;

  private ManageScheduleApparatusItem(@NonNull OutlinedView rootView,
      @NonNull ImageView apparatusIconIv, @NonNull OutlinedView outlinedRoot,
      @NonNull ImageView chevronIcon, @NonNull TextView apparatusNameTv) {
    this.rootView = rootView;
    this.apparatusIconIv = apparatusIconIv;
    this.outlinedRoot = outlinedRoot;
    this.chevronIcon = chevronIcon;
    this.apparatusNameTv = apparatusNameTv;
  }

  @Override
  @NonNull
  public OutlinedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageScheduleApparatusItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's root and not parent.
    View root = inflater.inflate(R.layout.item_manage_schedule_apparatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageScheduleApparatusItem bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.apparatus_icon_iv;
      ImageView apparatusIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (apparatusIconIv == null) {
        break missingId;
      }

      // Taken from rootView itself rather than searched by id, so it has no missing-view check. A
      // root that is not an OutlinedView throws ClassCastException here, after the icon lookup has
      // already succeeded.
      OutlinedView outlinedRoot = (OutlinedView) rootView;

      id = R.id.chevron_icon;
      ImageView chevronIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.txt_apparatus_name;
      TextView apparatusNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (apparatusNameTv == null) {
        break missingId;
      }

      // The root is cast a second time, so the outlinedRoot argument and rootView refer to the
      // same view.
      return new ManageScheduleApparatusItem((OutlinedView) rootView, apparatusIconIv,
          outlinedRoot, chevronIcon, apparatusNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
