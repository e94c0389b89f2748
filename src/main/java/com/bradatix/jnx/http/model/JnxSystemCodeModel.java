package com.bradatix.jnx.http.model;

/**
 * One system setting, decoded from the Base64 payload of system/selectSystemSetByCode.
 */
public class JnxSystemCodeModel {

    private int val;

    /**
     * The setting's value, shown as a percentage by the callers.
     */
    public int getVal() {
        return val;
    }
}
