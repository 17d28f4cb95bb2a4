/*
 * Holds a nested order list: the outer object carries one DataBean, which carries a list of
 * ListBean rows, each with an order number, image, times, counts and statuses. Nothing is computed
 * here. Every getter returns the stored reference or value, and every setter replaces it without
 * checks. Callers reach a row as getData().getList().get(i), and each step can yield null while
 * unset. The outer object has no status or message field to test before reading data.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class LPOrderListBean {

    /**
     * Null until setData runs, and it is the only way in to the rows.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * getList() returns the same list object that was set, so adding or removing items through
         * it changes this bean's contents.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String order_number;
            private String plan_lp_img;
            private String yp_time;
            private String suitability;
            /**
             * buy_num is the only int field of a row, so it reads as 0 when never set, while every
             * other row field reads as null.
             */
            private int buy_num;
            private String fare_ticket;
            private String t_status;

            public String getOrder_number() {
                return order_number;
            }

            public void setOrder_number(String order_number) {
                this.order_number = order_number;
            }

            public String getPlan_lp_img() {
                return plan_lp_img;
            }

            public void setPlan_lp_img(String plan_lp_img) {
                this.plan_lp_img = plan_lp_img;
            }

            public String getYp_time() {
                return yp_time;
            }

            public void setYp_time(String yp_time) {
                this.yp_time = yp_time;
            }

            public String getSuitability() {
                return suitability;
            }

            public void setSuitability(String suitability) {
                this.suitability = suitability;
            }

            public int getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(int buy_num) {
                this.buy_num = buy_num;
            }

            public String getFare_ticket() {
                return fare_ticket;
            }

            public void setFare_ticket(String fare_ticket) {
                this.fare_ticket = fare_ticket;
            }

            public String getT_status() {
                return t_status;
            }

            public void setT_status(String t_status) {
                this.t_status = t_status;
            }
        }
    }
}
