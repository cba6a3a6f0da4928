package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elevien.R;

import s2.a_2;
import s2.b_2;

/**
 * Binding for one apparatus option item: a label and a nested list of options.
 */
public final class ApparatusOptionBinding implements a_2 {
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
  public LinearLayout a() {
    return rootView;
  }

  public static ApparatusOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply; a null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.item_apparatus_option_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming label_tv or options_rv, whichever is missing first.
   */
  public static ApparatusOptionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.label_tv;
      TextView labelTv = (TextView) b_2.a(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.options_rv;
      RecyclerView optionsRv = (RecyclerView) b_2.a(rootView, id);
      if (optionsRv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ApparatusOptionBinding((LinearLayout) rootView, labelTv, optionsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
