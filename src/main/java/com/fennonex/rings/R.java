package com.fennonex.rings;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class attr {
	}
	public static final class style {
		public static final int text=0x7f070000;
		public static final int edit_text=0x7f070001;
	}
	public static final class string {
		public static final int app_name=0x7f060000;
		public static final int label_password=0x7f060001;
		public static final int label_show_password=0x7f060002;
		public static final int label_device_count=0x7f060003;
		public static final int label_device_count_single=0x7f060004;
		public static final int label_device_count_multiple=0x7f060005;
		public static final int btn_connect=0x7f060006;
		public static final int btn_back=0x7f060007;
		public static final int error_camera_title=0x7f060008;
		public static final int null_back_activity=0x7f060009;
		public static final int app_name_ch=0x7f06000a;
		public static final int btn_warning=0x7f06000b;
		public static final int error_opencamera=0x7f06000c;
		public static final int result_ok=0x7f06000d;
		public static final int tip_timeout=0x7f06000e;
		public static final int tip_wifi_not_connected=0x7f06000f;
		public static final int tip_configuring_device=0x7f060010;
		public static final int tip_device_config_success=0x7f060011;
	}
	public static final class raw {
		public static final int beep=0x7f040000;
	}
	public static final class layout {
		public static final int activity_capture=0x7f030000;
		public static final int activity_result=0x7f030001;
		public static final int smart_config=0x7f030002;
	}
	public static final class id {
		public static final int capture_preview=0x7f050006;
		public static final int capture_container=0x7f050007;
		public static final int capture_mask_top=0x7f050008;
		public static final int capture_crop_view=0x7f050009;
		public static final int capture_scan_line=0x7f05000a;
		public static final int capture_mask_bottom=0x7f05000b;
		public static final int capture_mask_left=0x7f05000c;
		public static final int capture_mask_right=0x7f05000d;
		public static final int result_image=0x7f05000e;
		public static final int result_text=0x7f05000f;
		public static final int hd_title=0x7f050010;
		public static final int back=0x7f050011;
		public static final int ssidlabel=0x7f050012;
		public static final int ssid=0x7f050013;
		public static final int pswLabel=0x7f050014;
		public static final int pwd=0x7f050015;
		public static final int showPwd=0x7f050016;
		public static final int deviceCount=0x7f050017;
		public static final int deviceCountGroup=0x7f050018;
		public static final int deviceCountSingle=0x7f050019;
		public static final int deviceCountMultipe=0x7f05001a;
		public static final int connect=0x7f05001b;
		public static final int textView1=0x7f05001c;
		public static final int decode=0x7f050000;
		public static final int decode_failed=0x7f050001;
		public static final int decode_succeeded=0x7f050002;
		public static final int quit=0x7f050003;
		public static final int restart_preview=0x7f050004;
		public static final int return_scan_result=0x7f050005;
	}
	public static final class drawable {
		public static final int beijing1=0x7f020000;
		public static final int fanhui=0x7f020001;
		public static final int heisedi=0x7f020002;
		public static final int icon=0x7f020003;
		public static final int qr_code_bg=0x7f020004;
		public static final int scan_line=0x7f020005;
		public static final int shadow=0x7f020006;
		public static final int white_bule_gradient=0x7f020007;
	}
	public static final class color {
		public static final int button_text=0x7f080000;
	}
}
