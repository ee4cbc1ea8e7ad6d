package unnamed;

/** Told when the camera preview has started (CameraPresenter). */
public interface PreviewLifeCycleDelegate {
}
