package http.response;

import http.HttpResponse;
import http.HttpResponseFactory;
import http.ReasonPhraseCatalog;
import http.StatusLine;

import httpmessage.BasicHttpResponse;
import httpprotocol.HttpContext;
import httputil.Args;

import java.util.Locale;

/**
 * Builds responses from a status line, keeping no state besides the reason phrase catalog.
 */
public class DefaultHttpResponseFactory
        implements HttpResponseFactory {

    /**
     * Default instance of this factory.
     */
    public final static DefaultHttpResponseFactory DEFAULT_INSTANCE = new DefaultHttpResponseFactory();

    /**
     * Never null, because the constructor rejects a null catalog.
     */
    protected final ReasonPhraseCatalog reasonPhraseCatalog;

    /**
     * Creates an instance that uses the argument reason phrase catalog.
     *
     * @param catalog the catalog of reason phrases to use
     */
    public DefaultHttpResponseFactory(final ReasonPhraseCatalog catalog) {
        this.reasonPhraseCatalog = (ReasonPhraseCatalog) Args.notNull(catalog, "Reason phrase catalog");
    }

    /**
     * Creates an instance that uses the reason phrase catalog for English.
     */
    public DefaultHttpResponseFactory() {
        this(EnglishReasonPhraseCatalog.INSTANCE);
    }


    @Override
    public HttpResponse newHttpResponse(final StatusLine statusline, final HttpContext context) {
        // A null status line fails here, before any response object is built.
        Args.notNull(statusline, "Status line");
        // The response gets the catalog and the resolved locale along with its status line.
        return new BasicHttpResponse(statusline, reasonPhraseCatalog, resolveLocale(context));
    }

    /**
     * Determines the locale of the response.
     * The implementation in this class always returns the default locale.
     *
     * @param context the context for determining the locale
     * @return the locale for the response
     */
    protected Locale resolveLocale(final HttpContext context) {
        // Ignores the context entirely; subclasses override this to choose a locale per request.
        return Locale.getDefault();
    }

}
