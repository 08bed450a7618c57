/* Stand-in for EasyPermissions' AppSettingsDialog (library not served): only the members this app calls. */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;

/**
 * A dialog that explains why a denied permission is needed. Its positive button opens this app's
 * page in the system settings (started for result with DEFAULT_SETTINGS_REQ_CODE); the negative
 * button only closes it.
 */
public class AppSettingsDialog {

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;
    private final String title;
    private final String rationale;
    private final String positiveButton;
    private final String negativeButton;

    private AppSettingsDialog(Builder builder) {
        this.activity = builder.activity;
        this.title = builder.title;
        this.rationale = builder.rationale;
        this.positiveButton = builder.positiveButton;
        this.negativeButton = builder.negativeButton;
    }

    /**
     * The stub shows the dialog straight on the given activity, so onActivityResult with
     * DEFAULT_SETTINGS_REQ_CODE comes only after the settings screen, not on cancel.
     * EasyPermissions instead shows it through its own holder activity started for result, so the
     * code also returns when the user cancels.
     */
    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                    }
                })
                .setNegativeButton(negativeButton, null)
                .create();
        dialog.show();
    }

    public static class Builder {

        private final Activity activity;
        private String title = "需要权限";
        private String rationale = "请在系统设置中为本应用开启所需的权限。";
        private String positiveButton;
        private String negativeButton;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
            this.positiveButton = activity.getString(android.R.string.ok);
            this.negativeButton = activity.getString(android.R.string.cancel);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            this.negativeButton = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
