package helper

/**
 * The permission helper that NidCaptureXActivity keeps a slot for; the screen asks for the camera
 * through CameraPermission and never sets or calls this one.
 */
class PermissionHelper
