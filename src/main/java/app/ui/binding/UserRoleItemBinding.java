package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elevien.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The layout is a single MaterialTextView, so the root and text are the same object and there are
 * no children to look up.
 */
public final class UserRoleItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView text;

  private UserRoleItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  /**
   * Inflates layout
   * @param inflater The source LayoutInflater.
   * @param parent The parent layout to inflate into.
   * @param attachToParent True if root view is being attached to parent layout.
   * @return The binding object representing an inflated layout.
   */
  @NonNull
  public static UserRoleItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given root view, which is itself the text view.
   * @param rootView The view that needs to be bound.
   */
  @NonNull
  public static UserRoleItemBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    MaterialTextView text = (MaterialTextView) rootView;

    return new UserRoleItemBinding((MaterialTextView) rootView, text);
  }
}
