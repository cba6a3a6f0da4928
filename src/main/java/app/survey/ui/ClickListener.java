package app.survey.ui;

import android.view.View;

/** A click handler for the survey views; subclasses override the step they need. */
public abstract class ClickListener implements View.OnClickListener {
  @Override
  public void onClick(View view) {
    onViewClicked(view);
  }

  public void onViewClicked(View view) {
    handleClick(view);
  }

  public void handleClick(View view) {
  }
}
