/*
 * Plain mutable holder with no logic: an int status, a String message and a nested DataBean
 * carrying one String money value, each read and written only through its getter and setter, with
 * nothing checked or defaulted.
 */
package com.example.tata_shop.bean;

public class WithdrawalBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Held as text, not a number, so no parsing or rounding happens here.
         */
        private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
