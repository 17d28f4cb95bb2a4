/*
 * Holds one ticket order's detail: an int status, a msg string, and a DataBean with ticket_name,
 * sys_time, order_number, surplus_num and the user's name, phone and card, all strings. It is a
 * plain holder: no method here ties data to status, so a caller must check getData() for null
 * itself.
 */
package com.example.tata_shop.bean;

public class OrderInfoBean {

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

        private String ticket_name;
        private String sys_time;
        private String order_number;
        /**
         * surplus_num is a String, so using it as a count means parsing it, and an unset value is
         * null rather than 0.
         */
        private String surplus_num;
        private String user_name;
        private String user_phone;
        /**
         * user_card is kept as text, so leading zeros or letters stay as given.
         */
        private String user_card;

        public String getTicket_name() {
            return ticket_name;
        }

        public void setTicket_name(String ticket_name) {
            this.ticket_name = ticket_name;
        }

        public String getSys_time() {
            return sys_time;
        }

        public void setSys_time(String sys_time) {
            this.sys_time = sys_time;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getSurplus_num() {
            return surplus_num;
        }

        public void setSurplus_num(String surplus_num) {
            this.surplus_num = surplus_num;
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

        public String getUser_card() {
            return user_card;
        }

        public void setUser_card(String user_card) {
            this.user_card = user_card;
        }
    }
}
