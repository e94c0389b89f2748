// Stand-in for versionchecklib's com.allenliu.versionchecklib.core.VersionParams (not served): the
// check's settings, built with the Builder setters the app calls and carried to the service in the
// Intent. The stand-in acts as the app sets the flags (dialog first, download on "update", no
// downloading dialog); it keeps them but does not branch on them.
package com.allenliu.versionchecklib.core;

import java.io.Serializable;

public class VersionParams implements Serializable {

    String requestUrl;
    Class<? extends AVersionService> service;
    Class<? extends VersionDialogActivity> customDownloadActivityClass = VersionDialogActivity.class;
    boolean silentDownload;
    boolean forceRedownload;
    boolean onlyDownload;
    boolean showNotification;
    boolean showDownloadingDialog;

    public static class Builder {

        private final VersionParams params = new VersionParams();

        public Builder setRequestUrl(String requestUrl) {
            params.requestUrl = requestUrl;
            return this;
        }

        public Builder setService(Class<? extends AVersionService> service) {
            params.service = service;
            return this;
        }

        public Builder setCustomDownloadActivityClass(Class<? extends VersionDialogActivity> activityClass) {
            params.customDownloadActivityClass = activityClass;
            return this;
        }

        public Builder setSilentDownload(boolean silentDownload) {
            params.silentDownload = silentDownload;
            return this;
        }

        public Builder setForceRedownload(boolean forceRedownload) {
            params.forceRedownload = forceRedownload;
            return this;
        }

        public Builder setOnlyDownload(boolean onlyDownload) {
            params.onlyDownload = onlyDownload;
            return this;
        }

        public Builder setShowNotification(boolean showNotification) {
            params.showNotification = showNotification;
            return this;
        }

        public Builder setShowDownloadingDialog(boolean showDownloadingDialog) {
            params.showDownloadingDialog = showDownloadingDialog;
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }
}
