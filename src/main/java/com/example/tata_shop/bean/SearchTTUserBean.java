/*
 * Holds a reply with an int status, a msg and a single data object, not a list, describing one
 * entry by tt_number, user_name and user_phone. When data is null there are no entry details to
 * read, so callers check getData() before reading its fields.
 */
package com.example.tata_shop.bean;

public class SearchTTUserBean {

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

        private String tt_number;
        private String user_name;
        /**
         * user_phone is a string, so leading zeros or a plus sign are kept exactly as given.
         */
        private String user_phone;

        public String getTt_number() {
            return tt_number;
        }

        public void setTt_number(String tt_number) {
            this.tt_number = tt_number;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }
    }
}
