/*
 * Holds a reply made of an int status, a msg string and a data part whose list carries entries of
 * tt_number, user_name and num. The getters and setters only store and return fields, so nothing
 * checks status before data is read, and data and list stay null until set; callers test getData()
 * and getList() for null before looping.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class RecommendListBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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
            /**
             * num is kept as text, so counting, summing or sorting by it needs parsing first, and
             * a non-numeric value fails at that point rather than here.
             */
            private String num;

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

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }
    }
}
