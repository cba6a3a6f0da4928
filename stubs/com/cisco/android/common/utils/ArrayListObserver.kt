// Stand-in for the session-recording SDK's observed list (com.cisco.android.common.utils, the
// Cisco/Smartlook recording SDK; no registry serves it): a list whose changes an observer is told of.
package com.cisco.android.common.utils

open class ArrayListObserver<T> : ArrayList<T>() {
    interface Observer<T> {
        fun onAdded(item: T)
        fun onRemoved(item: T)
    }
}
