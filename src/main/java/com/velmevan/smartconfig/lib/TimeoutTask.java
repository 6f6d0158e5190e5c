/*
 * Runnable that ConnectClickListener posts with a delay; when it runs, it calls
 * activity.onSingleConfigTimeout.
 */
package com.velmevan.smartconfig.lib;

final class TimeoutTask implements Runnable {
    private final SmartConfigActivity activity;

    TimeoutTask(SmartConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onSingleConfigTimeout();
    }
}
