/*
 * Holds a list response: status, msg and data, where data wraps a list of order entries. Each
 * entry keeps order_number, title, buy_num, pay_price, tt_status and add_time, all as strings with
 * getters and setters.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class IndentListBean {

    /**
     * Reads as 0 until set.
     */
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
         * Null until set, so code that loops over getList must check for null first.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            // Returns the list itself, so changes made through it change this bean.
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order entry; any field never set reads as null.
         */
        public static class ListBean {

            /**
             * order_number is the only identifier in an entry; there is no separate id field.
             */
            private String order_number;
            private String title;
            /**
             * buy_num and pay_price are strings here, so counts and prices need parsing before any
             * arithmetic.
             */
            private String buy_num;
            private String pay_price;
            /**
             * tt_status is a string here but an int in CheckIndentBean, so comparing the two needs
             * a conversion.
             */
            private String tt_status;
            /**
             * add_time is kept as text, with no date parsing.
             */
            private String add_time;

            public String getOrder_number() {
                return order_number;
            }

            public void setOrder_number(String order_number) {
                this.order_number = order_number;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }

            public String getPay_price() {
                return pay_price;
            }

            public void setPay_price(String pay_price) {
                this.pay_price = pay_price;
            }

            public String getTt_status() {
                return tt_status;
            }

            public void setTt_status(String tt_status) {
                this.tt_status = tt_status;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }
        }
    }
}
