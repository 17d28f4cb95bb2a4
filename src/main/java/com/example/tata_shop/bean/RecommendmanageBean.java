/*
 * Holds a reply with an int status and a data part whose list entries carry an int id, tt_number,
 * user_name, user_phone, add_time and an int acc_status. The two int fields differ from the rest:
 * an int field starts at 0, so an entry whose id or acc_status was never set reads back as 0,
 * which cannot be told apart from a real 0.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class RecommendmanageBean {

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

            /**
             * id is an int here, unlike the String id in ZhangHuListBean.ListBean, so code moving
             * ids between the two types must convert them.
             */
            private int id;
            private String tt_number;
            private String user_name;
            private String user_phone;
            private String add_time;
            /**
             * acc_status is read as a plain number; no range or meaning of its values is enforced
             * in this class.
             */
            private int acc_status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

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

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public int getAcc_status() {
                return acc_status;
            }

            public void setAcc_status(int acc_status) {
                this.acc_status = acc_status;
            }
        }
    }
}
