/*
 * Broadcasts a Wi-Fi password through a PacketSender that is opened in onCreate and onStart and
 * closed in onStop. Subclasses build the screen in renderView and must assign the protected views
 * and tip strings there, since onCreate uses them immediately afterwards. ConfigSenderThread runs
 * the static sendConfig, which reads this activity's timing fields. Subclasses report outcomes in
 * the abstract onSuccess and onSingleConfigTimeout hooks.
 */
package com.velmevan.smartconfig.lib;

import android.app.Activity;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

public abstract class SmartConfigActivity extends  Activity{
    SmartConfigActivity self = this;

    String broadcastIp;
    String password;
    /**
     * The preamble is 200 packets of 76 bytes with 10 ms sleeps between them, about 2 s of pauses
     * before any password data is sent.
     */
    int preambleRepeats = 200;
    int preambleIntervalMs = 10;
    int preambleLength = 76;
    /**
     * The block sequence is sent pwdRepeats times, with a byteIntervalMs pause after each packet
     * and another after each block.
     */
    int pwdRepeats = 5;
    int byteIntervalMs = 50;

    int checksumGapMs = 100;
    int cycleGapMs = 500;

    protected int SMART_CONFIG_TIMEOUT = 1000*30;

    private String ssid;

    private WifiHelper wifiHelper;

    Handler handler;
    PacketSender sender;
    private final String configName = "smart_config";
    private int checkedRadioId;

    protected RadioGroup deviceCountGroup;
    protected static final int DEVICE_COUNT_ONE = 1;
    protected static final int DEVICE_COUNT_MULTIPLE = -1;
    protected int deviceCountMode = DEVICE_COUNT_ONE;
    protected String TIP_WIFI_NOT_CONNECTED;
    protected String TIP_CONFIGURING_DEVICE;
    protected String TIP_DEVICE_CONFIG_SUCCESS;

    protected EditText pwdEt;
    protected TextView ssidEt;
    protected CheckBox showPwd;
    protected Button connectBtn;

    String logTag = SmartConfigActivity.class.getSimpleName();

    Set seenMacs = new HashSet();

    /**
     * A fresh instance replaces this on every loadWifiState call, so each onStart begins with new
     * status.
     */
    protected ConfigStatus configStatus;

    Runnable timeoutTask = new TimeoutTask(this);

    /**
     * Reads the SSID and the broadcast address; ssidEt and TIP_WIFI_NOT_CONNECTED must already be
     * set by renderView.
     */
    private void loadWifiState() {
        configStatus = new ConfigStatus();
        wifiHelper = new WifiHelper(self);
        broadcastIp = wifiHelper.getBroadcastIp();
        Log.i(logTag, "broadcastIp: " + broadcastIp);
        WifiInfo wifiInfo = wifiHelper.getConnectionInfo();
        ssid = wifiInfo.getSSID();
        if (!wifiHelper.getWifiManager().isWifiEnabled() 
        	|| "0x".equals(ssid)
        	|| "<none>".equals(wifiInfo.getBSSID())) {
            Toast.makeText(self, TIP_WIFI_NOT_CONNECTED, Toast.LENGTH_LONG).show();
            ssid = "";
        }
        ssidEt.setText(ssid);
    }

    protected abstract void renderView(Bundle savedInstanceState);
    protected abstract void onSingleConfigTimeout();
    protected abstract void onSuccess(ConfigStatus configStatus);
    
    /**
     * Null until onCreate finishes, since the handler is created last there.
     */
    public final Handler getHandler() {
        return handler;
    }

    /**
     * Builds n bytes that are all 5; only the length carries data, and an n of 0 gives an empty
     * array.
     */
    static byte[] newFilledBytes(int n) {
        byte[] bytes = new byte[n];
        for (int i = 0; i < n; i++) {
            bytes[i] = 5;
        }
        return bytes;
    }

    // Broadcasts the password encoded in the lengths of the sent packets
    static void sendConfig(SmartConfigActivity activity) {
        byte[] preambleBytes = newFilledBytes(activity.preambleLength);
        for (int i = 1; i <= activity.preambleRepeats; i++) {
            activity.sender.send(preambleBytes);
            // An interrupt is logged and only cuts that one pause short; sending goes on.
            try {
                Thread.sleep(activity.preambleIntervalMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // password must be non-null here, or length() throws.
        String pwd = activity.password;
        Log.i(activity.logTag, "pwd length:" + pwd.length());
        // Example: password "ab" gives blocks {89, 173, 174, 86}, which is each character code
        // plus 76 between the header and the trailer.
        int[] blocks = new int[2 + pwd.length()];
        blocks[0] = 89;
        for (int i = 0; i < pwd.length(); i++) {
            blocks[i + 1] = pwd.charAt(i) + 76;
        }
        blocks[blocks.length - 1] = 86;

        for (int i = 1; i <= activity.pwdRepeats; i++) {
            for (int j = 0; j < blocks.length; j++) {
                int repeatTimes = 1;
                if (j == 0 || j == blocks.length - 1) {
                    // header 89 and trailer 86 are sent three times
                    repeatTimes = 3;
                }
                for (int k = 1; k <= repeatTimes; k++) {
                    activity.sender.send(newFilledBytes(blocks[j]));

                    // This holds for every j the loop reaches, so each send is followed by a
                    // byteIntervalMs pause.
                    if (j != blocks.length) {
                        try {
                            Thread.sleep(activity.byteIntervalMs);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A second pause after each block, so a tripled header is followed by 200 ms of
                // pauses in all.
                if (j != blocks.length) {
                    try {
                        Thread.sleep(activity.byteIntervalMs);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                Thread.sleep(activity.checksumGapMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Depends only on password length: 8 characters give 256 + 8 + 76 = 340.
            int checksum = 256 + pwd.length() + 76;
            Log.i(activity.logTag, "checksum:" + checksum);
            for (int k = 1; k <= 3; k++) {
                activity.sender.send(newFilledBytes(checksum));
                if (k < 3) {
                    try {
                        Thread.sleep(activity.byteIntervalMs);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }

            // With the defaults, an 8-character password takes 200+800+200+100+100+500 = 1900 ms
            // of sleeps per cycle, or 9.5 s over five cycles.
            try {
                Thread.sleep(activity.cycleGapMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * renderView must run first, because it assigns the views that loadWifiState and the listener
     * setup below dereference.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        renderView(savedInstanceState);
        loadWifiState();
        showPwd.setOnCheckedChangeListener(new CheckedChangeListener(this));
        checkedRadioId = deviceCountGroup.getCheckedRadioButtonId();
        sender = new PacketSender(this);
        sender.open();
        sender.startListening();
        connectBtn.setOnClickListener(new ConnectClickListener(this));
        handler = new ConfigHandler(this);
    }

    /**
     * Also runs right after onCreate, so on first launch the state is loaded and the sender is
     * opened twice; after onStop it reopens what onStop closed.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadWifiState();
        sender.open();
        sender.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sender.stopListening();
        sender.close();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

}
