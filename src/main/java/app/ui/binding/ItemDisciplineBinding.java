/*
 * Binds the item_discipline layout, whose root must be a MaterialCardView, to typed references for
 * its two image views and one text view. inflate builds the layout without attaching it, adds it
 * to parent only on request, and hands the root to bind. bind resolves each child id in turn and
 * either returns a fully populated instance or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemDisciplineBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView disciplineIconIv;

  @NonNull
  public final TextView disciplineNameTv;

  @NonNull
  public final ImageView disciplineSelectedIv;

  private ItemDisciplineBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView disciplineIconIv, @NonNull TextView disciplineNameTv,
      @NonNull ImageView disciplineSelectedIv) {
    this.rootView = rootView;
    this.disciplineIconIv = disciplineIconIv;
    this.disciplineNameTv = disciplineNameTv;
    this.disciplineSelectedIv = disciplineSelectedIv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDisciplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so the addView below is the one place the
    // root joins parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_discipline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDisciplineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.discipline_icon_iv;
      ImageView disciplineIconIv = ViewBindings.findChildViewById(rootView, id);
      if (disciplineIconIv == null) {
        break missingId;
      }

      id = R.id.discipline_name_tv;
      TextView disciplineNameTv = ViewBindings.findChildViewById(rootView, id);
      if (disciplineNameTv == null) {
        break missingId;
      }

      id = R.id.discipline_selected_iv;
      ImageView disciplineSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (disciplineSelectedIv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ItemDisciplineBinding((MaterialCardView) rootView, disciplineIconIv,
          disciplineNameTv, disciplineSelectedIv);
    }
    // id still holds the last value tried, so if the icon is found but the name text is not, the
    // message carries the resource name of discipline_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
