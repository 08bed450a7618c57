/* Stand-in for the Zoom SDK's JoinMeetingOptions (SDK not served): only the fields this app sets. */
package us.zoom.sdk;

/** What the meeting screen leaves out when joining; the app sets these fields directly. */
public class JoinMeetingOptions {
    public boolean no_driving_mode;
    public boolean no_invite;
    public boolean no_meeting_end_message;
    public boolean no_dial_in_via_phone;
    public boolean no_dial_out_to_phone;
    public boolean no_share;
    public boolean no_audio;
    public boolean no_meeting_error_message;
    public int meeting_views_options;
    public String participant_id;
}
