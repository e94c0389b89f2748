package com.bradatix.jnx.http.model;

/**
 * Login result, decoded from the Base64 payload of user/doLogin.
 */
public class JnxUserInfoModel1 {

    private String token;
    private String username;
    private String headimg;
    private String phone;
    private String realname;
    private String usertype;
    private int slid;
    private String paypwd;
    private String code;

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealname() {
        return realname;
    }

    public String getUsertype() {
        return usertype;
    }

    /**
     * Star or agent level, as in JnxUserInfoModel; 0 when absent.
     */
    public int getSlid() {
        return slid;
    }

    public String getPaypwd() {
        return paypwd;
    }

    /**
     * The user's invite code.
     */
    public String getCode() {
        return code;
    }
}
