package app.wireframe.view;

import android.widget.ScrollView;

public final class ScrollViewDescriptor2 extends FrameDescriptor {

  /**
   * Uses the frame descriptor as parent; g() reports ScrollView instead of it.
   */
  public final Class scrollViewClass = ScrollView.class;

  @Override
  public final Class g() {
    return scrollViewClass;
  }
}
