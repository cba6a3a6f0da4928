/*
 * Single-method check reporting whether a given View is to be treated as sensitive.
 */
package app.view.sensitivity;

import android.view.View;

public interface ViewSensitivityChecker {
    boolean isViewSensitive(View view);
}
