/* Stand-in for the Zoom SDK's ZoomError (SDK not served): the result codes ZoomSDK.initialize reports. */
package us.zoom.sdk;

/** Result codes of ZoomSDK.initialize; the app treats 0 as success. */
public final class ZoomError {
    public static final int ZOOM_ERROR_SUCCESS = 0;
    public static final int ZOOM_ERROR_INVALID_ARGUMENTS = 1;
    public static final int ZOOM_ERROR_ILLEGAL_APP_KEY_OR_SECRET = 2;

    private ZoomError() {
    }
}
