/*
 * Toggles whether SmartConfigActivity's password field shows its text: checked removes the
 * transformation so characters show plainly, and unchecked puts back the masking
 * PasswordTransformationMethod.
 */
package com.velmevan.smartconfig.lib;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final SmartConfigActivity activity;

    CheckedChangeListener(SmartConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.pwdEt.setTransformationMethod(checked ? null : PasswordTransformationMethod.getInstance());
    }
}
