/*
 * Runs one blocking sendConfig pass for its listener's activity on a separate thread.
 */
package com.velmevan.smartconfig.lib;

final class ConfigSenderThread extends Thread {

	final ConnectClickListener parent;
	ConfigSenderThread(ConnectClickListener parent){
		super();
		this.parent = parent;
	}

    @Override
    public final void run(){
        SmartConfigActivity.sendConfig(parent.activity);
    }


}
