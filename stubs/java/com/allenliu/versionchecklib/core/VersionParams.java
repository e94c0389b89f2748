// Stand-in for versionchecklib's com.allenliu.versionchecklib.core.VersionParams (not served): the
// check's settings, built with the Builder setters the app calls and carried to the service in the
// Intent. The stand-in acts as the app sets the flags (dialog first, download on "update", no
// downloading dialog), so it does not keep them.
package com.allenliu.versionchecklib.core;

import java.io.Serializable;

public class VersionParams implements Serializable {

    String requestUrl;
    Class<? extends AVersionService> service;
    Class<? extends VersionDialogActivity> customDownloadActivityClass = VersionDialogActivity.class;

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
            return this;
        }

        public Builder setForceRedownload(boolean forceRedownload) {
            return this;
        }

        public Builder setOnlyDownload(boolean onlyDownload) {
            return this;
        }

        public Builder setShowNotification(boolean showNotification) {
            return this;
        }

        public Builder setShowDownloadingDialog(boolean showDownloadingDialog) {
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }
}
