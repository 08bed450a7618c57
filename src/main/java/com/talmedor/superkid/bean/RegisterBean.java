package com.talmedor.superkid.bean;

import java.io.Serializable;

/**
 * The state of the register / reset password screens. Serializable: passed as "data_extra".
 */
public class RegisterBean implements Serializable {

    // 1 register, 2 reset password
    private int type;
    // mobile number, digits only
    private String username;
    // SMS code
    private String code;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
