/*
 * Reads a CSS string from Coil request parameters; a stored value of any other type fails the
 * cast.
 */
package app.coil;

import coil.request.Parameters;

public abstract class CssRequestExtensionsKt {
    public static final String getCss(Parameters requestExtras) {
        return (String) requestExtras.value("coil#css");
    }
}
