package com.example.tata_shop.bean;

public class LXShopInfoBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String dec;

        public String getTitle() {
            return title;
        }

        public String getDec() {
            return dec;
        }
    }
}
