// Stand-in for gotev's Android Upload Service (net.gotev:uploadservice, not served by the
// registries here): while registered, receives the events of every upload its filter accepts.
package net.gotev.uploadservice.observer.request

import android.app.Application
import net.gotev.uploadservice.UploadWorker
import net.gotev.uploadservice.data.UploadInfo

class GlobalRequestObserver(
    val application: Application,
    val delegate: RequestObserverDelegate,
    val shouldAcceptEventsFrom: (UploadInfo) -> Boolean = { true }
) {
    fun register() = UploadWorker.observers.add(this)

    fun unregister() = UploadWorker.observers.remove(this)
}
