package unnamed;

import com.syravex.vision.barcode.cropper.ViewCropper;

/**
 * Gives the crop view the presenter's preferences, where it reads and saves CROP_SIZE.
 */
public class CropSizeDelegate implements ViewCropper.ViewCropperDelegate {

    /**
     * The presenter that created it; updateCropper makes a new delegate for each cropper.
     */
    public final CameraPresenter host;

    public CropSizeDelegate(CameraPresenter host) {
        this.host = host;
    }
}
