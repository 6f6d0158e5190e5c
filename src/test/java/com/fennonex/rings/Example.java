/*
 * Helpers shared by the tests: joinWifi sets up a Wi-Fi connection in the shadow WifiManager,
 * launch builds LoadOfTheRings and runs it to resumed, and open makes one of CallActivity's calls
 * and builds whatever activity it started. The start test calls them in that order and prints each
 * screen's view tree.
 */
package com.fennonex.rings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dtr.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

// The start: does the host's part under Robolectric and prints what the screens show
@RunWith(RobolectricTestRunner.class)
public class Example {

	public static void joinWifi(String ssid, String ip, String mask) throws Exception {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID(ssid);
		shadowOf(wifi).setConnectionInfo(info);
		DhcpInfo dhcp = new DhcpInfo();
		// DhcpInfo keeps the first octet in the lowest byte, which address produces.
		dhcp.ipAddress = address(ip);
		dhcp.netmask = address(mask);
		shadowOf(wifi).setDhcpInfo(dhcp);
	}

	private static int address(String dotted) throws Exception {
		byte[] b = InetAddress.getByName(dotted).getAddress();
		return (b[3] & 0xff) << 24 | (b[2] & 0xff) << 16 | (b[1] & 0xff) << 8 | (b[0] & 0xff);
	}

	public static Activity launch() {
		Context app = RuntimeEnvironment.getApplication();
		// The launch intent is only handed to the built activity; the class built is always
		// LoadOfTheRings.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup runs create, start, resume and visible, so LoadOfTheRings.onCreate has stored its
		// context before this returns.
		return Robolectric.buildActivity(LoadOfTheRings.class, launcher).setup().get();
	}

	// Makes one of the game's calls and opens the screen that it started
	public static <T extends Activity> ActivityController<T> open(Runnable call, Class<T> screen) {
		call.run();
		// getNextStartedActivity takes the intent the call started from the shadow application's
		// queue; the screen built from it is set up, and the rest of its lifecycle is left to the
		// caller.
		return Robolectric.buildActivity(screen, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
	}

	/**
	 * Prints one line per view, with a TextView's text after a colon, then recurses into a
	 * ViewGroup's children; every line gets the same indent whatever its depth.
	 */
	private static void print(View view) {
		System.out.println("  " + view.getClass().getSimpleName() + (view instanceof TextView ? ": " + ((TextView) view).getText() : ""));
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}

	@Test
	public void start() throws Exception {
		joinWifi("RoboNet", "127.0.0.1", "255.255.255.255");
		launch();
		System.out.println("Smart config screen:");
		print(open(CallActivity::CallConfigActivity, SmartConfigActivityDemo.class).get().findViewById(android.R.id.content));
		// Read before the scanner opens, so the latest toast is one shown while the smart config
		// screen was created or earlier.
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast() + "\nScanner screen:");
		print(open(CallActivity::CallScanningActivity, CaptureActivity.class).get().findViewById(android.R.id.content));
		// No frame reaches the scanner in this test, so nothing here sets the result.
		System.out.println("CallActivity.getResult(): " + CallActivity.getResult());
	}
}
