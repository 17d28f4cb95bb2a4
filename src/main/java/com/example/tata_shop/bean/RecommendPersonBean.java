/*
 * Holds a reply with an int status and a data part whose list describes each entry by tt_number,
 * user_name, user_phone, reco_tt_num_time, tuijianren and pay_type, all strings. Unlike
 * RecommendListBean there is no msg field, so only the status number reports the outcome. Nothing
 * here validates or converts any value; each field returns exactly what was set, and null when
 * never set.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class RecommendPersonBean {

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

            private String tt_number;
            private String user_name;
            private String user_phone;
            /**
             * reco_tt_num_time is stored as plain text with no date parsing, so ordering entries
             * by it compares characters, which matches time order only when every value shares one
             * fixed-width format.
             */
            private String reco_tt_num_time;
            private String tuijianren;
            /**
             * pay_type is free text here; no set of allowed values is checked, so callers
             * comparing it should use equals against the exact string.
             */
            private String pay_type;

            public String getTt_number() {
                return tt_number;
            }

            public void setTt_number(String tt_number) {
                this.tt_number = tt_number;
            }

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

            public String getReco_tt_num_time() {
                return reco_tt_num_time;
            }

            public void setReco_tt_num_time(String reco_tt_num_time) {
                this.reco_tt_num_time = reco_tt_num_time;
            }

            public String getTuijianren() {
                return tuijianren;
            }

            public void setTuijianren(String tuijianren) {
                this.tuijianren = tuijianren;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }
        }
    }
}
