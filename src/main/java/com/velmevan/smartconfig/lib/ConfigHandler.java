/*
 * A MAC for which seenMacs.add returns false is dropped, so a repeated answer is reported only
 * once; otherwise it is stored in the shared configStatus and passed to onSuccess, and in
 * single-device mode timeoutTask is removed from this handler's queue.
 */
package com.velmevan.smartconfig.lib;

import android.os.Handler;
import android.os.Message;

// Takes each device's answer, its MAC address, on the main thread
final class ConfigHandler extends Handler {
    private final SmartConfigActivity activity;

    ConfigHandler(SmartConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        String mac = (String) msg.obj;
        if (!activity.seenMacs.add(mac)) {
            return;
        }
        activity.configStatus.mac = mac;
        activity.onSuccess(activity.configStatus);
        if (activity.deviceCountMode == SmartConfigActivity.DEVICE_COUNT_ONE) {
            removeCallbacks(activity.timeoutTask);
        }
    }
}
