/*
 * View binding for the event title item: a ConstraintLayout root holding the event and program
 * titles, four ImageViews and a Barrier. inflate creates the layout and passes its root to bind,
 * which looks up the seven children by ID in order and throws on the first one absent. The field
 * ixviRelJuryIv is bound to the view with ID copy_judge_jury_iv.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elevien.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EventTitleBinding implements ViewBinding {
  public final ImageView ixviRelJuryIv;

  public final ImageView eventCollapseIv;

  public final ImageView eventOrderingIv;

  public final TextView eventTitleTv;

  /**
   * Barrier is a ConstraintLayout helper view that draws nothing, yet it is looked up like the
   * others, so its ID must exist in the layout.
   */
  public final Barrier menuCopyBarrier;

  public final TextView programTitleTv;

  public final ImageView threeDotMenu;

  private final ConstraintLayout rootView;

  private EventTitleBinding(ConstraintLayout rootView, ImageView ixviRelJuryIv,
      ImageView eventCollapseIv, ImageView eventOrderingIv,
      TextView eventTitleTv, Barrier menuCopyBarrier,
      TextView programTitleTv, ImageView threeDotMenu) {
    this.rootView = rootView;
    this.ixviRelJuryIv = ixviRelJuryIv;
    this.eventCollapseIv = eventCollapseIv;
    this.eventOrderingIv = eventOrderingIv;
    this.eventTitleTv = eventTitleTv;
    this.menuCopyBarrier = menuCopyBarrier;
    this.programTitleTv = programTitleTv;
    this.threeDotMenu = threeDotMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EventTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root for bind; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_event_title, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EventTitleBinding bind(View rootView) {
    int id;
    // id always names the lookup in progress, so breaking out reports that view; for example, a
    // layout lacking event_title_tv reports it after the first three lookups succeed.
    missingId: {
      id = R.id.copy_judge_jury_iv;
      ImageView ixviRelJuryIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ixviRelJuryIv == null) {
        break missingId;
      }

      id = R.id.event_collapse_iv;
      ImageView eventCollapseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventCollapseIv == null) {
        break missingId;
      }

      id = R.id.event_ordering_iv;
      ImageView eventOrderingIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventOrderingIv == null) {
        break missingId;
      }

      id = R.id.event_title_tv;
      TextView eventTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventTitleTv == null) {
        break missingId;
      }

      id = R.id.menu_copy_barrier;
      Barrier menuCopyBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (menuCopyBarrier == null) {
        break missingId;
      }

      id = R.id.program_title_tv;
      TextView programTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (programTitleTv == null) {
        break missingId;
      }

      id = R.id.three_dot_menu;
      ImageView threeDotMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (threeDotMenu == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new EventTitleBinding((ConstraintLayout) rootView, ixviRelJuryIv, eventCollapseIv,
          eventOrderingIv, eventTitleTv, menuCopyBarrier, programTitleTv, threeDotMenu);
    }
    // Resolves the numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
