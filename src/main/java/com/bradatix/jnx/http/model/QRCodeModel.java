package com.bradatix.jnx.http.model;

import com.bradatix.jnx.http.response.BaseResponse;

/**
 * The user's QR code, read straight off the body of user/myQRCode (no Base64 payload).
 */
public class QRCodeModel extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The data object of myQRCode.
     */
    public static class DataBean {

        private String qrcode;

        /**
         * URL of the QR code image.
         */
        public String getQrcode() {
            return qrcode;
        }
    }
}
