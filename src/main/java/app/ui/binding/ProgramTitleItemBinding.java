/*
 * Binds the item_program_title layout, a ConstraintLayout row with a state icon, a divider and a
 * title label, to typed fields. inflate creates the row and delegates to bind. bind resolves the
 * three children in order and throws a NullPointerException naming the first one it cannot find.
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

public final class ProgramTitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView apparatusStateIv;

  /**
   * Typed as plain View, so only View methods are available on the divider, whatever widget draws
   * it.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView programTitle;

  private ProgramTitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView apparatusState, @NonNull View dividerLine,
      @NonNull TextView programTitle) {
    this.rootView = rootView;
    this.apparatusStateIv = apparatusState;
    this.dividerLine = dividerLine;
    this.programTitle = programTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it. With false, a
    // null parent only means no parent-derived layout params.
    View root = inflater.inflate(R.layout.item_program_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramTitleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.apparatus_state_iv;
      ImageView apparatusState = ViewBindings.findChildViewById(rootView, id);
      if (apparatusState == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      // Any view class matches here. The lookup fails only when no descendant carries dividerLine,
      // never because of the widget's class.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.program_title_tv;
      TextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      return new ProgramTitleItemBinding((ConstraintLayout) rootView, apparatusState, dividerLine,
          programTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
