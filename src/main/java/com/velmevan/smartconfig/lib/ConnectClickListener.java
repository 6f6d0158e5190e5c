/*
 * On a click, copies the password field into activity.password, shows the configuring tip, starts
 * a ConfigSenderThread built from this listener, and posts timeoutTask to run after
 * SMART_CONFIG_TIMEOUT milliseconds.
 */
package com.velmevan.smartconfig.lib;

import android.view.View;
import android.widget.Toast;

final class ConnectClickListener implements View.OnClickListener {
    final SmartConfigActivity activity;

    ConnectClickListener(SmartConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.password = activity.pwdEt.getText().toString();
        Toast.makeText(activity, activity.TIP_CONFIGURING_DEVICE, Toast.LENGTH_LONG).show();
        new ConfigSenderThread(this).start();
        activity.handler.postDelayed(activity.timeoutTask, activity.SMART_CONFIG_TIMEOUT);
    }
}
