/* Stand-in for the Zoom SDK's MeetingService (SDK not served): a plain meeting service that records the join and reports the status change. */
package us.zoom.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Joining records the meeting number, display name, password and options, moves the status to
 * MEETING_STATUS_CONNECTING and tells every added listener (no meeting screen is opened).
 */
public class MeetingService {

    private final List<MeetingServiceListener> listeners = new ArrayList<>();
    private MeetingStatus meetingStatus = MeetingStatus.MEETING_STATUS_IDLE;
    private String meetingNumber;
    private String displayName;
    private String password;
    private JoinMeetingOptions options;

    MeetingService() {
    }

    /** Adds a listener once; adding the same one again has no effect. */
    public void addListener(MeetingServiceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Returns MeetingError.MEETING_ERROR_SUCCESS, or MEETING_ERROR_INCORRECT_MEETING_NUMBER (and
     * reports nothing) when the meeting number is empty.
     */
    public int joinMeeting(Context context, String meetingNo, String displayName, String password,
                           JoinMeetingOptions options) {
        if (TextUtils.isEmpty(meetingNo)) {
            return MeetingError.MEETING_ERROR_INCORRECT_MEETING_NUMBER;
        }
        this.meetingNumber = meetingNo;
        this.displayName = displayName;
        this.password = password;
        this.options = options;
        meetingStatus = MeetingStatus.MEETING_STATUS_CONNECTING;
        for (MeetingServiceListener listener : new ArrayList<>(listeners)) {
            listener.onMeetingStatusChanged(meetingStatus, MeetingError.MEETING_ERROR_SUCCESS, 0);
        }
        return MeetingError.MEETING_ERROR_SUCCESS;
    }

    public MeetingStatus getMeetingStatus() {
        return meetingStatus;
    }

    // ------------------------------------------------------------ stand-in only: what was joined

    public String getJoinedMeetingNumber() {
        return meetingNumber;
    }

    public String getJoinedDisplayName() {
        return displayName;
    }

    public String getJoinedPassword() {
        return password;
    }

    public JoinMeetingOptions getJoinedOptions() {
        return options;
    }

    public List<MeetingServiceListener> getListeners() {
        return new ArrayList<>(listeners);
    }
}
