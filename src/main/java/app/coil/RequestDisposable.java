/*
 * Request callback that only holds the coroutine Job given at construction.
 */
package app.coil;

import kotlinx.coroutines.Job;

public final class RequestDisposable implements RequestCallback {
    private final Job job;

    public RequestDisposable(Job job) {
        this.job = job;
    }
}
