/*
 * Event carrying a msg tag and an optional data string; the one-argument constructor leaves data
 * null.
 */
package com.example.tata_shop.base;

public class MyEvent {
    private String msg;
    private String data;

    public MyEvent(String msg) {
        this.msg = msg;
    }

    public MyEvent(String msg, String data) {
        this.msg = msg;
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
