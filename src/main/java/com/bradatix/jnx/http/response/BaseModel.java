package com.bradatix.jnx.http.response;

/**
 * The envelope whose payload, data.data, is Base64 text of JSON.
 */
public class BaseModel extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String data;

        public String getData() {
            return data;
        }
    }
}
