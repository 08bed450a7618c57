/*
 * Carries the settings of one update download: they are filled in through the nested Builder and
 * read back through the getters. The Builder creates a single instance up front and each setter
 * writes straight into it. Fields that are never set keep Java defaults: null for strings, 0 for
 * the network types and false for the flags.
 */
package com.talmedor.superkid.updater.updater;

import android.content.Context;

/**
 * What to download for an update and how: built with UpdaterConfig.Builder.
 */
public class UpdaterConfig {

    /**
     * Set only by the Builder constructor; every other field is set by its own setter.
     */
    private Context context;
    private String fileUrl;
    private String filename;
    private String downloadPath;
    private String title;
    private String description;
    private String version;
    // DownloadManager.Request.NETWORK_* flags
    private int allowedNetworkTypes;
    private boolean allowedOverRoaming;
    private boolean isShowDownloadUI;
    private boolean canMediaScanner;

    /**
     * Private, so instances come only from Builder.
     */
    private UpdaterConfig() {
    }

    public Context getContext() {
        return context;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFilename() {
        return filename;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Reads the version field even though the getter name differs from setVersion.
     */
    public String getmVersion() {
        return version;
    }

    public int getAllowedNetworkTypes() {
        return allowedNetworkTypes;
    }

    public boolean isAllowedOverRoaming() {
        return allowedOverRoaming;
    }

    public boolean isShowDownloadUI() {
        return isShowDownloadUI;
    }

    public boolean isCanMediaScanner() {
        return canMediaScanner;
    }

    public static class Builder {

        /**
         * Created when the builder is made and returned as is by build(), not copied. Calling
         * build() twice therefore gives the same object, and setters called after build() still
         * change it.
         */
        private final UpdaterConfig config = new UpdaterConfig();

        public Builder(Context context) {
            config.context = context;
        }

        public Builder setFileUrl(String fileUrl) {
            config.fileUrl = fileUrl;
            return this;
        }

        public Builder setFilename(String filename) {
            config.filename = filename;
            return this;
        }

        /**
         * The folder the file goes to.
         */
        public Builder setDownloadPath(String downloadPath) {
            config.downloadPath = downloadPath;
            return this;
        }

        public Builder setTitle(String title) {
            config.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            config.description = description;
            return this;
        }

        public Builder setVersion(String version) {
            config.version = version;
            return this;
        }

        /**
         * Stores the flags unchanged; a value of 0 is kept as given.
         */
        public Builder setAllowedNetworkTypes(int allowedNetworkTypes) {
            config.allowedNetworkTypes = allowedNetworkTypes;
            return this;
        }

        public Builder setAllowedOverRoaming(boolean allowedOverRoaming) {
            config.allowedOverRoaming = allowedOverRoaming;
            return this;
        }

        public Builder setIsShowDownloadUI(boolean isShowDownloadUI) {
            config.isShowDownloadUI = isShowDownloadUI;
            return this;
        }

        public Builder setCanMediaScanner(boolean canMediaScanner) {
            config.canMediaScanner = canMediaScanner;
            return this;
        }

        /**
         * Performs no checks, so a config missing its URL or file name is returned as it is.
         */
        public UpdaterConfig build() {
            return config;
        }
    }
}
