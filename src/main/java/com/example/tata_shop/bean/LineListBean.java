/*
 * Holds a page of lines: an int status and a DataBean whose list holds ListBean rows. Each row has
 * an int id and string fields for yy_type, departure, start and end names, fare_ticket and bus.
 * Rows carry only these summary fields, without the stops list or plate_id found in
 * LineContentBean.InfoBean. Values pass through the setters and getters unchanged.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class LineListBean {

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

        /**
         * Null until setList runs, so callers see an unset list and an empty list as two different
         * states.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * An int, so an unset row id reads as 0 rather than null, and it then looks the same
             * as a real id of 0.
             */
            private int id;
            private String yy_type;
            private String departure;
            private String sta_name;
            private String end_name;
            private String fare_ticket;
            private String bus;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getYy_type() {
                return yy_type;
            }

            public void setYy_type(String yy_type) {
                this.yy_type = yy_type;
            }

            public String getDeparture() {
                return departure;
            }

            public void setDeparture(String departure) {
                this.departure = departure;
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

            public String getFare_ticket() {
                return fare_ticket;
            }

            public void setFare_ticket(String fare_ticket) {
                this.fare_ticket = fare_ticket;
            }

            public String getBus() {
                return bus;
            }

            public void setBus(String bus) {
                this.bus = bus;
            }
        }
    }
}
