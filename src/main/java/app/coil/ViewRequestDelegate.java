/*
 * Request callback tied to a view; the job is volatile and can be swapped through setJob, so other
 * threads see the latest one.
 */
package app.coil;

import android.view.View;

import kotlinx.coroutines.Job;

public final class ViewRequestDelegate implements RequestCallback {
    private final View view;
    private volatile Job job;

    public ViewRequestDelegate(View view, Job job) {
        this.view = view;
        this.job = job;
    }

    public void setJob(Job job) {
        this.job = job;
    }
}
