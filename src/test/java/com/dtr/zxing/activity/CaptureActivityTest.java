/*
 * Runs CaptureActivity under Robolectric: each test clears CallActivity's result, launches the
 * game activity, opens the scanner through CallActivity.CallScanningActivity and pushes one frame
 * through the shadow camera's preview callback, then checks whether the scanner finished and what
 * result it left.
 */
package com.dtr.zxing.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.fennonex.rings.CallActivity;
import com.fennonex.rings.Example;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    // Opens the scanner and hands it a white 640x480 NV21 frame with the code drawn in it
    private static CaptureActivity scan(BitMatrix code) {
        CallActivity.setResult(null);
        Example.launch();
        CaptureActivity scanner = Example.open(CallActivity::CallScanningActivity, CaptureActivity.class).get();
        // onPreviewFrame reads the frame with the preview size from the camera's parameters, so
        // 640x480 has to agree with it; the extra half is NV21's chroma, which the decoder
        // ignores.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                // Centres the 300x300 code in the 640x480 luminance plane: (640-300)/2 = 170
                // columns in and (480-300)/2 = 90 rows down.
                nv21[(y + 90) * 640 + x + 170] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(scanner.camera).invokePreviewCallback(nv21);
        return scanner;
    }

    @Test
    public void qrCodeGoesToTheGameAndClosesTheScanner() throws Exception {
        assertTrue(scan(new QRCodeWriter().encode("robot 7 on hall", BarcodeFormat.QR_CODE, 300, 300)).isFinishing());
        assertEquals("robot 7 on hall", CallActivity.getResult());
    }

    @Test
    public void frameWithoutCodeKeepsScanning() {
        // An all-white 300x300 matrix has no finder patterns, so decoding throws and the scanner
        // stays open.
        assertFalse(scan(new BitMatrix(300)).isFinishing());
        assertNull(CallActivity.getResult());
    }
}
