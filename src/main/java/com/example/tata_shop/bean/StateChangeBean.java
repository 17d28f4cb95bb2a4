/*
 * Holds an int status and a data object with one subscribe_status string. That value comes back as
 * text, so a caller comparing it must use equals with the exact string, not ==.
 */
package com.example.tata_shop.bean;

public class StateChangeBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String subscribe_status;

        public String getSubscribe_status() {
            return subscribe_status;
        }

        public void setSubscribe_status(String subscribe_status) {
            this.subscribe_status = subscribe_status;
        }
    }
}
