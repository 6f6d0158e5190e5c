/*
 * Carries a configured device's MAC to onSuccess; ConfigHandler reuses one instance and overwrites
 * mac for each device.
 */
package com.velmevan.smartconfig.lib;

public class ConfigStatus {
    public String mac;
}
