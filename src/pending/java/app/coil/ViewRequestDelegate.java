package app.coil;

import android.view.View;

import jobs.OrderingListener;

public final class ViewRequestDelegate implements RequestCallback {
    private final View view;
    /**
     * volatile, so a job set through setJob is seen by other threads.
     */
    private volatile OrderingListener job;

    public ViewRequestDelegate(View view, OrderingListener orderingListener) {
        this.view = view;
        this.job = orderingListener;
    }

    public void setJob(OrderingListener orderingListener) {
        this.job = orderingListener;
    }
}
