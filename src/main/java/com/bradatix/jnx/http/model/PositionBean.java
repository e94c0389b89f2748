package com.bradatix.jnx.http.model;

/**
 * One chosen level (province, city or district) of the address form, sent with
 * shoppingAdress/updateAndAddAddress; filled by the screen, not by Gson.
 */
public class PositionBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
