package com.talmedor.superkid.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders. They sit under the app's external files folder once init has run (the
 * Application calls it at start), under external storage before that:
 * ROOT_NAME            the app's root, where the update APK is downloaded
 * RCS_ROOT = ROOT/rcs  the cache the settings screen measures and clears
 * DIR_FILE = RCS/file  downloaded documents
 * DIR_TEMP = RCS/temp  temporary files of the document viewer
 * DIR_IMAGE = RCS/image/  photos taken and cropped for the avatar (ends with the separator)
 */
public class DirectoryBuilder {

    private static final String APP_DIR = "SuperKid";

    public static String ROOT_NAME;
    public static String RCS_ROOT;
    public static String DIR_FILE;
    public static String DIR_TEMP;
    public static String DIR_IMAGE;

    static {
        setRoot(new File(Environment.getExternalStorageDirectory(), APP_DIR));
    }

    /**
     * Moves the folders under the app's own external files folder (internal files if there is
     * no external storage) and creates them.
     */
    public static void init(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        setRoot(new File(base, APP_DIR));
        mkdirs(ROOT_NAME);
        mkdirs(RCS_ROOT);
        mkdirs(DIR_FILE);
        mkdirs(DIR_TEMP);
        mkdirs(DIR_IMAGE);
    }

    private static void setRoot(File root) {
        ROOT_NAME = root.getAbsolutePath();
        RCS_ROOT = ROOT_NAME + File.separator + "rcs";
        DIR_FILE = RCS_ROOT + File.separator + "file";
        DIR_TEMP = RCS_ROOT + File.separator + "temp";
        DIR_IMAGE = RCS_ROOT + File.separator + "image" + File.separator;
    }

    private static void mkdirs(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
