/*
 * Checks that launching the package builds the same LoadOfTheRings instance that it stores as its
 * static context, and that CallActivity's two calls start SmartConfigActivityDemo and
 * CaptureActivity.
 */
package com.fennonex.rings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dtr.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Runs a call and returns the class name of the activity it started; if the call starts
	 * nothing, getNextStartedActivity gives null and the test fails there.
	 */
	private static String started(Runnable call) {
		call.run();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launcherStartsTheGameWhoseCallsOpenBothScreens() {
		assertEquals(Example.launch(), LoadOfTheRings.getContext());
		assertEquals(SmartConfigActivityDemo.class.getName(), started(CallActivity::CallConfigActivity));
		assertEquals(CaptureActivity.class.getName(), started(CallActivity::CallScanningActivity));
	}
}
