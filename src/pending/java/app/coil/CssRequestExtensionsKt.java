package app.coil;

public abstract class CssRequestExtensionsKt {
    public static final String getCss(RequestExtras requestExtras) {
        // The cast throws if a non-String value is stored under this key.
        return (String) requestExtras.get("coil#css");
    }
}
