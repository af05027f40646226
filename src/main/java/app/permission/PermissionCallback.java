/*
 * Receives the outcome of a permission request: granted or rejected.
 */
package app.permission;

public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionRejected();
}
