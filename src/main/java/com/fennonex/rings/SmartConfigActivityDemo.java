/*
 * Concrete smart-config screen. It supplies the layout, tip strings and timeout through
 * renderView, which the base onCreate calls first, and then applies a custom asset font to the
 * views that call built. A radio group switches deviceCountMode between single and multiple
 * devices, and onSuccess reads that mode to choose the toast length. Both success and timeout are
 * reported only as toasts.
 */
package com.fennonex.rings;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velmevan.smartconfig.lib.ConfigStatus;
import com.velmevan.smartconfig.lib.SmartConfigActivity;

public class SmartConfigActivityDemo extends SmartConfigActivity {
	/**
	 * Self-reference used inside the anonymous listeners and for toasts and getString.
	 */
	private SmartConfigActivityDemo me = this;
	Button back;
	@Override
	public void finish(){
		 super.finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The font is loaded from the app's assets each time the activity is created and is
		// applied to every label, field and button below.
		Typeface ttf = Typeface.createFromAsset(getAssets(),"zhsrxt.ttf");
		TextView hd_title = (TextView)findViewById(R.id.hd_title);
		hd_title.setTypeface(ttf);
		TextView ssidlabel = (TextView)findViewById(R.id.ssidlabel);
		TextView ssid = (TextView)findViewById(R.id.ssid);
		TextView pswlabel = (TextView)findViewById(R.id.pswLabel);
		EditText pwd = (EditText)findViewById(R.id.pwd);
		CheckBox showPwd = (CheckBox)findViewById( R.id.showPwd);
		TextView deviceCount = (TextView)findViewById( R.id.deviceCount);
		Button connect = (Button)findViewById( R.id.connect);
		TextView textView1 =(TextView)findViewById(R.id.textView1);
		RadioButton deviceCountSingle = (RadioButton)findViewById( R.id.deviceCountSingle);
		RadioButton deviceCountMultipe = (RadioButton)findViewById( R.id.deviceCountMultipe);
		
		textView1.setTypeface(ttf);
		ssidlabel.setTypeface(ttf);
		ssid.setTypeface(ttf);
		pswlabel.setTypeface(ttf);
		pwd.setTypeface(ttf);
		deviceCount.setTypeface(ttf);
		showPwd.setTypeface(ttf);
		connect.setTypeface(ttf);
		deviceCountSingle.setTypeface(ttf);
		deviceCountMultipe.setTypeface(ttf);
	}
	@Override
	protected void renderView(Bundle savedInstanceState) {
		
		// 30 s, the same value as the base default; the tip strings must be set here because
		// loadWifiState can toast TIP_WIFI_NOT_CONNECTED right after renderView returns.
		SMART_CONFIG_TIMEOUT = 30 * 1000;
		TIP_CONFIGURING_DEVICE = me.getString(R.string.tip_configuring_device);
		TIP_DEVICE_CONFIG_SUCCESS = me.getString(R.string.tip_device_config_success);
		TIP_WIFI_NOT_CONNECTED= me.getString(R.string.tip_wifi_not_connected);

		setContentView(R.layout.smart_config);
		// These assignments fill the base class's protected fields, which its onCreate
		// dereferences once renderView returns.
		connectBtn = (Button) findViewById(R.id.connect);
		ssidEt = (TextView) findViewById(R.id.ssid);
		pwdEt =(EditText) findViewById(R.id.pwd);
		showPwd = (CheckBox) findViewById( R.id.showPwd);
		deviceCountGroup = (RadioGroup) findViewById( R.id.deviceCountGroup);
		deviceCountGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any id other than the single button, including -1 from a cleared group, selects
				// multiple mode.
				if (checkedId == R.id.deviceCountSingle) {
					me.deviceCountMode = DEVICE_COUNT_ONE;

				} else {
					me.deviceCountMode = DEVICE_COUNT_MULTIPLE;
				}	
				
			}
		});
        
		back = (Button)findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
	}

	public void fun_click(View v) {
		
		Intent intent = new Intent();
		intent.setClass(this, LoadOfTheRings.class);
		LoadOfTheRings.getContext().startActivity(intent);
	}
	@Override
	protected void onSuccess(ConfigStatus configStatus) {
		// Both branches format the same success text with the device MAC; single mode shows a
		// short toast, multiple mode a long one, and any other mode shows nothing.
		if (me.deviceCountMode == SmartConfigActivity.DEVICE_COUNT_ONE) {
			Toast.makeText(me, String.format(me.getString(R.string.tip_device_config_success), configStatus.mac), Toast.LENGTH_SHORT)
					.show();
		}else if(me.deviceCountMode == SmartConfigActivity.DEVICE_COUNT_MULTIPLE){
			Toast.makeText(me,String.format(TIP_DEVICE_CONFIG_SUCCESS, configStatus.mac), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onSingleConfigTimeout() {
		Toast.makeText(me, me.getString(R.string.tip_timeout), Toast.LENGTH_LONG).show();

	}


}
