/*
 * Getter-only holder of status, msg and one vehicle's details under data: bus, number, bus_type
 * and bus_type_id, all as strings.
 */
package com.example.tata_shop.bean;

public class BSCarInfoBean {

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

    /**
     * A single object, not a list, unlike BSCarListBean's data.
     */
    public static class DataBean {

        private String bus;
        private String number;
        private String bus_type;
        /**
         * bus_type_id is kept next to the bus_type text as a separate string.
         */
        private String bus_type_id;

        public String getBus() {
            return bus;
        }

        public String getNumber() {
            return number;
        }

        public String getBus_type() {
            return bus_type;
        }

        public String getBus_type_id() {
            return bus_type_id;
        }
    }
}
