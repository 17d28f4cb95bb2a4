/*
 * Getter-only holder of status, msg and one order's details under data. The details are order
 * number, bus name, start and end names, departure, site names, fare, paid price, rider count,
 * rider info, phone and t_status, all as strings.
 */
package com.example.tata_shop.bean;

public class BSOrderInfoBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_num;
        private String bus_name;
        private String sta_name;
        private String end_name;
        private String departure;
        private String site_names;
        /**
         * Fare and paid price are text, so sums or comparisons need parsing first.
         */
        private String fare_ticket;
        private String pay_price;
        /**
         * The rider count is a string even though it counts people.
         */
        private String user_num;
        private String bususerinfo;
        private String user_phone;
        /**
         * t_status is a raw string; this class does not map its values.
         */
        private String t_status;

        public String getOrder_num() {
            return order_num;
        }

        public String getBus_name() {
            return bus_name;
        }

        public String getSta_name() {
            return sta_name;
        }

        public String getEnd_name() {
            return end_name;
        }

        public String getDeparture() {
            return departure;
        }

        public String getSite_names() {
            return site_names;
        }

        public String getFare_ticket() {
            return fare_ticket;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getUser_num() {
            return user_num;
        }

        public String getBususerinfo() {
            return bususerinfo;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getT_status() {
            return t_status;
        }
    }
}
