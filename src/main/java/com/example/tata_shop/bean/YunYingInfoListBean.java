/*
 * Holds a reply with an int status and a data part whose list entries carry title, departure,
 * sta_name, end_name, number, sold_number and surplus_number, all strings. Nothing here relates
 * the fields to each other or converts them; each getter returns exactly what was set, and null
 * when never set.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class YunYingInfoListBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String title;
            private String departure;
            private String sta_name;
            private String end_name;
            /**
             * number, sold_number and surplus_number are three independent strings; nothing keeps
             * surplus_number equal to number minus sold_number, so with number 40 and sold_number
             * 15 a surplus_number other than 25 is stored as given.
             */
            private String number;
            private String sold_number;
            /**
             * Any arithmetic on these counts needs parsing first, and a blank or non-numeric value
             * fails at that parse rather than here.
             */
            private String surplus_number;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getSold_number() {
                return sold_number;
            }

            public void setSold_number(String sold_number) {
                this.sold_number = sold_number;
            }

            public String getSurplus_number() {
                return surplus_number;
            }

            public void setSurplus_number(String surplus_number) {
                this.surplus_number = surplus_number;
            }
        }
    }
}
