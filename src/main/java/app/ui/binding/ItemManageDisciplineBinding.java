/*
 * Binds the discipline item layout, whose root is itself a ManageDisciplineView and has no
 * children looked up by id. inflate builds the layout and calls bind, which only checks for null
 * and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrenor.platinumleague.views.ManageDisciplineView;
import com.elevien.R;

public final class ItemManageDisciplineBinding implements ViewBinding {
  @NonNull
  private final ManageDisciplineView root;

  /**
   * Public alias for the root; bind stores the same object here and in root.
   */
  @NonNull
  public final ManageDisciplineView rootView;

  private ItemManageDisciplineBinding(@NonNull ManageDisciplineView root,
      @NonNull ManageDisciplineView rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ManageDisciplineView getRoot() {
    return root;
  }

  @NonNull
  public static ItemManageDisciplineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_manage_discipline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageDisciplineBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null argument would yield a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ManageDisciplineView throws ClassCastException here.
    ManageDisciplineView rootView1 = (ManageDisciplineView) rootView;
    return new ItemManageDisciplineBinding((ManageDisciplineView) rootView, rootView1);
  }
}
