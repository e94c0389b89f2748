package com.bradatix.jnx.http.response;

/**
 * The envelope of the earnings list, whose payload, data.rebateinfo, is Base64 text of JSON.
 */
public class BaseModel1 extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String rebateinfo;

        public String getRebateinfo() {
            return rebateinfo;
        }
    }
}
