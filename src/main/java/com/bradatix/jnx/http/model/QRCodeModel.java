package com.bradatix.jnx.http.model;

/**
 * The user's QR code, read straight off the body of user/myQRCode (no Base64 payload).
 */
public class QRCodeModel {

    private boolean success;
    private int code;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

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
