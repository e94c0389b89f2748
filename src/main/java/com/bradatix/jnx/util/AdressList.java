package com.bradatix.jnx.util;

/**
 * What a row of the address list hands back to its screen: reload after a change, or edit.
 */
public interface AdressList {

    void addressSetDefault();

    void updateAddress(String id, String name, String phone, String pid, String cid, String did,
                       String dft, String pro, String city, String dis, String isdefault);
}
