/*
 * View pager descriptor variant that reports android.widget.DayPickerViewPager, looked up by class
 * name.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class DayPickerViewPagerDescriptor extends ViewPagerDescriptor2 {

  public final Class dayPickerViewPagerClass =
      ClassLookup.load("android.widget.DayPickerViewPager");

  @Override
  public final Class getIntendedClass() {
    return dayPickerViewPagerClass;
  }
}
