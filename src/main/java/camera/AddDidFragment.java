package camera;

/**
 * The camera helper that SelfieCaptureActivity keeps a slot for (its cameraHelper, null until one is
 * set). The activity calls nothing on it.
 */
public class AddDidFragment {
}
