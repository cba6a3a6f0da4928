/*
 * View binding for the program category picker item: a ConstraintLayout root with an apparatus
 * state icon and an event name text. inflate creates the layout and passes its root to bind. bind
 * finds the two children by ID and throws an exception naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elevien.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgramCategoryBinding implements ViewBinding {
  public final ImageView apparatusStateIv;

  /**
   * Same object as the root view, so content and getRoot() return one instance.
   */
  public final ConstraintLayout content;

  public final TextView eventNameTv;

  private final ConstraintLayout rootView;

  private ProgramCategoryBinding(ConstraintLayout rootView,
      ImageView apparatusStateIv, ConstraintLayout content,
      TextView eventNameTv) {
    this.rootView = rootView;
    this.apparatusStateIv = apparatusStateIv;
    this.content = content;
    this.eventNameTv = eventNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProgramCategoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item root for bind; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_program_category_picker, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgramCategoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.apparatus_state_iv;
      ImageView apparatusStateIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (apparatusStateIv == null) {
        break missingId;
      }

      // The root view itself also serves as the content container.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.event_name_tv;
      TextView eventNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventNameTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; it was already cast once for content, so a wrong root
      // type fails at that earlier cast, before event_name_tv is searched.
      return new ProgramCategoryBinding((ConstraintLayout) rootView, apparatusStateIv, content,
          eventNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
