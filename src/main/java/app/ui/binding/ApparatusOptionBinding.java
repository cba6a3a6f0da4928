/*
 * View binding for the apparatus option picker item: a LinearLayout root holding a label TextView
 * and an options RecyclerView. inflate builds the layout and hands the root to bind, which looks
 * up each child by ID and fails fast if one is absent. A binding is only constructed after both
 * lookups succeed, so a returned binding always has both fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elevien.R;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ApparatusOptionBinding implements ViewBinding {
  public final TextView labelTv;

  public final RecyclerView optionsRv;

  private final LinearLayout rootView;

  private ApparatusOptionBinding(LinearLayout rootView, TextView labelTv,
      RecyclerView optionsRv) {
    this.rootView = rootView;
    this.labelTv = labelTv;
    this.optionsRv = optionsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ApparatusOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root, not the parent, which bind needs;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_apparatus_option_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ApparatusOptionBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the first missing view.
    missingId: {
      id = R.id.label_tv;
      TextView labelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.options_rv;
      RecyclerView optionsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (optionsRv == null) {
        break missingId;
      }

      return new ApparatusOptionBinding((LinearLayout) rootView, labelTv, optionsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
