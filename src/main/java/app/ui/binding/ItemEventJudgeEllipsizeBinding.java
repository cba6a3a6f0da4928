/*
 * Wraps the item_event_judge_ellipsize layout, whose root is itself a TextView, so rootView and
 * textView hold the same object. bind does no id lookup. It fails only on a null root or one that
 * is not a TextView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elevien.R;
import androidx.viewbinding.ViewBinding;

public final class ItemEventJudgeEllipsizeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemEventJudgeEllipsizeBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventJudgeEllipsizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event_judge_ellipsize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventJudgeEllipsizeBinding bind(@NonNull View rootView) {
    // No child lookup takes place that would reject a null root, so bind checks for null
    // explicitly. The exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object as rootView; a root of any other view type throws ClassCastException.
    TextView textView = (TextView) rootView;

    return new ItemEventJudgeEllipsizeBinding((TextView) rootView, textView);
  }
}
