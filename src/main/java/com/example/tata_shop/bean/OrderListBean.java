/*
 * Holds a page of reservations: an int status and a DataBean whose list holds ListBean rows with
 * the strings user_name, user_phone, reserve_time and user_num. Each level can be null while
 * unset, so reading a row goes through getData(), then getList(), then get(i), checking each step.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class OrderListBean {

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

            private String user_name;
            private String user_phone;
            private String reserve_time;
            /**
             * user_num is a String, unlike the int buy_num of LPOrderListBean rows, so any sum
             * needs parsing. When unset it is null, not 0.
             */
            private String user_num;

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

            public String getReserve_time() {
                return reserve_time;
            }

            public void setReserve_time(String reserve_time) {
                this.reserve_time = reserve_time;
            }

            public String getUser_num() {
                return user_num;
            }

            public void setUser_num(String user_num) {
                this.user_num = user_num;
            }
        }
    }
}
