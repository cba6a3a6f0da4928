/*
 * Binds a MaterialButton and a ProgressBar from the view_loading_button layout. inflate puts the
 * layout's views straight into the supplied parent and then binds the parent itself, so the parent
 * becomes the root returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elevien.R;
import com.google.android.material.button.MaterialButton;

public final class LoadingButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton loaderButton;

  @NonNull
  public final ProgressBar loaderPB;

  private LoadingButtonBinding(@NonNull View rootView, @NonNull MaterialButton loaderButton,
      @NonNull ProgressBar loaderProgressBar) {
    this.rootView = rootView;
    this.loaderButton = loaderButton;
    this.loaderPB = loaderProgressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loaderBtn;
      MaterialButton loaderButton = ViewBindings.findChildViewById(rootView, id);
      if (loaderButton == null) {
        break missingId;
      }

      id = R.id.loaderPB;
      ProgressBar loaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loaderProgressBar == null) {
        break missingId;
      }

      // rootView is already a View, so this cast has no effect and any parent type is accepted.
      return new LoadingButtonBinding((View) rootView, loaderButton, loaderProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup viewGroup) {
    // Although the parameter is annotated @NonNull, a null parent is rejected here with the
    // message "parent" before any inflation happens.
    if (viewGroup == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // viewGroup, so bind then searches viewGroup's descendants for loaderBtn and loaderPB.
    inflater.inflate(R.layout.view_loading_button, viewGroup);
    return bind(viewGroup);
  }
}
