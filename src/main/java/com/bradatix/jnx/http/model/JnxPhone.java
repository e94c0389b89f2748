package com.bradatix.jnx.http.model;

/**
 * Reply of user/getUserByCode; no field of it is read yet.
 */
public class JnxPhone {
}
