/*
 * Holds only a data object whose list entries each describe an order through twelve string fields:
 * order_num, bus_name, sta_name, end_name, departure, bususerinfo, user_num, fare_ticket, t_status
 * and three time values. There is no status, code or msg, so success must be judged from data
 * alone, and a list never set stays null. Every field is a String, including counts, prices and
 * states, so no conversion or validation happens in this class.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class YanDanListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String order_num;
            private String bus_name;
            private String sta_name;
            private String end_name;
            private String departure;
            /**
             * bususerinfo is one string; any structure inside it is not parsed here.
             */
            private String bususerinfo;
            /**
             * user_num is text, so a count of 3 arrives as the string 3 and needs Integer.parseInt
             * before arithmetic; a blank or null value makes that call throw.
             */
            private String user_num;
            private String fare_ticket;
            /**
             * t_status is compared as text: calling equals on the literal, as in "0".equals(t), is
             * true only for the exact string 0 and also handles a null t without throwing.
             */
            private String t_status;
            private String pay_time;
            private String add_time;
            /**
             * t_status_time is a third time string beside pay_time and add_time; none of the three
             * are parsed, so their format is whatever was set.
             */
            private String t_status_time;

            public String getOrder_num() {
                return order_num;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public String getBus_name() {
                return bus_name;
            }

            public void setBus_name(String bus_name) {
                this.bus_name = bus_name;
            }

            public String getSta_name() {
                return sta_name;
            }

            public void setSta_name(String sta_name) {
                this.sta_name = sta_name;
            }

            public String getEnd_name() {
                return end_name;
            }

            public void setEnd_name(String end_name) {
                this.end_name = end_name;
            }

            public String getDeparture() {
                return departure;
            }

            public void setDeparture(String departure) {
                this.departure = departure;
            }

            public String getBususerinfo() {
                return bususerinfo;
            }

            public void setBususerinfo(String bususerinfo) {
                this.bususerinfo = bususerinfo;
            }

            public String getUser_num() {
                return user_num;
            }

            public void setUser_num(String user_num) {
                this.user_num = user_num;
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

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getT_status_time() {
                return t_status_time;
            }

            public void setT_status_time(String t_status_time) {
                this.t_status_time = t_status_time;
            }
        }
    }
}
