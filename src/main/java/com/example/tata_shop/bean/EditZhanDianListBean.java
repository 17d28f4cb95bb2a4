/*
 * Editable entry holding name, id and time as strings, each with a getter and setter.
 */
package com.example.tata_shop.bean;

public class EditZhanDianListBean {

    private String name;
    private String id;
    /**
     * time starts non-null, unlike name and id, so reading it before any set never gives null.
     */
    private String time = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
