/*
 * Holds one title string; SettingAdapter shows it as a row label.
 */
package com.example.tata_shop.bean;

public class CommonBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
