package app.ui

import android.content.Context
import com.tonyodev.fetch2.Fetch

class FetchProvider(context: Context?) : FetchModule(context) {
    /**
     * The namespace is ignored, and every namespace gets the default instance.
     */
    override fun fetchForNamespace(namespace: String): Fetch {
        return Fetch.getDefaultInstance()
    }
}
