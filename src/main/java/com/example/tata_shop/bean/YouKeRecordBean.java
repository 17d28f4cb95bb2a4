/*
 * Holds a reply with an int status, a msg and a data part whose list entries carry head_img,
 * nick_name, add_time, use_time and tt_number, all strings. Getters return exactly what was set
 * and null otherwise, so an entry read before being filled shows nulls rather than defaults, and
 * callers check getData() and getList() before looping.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class YouKeRecordBean {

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

            /**
             * head_img is stored as a plain string and is not loaded or checked here.
             */
            private String head_img;
            private String nick_name;
            private String add_time;
            /**
             * use_time sits beside add_time as plain text; a null use_time stays null, since
             * nothing in this class fills in or derives it from add_time.
             */
            private String use_time;
            private String tt_number;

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

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getUse_time() {
                return use_time;
            }

            public void setUse_time(String use_time) {
                this.use_time = use_time;
            }

            public String getTt_number() {
                return tt_number;
            }

            public void setTt_number(String tt_number) {
                this.tt_number = tt_number;
            }
        }
    }
}
