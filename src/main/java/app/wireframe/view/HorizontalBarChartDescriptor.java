/*
 * Bar chart descriptor variant that reports the charting library's HorizontalBarChart, looked up
 * by name.
 */
package app.wireframe.view;

import app.ext.ClassLookup;

public final class HorizontalBarChartDescriptor extends BarChartDescriptor {

  public final Class horizontalBarChartClass =
      ClassLookup.load("com.github.mikephil.charting.charts.HorizontalBarChart");

  @Override
  public final Class getIntendedClass() {
    return horizontalBarChartClass;
  }
}
