/*
 * A DrawableTarget that also exposes an associated View through getView.
 */
package ui.target;

import android.view.View;

public interface ViewDrawableTarget extends DrawableTarget {
    View getView();
}
