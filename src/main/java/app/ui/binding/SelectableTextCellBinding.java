/*
 * Binds a selectable text cell whose layout is inflated directly into a caller-supplied parent, so
 * the binding's root is that parent rather than a new view. bind finds the divider, end icon and
 * label below the given root in that order. If any is missing, it throws a NullPointerException
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;

public final class SelectableTextCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icEnd;

  @NonNull
  public final TextView labelText;

  private SelectableTextCellBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ImageView endIcon, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.divider = divider;
    this.icEnd = endIcon;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableTextCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, because the parent is both the inflation target
    // and the root later passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind then runs on
    // parent instead of on the inflated result.
    inflater.inflate(R.layout.view_selectable_text_cell, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectableTextCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ic_end;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, so any view type containing
      // the three ids can be bound.
      return new SelectableTextCellBinding(rootView, divider, endIcon, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
