/*
 * Holds only a data object whose list has entries of head_img, nick_name, tt_number, add_time and
 * reserve_time, all strings. With no status or code field, a reply of this type cannot report
 * success or failure itself, and an absent list leaves getList() returning null.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class VIPOrderRecordBean {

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

            /**
             * head_img is stored as a plain string; nothing here loads, checks or caches it.
             */
            private String head_img;
            private String nick_name;
            private String tt_number;
            private String add_time;
            /**
             * add_time and reserve_time are separate text values with no parsing, so ordering
             * entries by either one matches time order only when every value shares one sortable
             * format.
             */
            private String reserve_time;

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getTt_number() {
                return tt_number;
            }

            public void setTt_number(String tt_number) {
                this.tt_number = tt_number;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getReserve_time() {
                return reserve_time;
            }

            public void setReserve_time(String reserve_time) {
                this.reserve_time = reserve_time;
            }
        }
    }
}
