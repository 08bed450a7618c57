/* Stand-in for the Zoom SDK's MeetingStatus (SDK not served). */
package us.zoom.sdk;

/** The states of the meeting a MeetingService is in. */
public enum MeetingStatus {
    MEETING_STATUS_IDLE,
    MEETING_STATUS_CONNECTING,
    MEETING_STATUS_WAITINGFORHOST,
    MEETING_STATUS_INMEETING,
    MEETING_STATUS_DISCONNECTING,
    MEETING_STATUS_RECONNECTING,
    MEETING_STATUS_FAILED
}
