/*
 * Formatter that casts its input to Formattable and returns its toString(); options is never read.
 */
package app.format;

import app.coil.FormatOptions;

import app.value.Formattable;

public final class ToStringFormatter implements Formatter {
    @Override
    public Object format(Object value, FormatOptions options) {
        // Input that is not a Formattable throws ClassCastException here.
        return formatValue((Formattable) value, options);
    }

    public String formatValue(Formattable value, FormatOptions options) {
        return value.toString();
    }
}
