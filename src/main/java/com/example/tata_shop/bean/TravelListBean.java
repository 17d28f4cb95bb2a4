/*
 * Holds an int code and, directly under data, a list of DataBean entries, each with an int id, a
 * title, member_ticket_price and member_ticket_z. Unlike the status-based beans with a data object
 * wrapping a list, data here is the list itself.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class TravelListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String title;
        /**
         * The price stays the text received, so a value like 12.50 keeps its trailing zero, which
         * a double would drop; parse it only where arithmetic is needed.
         */
        private String member_ticket_price;
        private String member_ticket_z;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMember_ticket_price() {
            return member_ticket_price;
        }

        public void setMember_ticket_price(String member_ticket_price) {
            this.member_ticket_price = member_ticket_price;
        }

        public String getMember_ticket_z() {
            return member_ticket_z;
        }

        public void setMember_ticket_z(String member_ticket_z) {
            this.member_ticket_z = member_ticket_z;
        }
    }
}
