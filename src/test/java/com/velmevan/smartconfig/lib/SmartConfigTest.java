/*
 * Drives the smart config screen, opened through CallActivity.CallConfigActivity on a Wi-Fi
 * network set up in the shadows. Each test calls open first, since that fills controller and
 * screen, and the @After method then takes the screen through pause, stop and destroy. The tests
 * cover the SSID and broadcast address, the Wi-Fi-off tip, password masking, the device count
 * radios, the back button and the link to the game, and two runs of the connect button: one
 * against a device process that answers and one with no answer until the timeout.
 */
package com.velmevan.smartconfig.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;

import com.fennonex.rings.CallActivity;
import com.fennonex.rings.Example;
import com.fennonex.rings.LoadOfTheRings;
import com.fennonex.rings.R;
import com.fennonex.rings.SmartConfigActivityDemo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SmartConfigTest {
    private ActivityController<SmartConfigActivityDemo> controller;
    /**
     * The same object as controller.get(), typed as SmartConfigActivity, which
     * SmartConfigActivityDemo extends, so the tests read the library's fields directly.
     */
    private SmartConfigActivity screen;

    // On the loopback address the screen broadcasts to this machine
    private void open(String ip) throws Exception {
        Example.joinWifi("Home", ip, ip.startsWith("127") ? "255.255.255.255" : "255.255.255.0");
        Example.launch();
        controller = Example.open(CallActivity::CallConfigActivity, SmartConfigActivityDemo.class);
        screen = controller.get();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @After
    public void close() {
        // Runs after every test, failed ones included, so each screen goes through the rest of its
        // lifecycle.
        controller.pause().stop().destroy();
    }

    @Test
    public void showsSsidAndBroadcastsOnTheWifiSubnet() throws Exception {
        open("192.168.1.5");
        // The expected text wraps the SSID in double quotes, the form WifiInfo.getSSID returns for
        // a name that decodes as UTF-8.
        assertEquals("\"Home\"", screen.ssidEt.getText().toString());
        assertEquals("192.168.1.255", screen.broadcastIp);
    }

    @Test
    public void wifiOffShowsTipAndNoSsid() throws Exception {
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        // Wi-Fi is off before the screen is created; although joinWifi still sets a connection
        // info, the test expects an empty SSID.
        open("127.0.0.1");
        assertEquals(screen.getString(R.string.tip_wifi_not_connected), toast());
        assertEquals("", screen.ssidEt.getText().toString());
    }

    @Test
    public void showPasswordUnmasksAndMasks() throws Exception {
        open("127.0.0.1");
        // Checking and then unchecking changes the state twice, so the listener runs once for each
        // branch.
        screen.showPwd.setChecked(true);
        assertNull(screen.pwdEt.getTransformationMethod());
        screen.showPwd.setChecked(false);
        assertTrue(screen.pwdEt.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void deviceCountRadiosSetTheMode() throws Exception {
        open("127.0.0.1");
        screen.findViewById(R.id.deviceCountMultipe).performClick();
        assertEquals(SmartConfigActivity.DEVICE_COUNT_MULTIPLE, screen.deviceCountMode);
        screen.findViewById(R.id.deviceCountSingle).performClick();
        assertEquals(SmartConfigActivity.DEVICE_COUNT_ONE, screen.deviceCountMode);
    }

    @Test
    public void connectConfiguresTheDeviceWhichAnswersWithItsMac() throws Exception {
        // Starts stubs/Device.java in a separate JVM as a single source file, resolved from the
        // working directory, with stderr merged into stdout so one reader sees all of its output.
        Process device = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/Device.java")
                .redirectErrorStream(true).start();
        BufferedReader output = new BufferedReader(new InputStreamReader(device.getInputStream()));
        // Device prints this line only after binding CONFIG_PORT, so waiting for it means the port
        // is bound before the screen sends anything.
        assertTrue(output.readLine().startsWith("Device listening"));
        open("127.0.0.1");
        screen.pwdEt.setText("robot pass 1");
        screen.connectBtn.performClick();
        assertEquals(screen.getString(R.string.tip_configuring_device), toast());
        // The device exits after it answers once; a device that never gets the whole sequence is
        // destroyed after 60 seconds, and the readLine below then fails the check.
        if (!device.waitFor(60, TimeUnit.SECONDS)) {
            device.destroy();
        }
        // The device prints the password it decoded, so this checks that the packets carried
        // exactly the text typed into pwdEt.
        assertEquals("Password: robot pass 1", output.readLine());
        // The success tip is a format string, with the MAC filled into its placeholder; this MAC
        // is Device.MAC.
        String success = String.format(screen.getString(R.string.tip_device_config_success), "02:00:00:00:00:42");
        // The reply comes in on PacketSender's listener thread and reaches the main looper as a
        // message, so the loop idles that looper up to 100 times, 50 ms apart, about 5 seconds in
        // all, until the toast shows.
        for (int i = 0; i < 100 && !success.equals(toast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(success, toast());
        // Running past SMART_CONFIG_TIMEOUT checks that the timeout tip never replaces the success
        // toast, which holds when ConfigHandler removes timeoutTask, as it does in single-device
        // mode.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(screen.SMART_CONFIG_TIMEOUT));
        assertEquals(success, toast());
    }

    @Test
    public void noAnswerEndsInTheTimeoutTip() throws Exception {
        open("127.0.0.1");
        screen.connectBtn.performClick();
        // idleFor moves the main looper's clock forward and runs the timeoutTask that the click
        // posted; nothing listens on CONFIG_PORT here, so no answer arrives and the timeout tip is
        // the last toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(screen.SMART_CONFIG_TIMEOUT));
        assertEquals(screen.getString(R.string.tip_timeout), toast());
    }

    @Test
    public void backFinishesAndTheLinkOpensTheGame() throws Exception {
        open("127.0.0.1");
        // The started activity is read from the shadow application's queue of intents, without
        // building it.
        screen.findViewById(R.id.textView1).performClick();
        assertEquals(LoadOfTheRings.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }
}
