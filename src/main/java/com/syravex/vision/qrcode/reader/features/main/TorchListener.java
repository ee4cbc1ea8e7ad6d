package com.syravex.vision.qrcode.reader.features.main;

import android.hardware.Camera;

import unnamed.BarcodeScanner;
import unnamed.BarcodeUtils;
import unnamed.CameraController;
import unnamed.CameraHolder;
import unnamed.FlashControlView;
import unnamed.Logger;
import unnamed.ScannerFragment;

/**
 * Bridges the flash control view to the camera of the activity's current scanner fragment. Every
 * call does nothing while the scanner or its camera controller is not set up.
 */
public class TorchListener implements FlashControlView.FlashListener {

    private final MainActivity activity;

    public TorchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraReady() {
        BarcodeScanner scanner = activity.scannerFragment;
        if (scanner != null) {
            CameraController cameraManager = ((ScannerFragment) scanner).cameraController;
            if (cameraManager != null) {
                cameraManager.triggerFocus();
            }
        }
    }

    @Override
    public boolean setTorch(boolean on) {
        BarcodeScanner scanner = activity.scannerFragment;
        if (scanner != null) {
            CameraController cameraManager = ((ScannerFragment) scanner).cameraController;
            if (cameraManager != null) {
                CameraHolder cameraHolder = cameraManager.cameraHolder;
                Camera camera = cameraHolder.camera;
                // Parameters are read and written only when canGetParameters accepts the camera.
                if (BarcodeUtils.canGetParameters(camera)) {
                    try {
                        Camera.Parameters parameters = cameraHolder.camera.getParameters();
                        // The flag passed to setFlashMode is the inverse of on.
                        BarcodeUtils.setFlashMode(parameters, !on);
                        cameraHolder.camera.setParameters(parameters);
                        return true;
                    } catch (Exception ex) {
                        Logger.instance.error(ex);
                    }
                }
            }
        }
        // False means the torch state was not changed.
        return false;
    }
}
