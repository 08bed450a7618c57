/* Stand-in for the Zoom SDK's ZoomSDKInitializeListener (SDK not served): only the members this app calls. */
package us.zoom.sdk;

/** Told how ZoomSDK.initialize ended; errorCode is ZoomError.ZOOM_ERROR_SUCCESS (0) on success. */
public interface ZoomSDKInitializeListener {
    void onZoomSDKInitializeResult(int errorCode, int internalErrorCode);
}
