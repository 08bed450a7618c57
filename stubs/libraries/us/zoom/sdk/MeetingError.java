/* Stand-in for the Zoom SDK's MeetingError (SDK not served): the result codes MeetingService.joinMeeting returns and reports. */
package us.zoom.sdk;

/** Result codes of MeetingService.joinMeeting; 0 is success. */
public final class MeetingError {
    public static final int MEETING_ERROR_SUCCESS = 0;
    public static final int MEETING_ERROR_INCORRECT_MEETING_NUMBER = 1;
    public static final int MEETING_ERROR_INVALID_ARGUMENTS = 99;

    private MeetingError() {
    }
}
