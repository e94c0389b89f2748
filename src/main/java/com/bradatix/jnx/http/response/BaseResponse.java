package com.bradatix.jnx.http.response;

/**
 * The envelope every answer of the server shares: success, a code (1009: the login has timed out,
 * 1010: no records) and a message.
 */
public class BaseResponse {

    private boolean success;
    private int code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
