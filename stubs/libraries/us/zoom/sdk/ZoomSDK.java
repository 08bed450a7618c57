/* Stand-in for the Zoom SDK's ZoomSDK (SDK not served): a plain stand-in that records the keys and reports success. */
package us.zoom.sdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * The process-wide SDK entry. initialize() records the key, secret and web domain, becomes
 * initialized and tells the listener ZOOM_ERROR_SUCCESS (an empty key or secret reports
 * ZOOM_ERROR_ILLEGAL_APP_KEY_OR_SECRET instead). The meeting service exists once initialized.
 */
public class ZoomSDK {

    private static ZoomSDK instance;

    private boolean initialized;
    private String appKey;
    private String appSecret;
    private String webDomain;
    private MeetingService meetingService;

    private ZoomSDK() {
    }

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) {
            instance = new ZoomSDK();
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize(Context context, String appKey, String appSecret, String webDomain,
                           ZoomSDKInitializeListener listener) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.webDomain = webDomain;
        int result;
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            result = ZoomError.ZOOM_ERROR_ILLEGAL_APP_KEY_OR_SECRET;
        } else {
            initialized = true;
            if (meetingService == null) {
                meetingService = new MeetingService();
            }
            result = ZoomError.ZOOM_ERROR_SUCCESS;
        }
        if (listener != null) {
            listener.onZoomSDKInitializeResult(result, 0);
        }
    }

    /** The meeting service, or null before a successful initialize(). */
    public MeetingService getMeetingService() {
        return initialized ? meetingService : null;
    }

    // ------------------------------------------------------------ stand-in only

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getWebDomain() {
        return webDomain;
    }

    /** Forgets everything (keys, meeting service, listeners), as a fresh process would. */
    public static synchronized void reset() {
        instance = null;
    }
}
