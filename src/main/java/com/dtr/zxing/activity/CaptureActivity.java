/*
 * Opens the camera and registers this activity as its preview callback in onCreate, before the
 * surface exists, so surfaceCreated only has to attach the holder and start the preview. Each
 * frame then reaches onPreviewFrame, where a frame without a readable code is dropped and the next
 * one is tried. onDestroy detaches the callback before it releases the camera.
 */
package com.dtr.zxing.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fennonex.rings.CallActivity;
import com.fennonex.rings.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

// Shows the camera's preview and hands the text of the first QR code that it sees to CallActivity
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	/**
	 * Package-visible; CaptureActivityTest reads it to push a frame through the camera's shadow.
	 */
	Camera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
		camera = Camera.open();
		camera.setPreviewCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			Log.e("CaptureActivity", "preview", e);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Uses the first width*height bytes, the frame's luminance plane, as a grayscale image
		// over the whole frame; false leaves it unmirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
		try {
			CallActivity.setResult(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
			// Detaching the callback keeps frames that arrive while the activity finishes from
			// being decoded and setting the result again.
			camera.setPreviewCallback(null);
			finish();
		} catch (ReaderException e) {
			// no QR code in this frame: keep scanning
		}
	}

	@Override
	protected void onDestroy() {
		camera.setPreviewCallback(null);
		camera.release();
		super.onDestroy();
	}
}
