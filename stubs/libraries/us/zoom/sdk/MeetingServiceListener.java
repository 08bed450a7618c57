/* Stand-in for the Zoom SDK's MeetingServiceListener (SDK not served): only the members this app calls. */
package us.zoom.sdk;

/** Told each time the meeting status changes. */
public interface MeetingServiceListener {
    void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode);
}
