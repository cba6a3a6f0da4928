/*
 * Notification manager that maps every namespace to Fetch's default instance, the one
 * VideoDownloader configures and uses.
 */
package app.ui

import android.content.Context
import com.tonyodev.fetch2.DefaultFetchNotificationManager
import com.tonyodev.fetch2.Fetch

class FetchProvider(context: Context) : DefaultFetchNotificationManager(context) {
    override fun getFetchInstanceForNamespace(namespace: String): Fetch {
        return Fetch.getDefaultInstance()
    }
}
