/*
 * Forwards the torch panel's clear, torch and zoom actions to the camera presenter of the
 * activity's scanner fragment. Each action does nothing while the scanner fragment or its
 * presenter is null.
 */
package com.syravex.vision.qrcode.reader.features.main;

import android.hardware.Camera;

import unnamed.BarcodeScanner;
import unnamed.BarcodeUtils;
import unnamed.CameraController;
import unnamed.CameraPresenter;
import unnamed.FlashControlView;
import unnamed.Logger;
import unnamed.ScannerFragment;

public class TorchListener implements FlashControlView.FlashListener {

    private final MainActivity activity;

    public TorchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clearResults() {
        BarcodeScanner scanner = activity.scannerFragment;
        if (scanner != null) {
            CameraPresenter presenter = ((ScannerFragment) scanner).presenter;
            if (presenter != null) {
                // The clear button: the result list, the seen codes and the overlay are emptied.
                presenter.reset(true, true);
            }
        }
    }

    @Override
    public boolean setTorch(boolean currentlyOn) {
        BarcodeScanner scanner = activity.scannerFragment;
        if (scanner != null) {
            CameraPresenter presenter = ((ScannerFragment) scanner).presenter;
            if (presenter != null) {
                CameraController cameraController = presenter.cameraController;
                Camera camera = cameraController.camera;
                // Parameters are changed only when the helper allows reading them; any exception
                // is logged and ends in false.
                if (BarcodeUtils.canGetParameters(camera)) {
                    try {
                        Camera.Parameters parameters = cameraController.camera.getParameters();
                        // FlashControlView passes its current state, so the torch goes to the inverse.
                        BarcodeUtils.setFlashMode(parameters, !currentlyOn);
                        cameraController.camera.setParameters(parameters);
                        // True only once the new flash mode has been set on the camera; every
                        // skipped or failed case returns false.
                        return true;
                    } catch (Exception ex) {
                        Logger.INSTANCE.error(ex);
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setZoom(double zoom) {
        BarcodeScanner scanner = activity.scannerFragment;
        if (scanner != null) {
            CameraPresenter presenter = ((ScannerFragment) scanner).presenter;
            if (presenter != null) {
                // The zoom goes through applyParameters, which gets the camera parameters and
                // hands them to setZoom.
                BarcodeUtils.applyParameters(presenter.cameraController.camera,
                        parameters -> BarcodeUtils.setZoom(parameters, zoom));
            }
        }
    }
}
