/*
 * Static helpers that start the smart-config screen or the QR capture screen from
 * LoadOfTheRings.getContext(), plus a static string slot for a result.
 */
package com.fennonex.rings;

import android.content.Intent;

import com.dtr.zxing.activity.CaptureActivity;

public class CallActivity {

	/**
	 * Shared by all callers and null until setResult runs.
	 */
	public static String mResult;
	
	public static void CallConfigActivity(){
		Intent intent = new Intent();
		intent.setClass(LoadOfTheRings.getContext(), SmartConfigActivityDemo.class);
		LoadOfTheRings.getContext().startActivity(intent);
	}
	public static void CallScanningActivity(){
		Intent intent = new Intent();
		intent.setClass(LoadOfTheRings.getContext(),CaptureActivity.class);
		LoadOfTheRings.getContext().startActivity(intent);
	}
	public static void setResult(String nResult){
		 mResult = nResult;
	}
	public static String getResult(){
		return mResult;
	}
}
