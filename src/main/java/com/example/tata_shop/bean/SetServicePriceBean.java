/*
 * Holds a reply keyed by an int code rather than a status, with a data object carrying one info
 * string. code reads 0 when never set and data stays null until set.
 */
package com.example.tata_shop.bean;

public class SetServicePriceBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String info;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
