/*
 * Holds a reply with an int status, a msg and a data part whose list entries carry id,
 * account_name and rolename, all strings. Values are returned exactly as set, and list and data
 * stay null until set.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class ZhangHuListBean {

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
             * id is a String here, unlike the int id of RecommendmanageBean.ListBean, so ids are
             * compared with equals and an absent id is null rather than 0.
             */
            private String id;
            private String account_name;
            private String rolename;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAccount_name() {
                return account_name;
            }

            public void setAccount_name(String account_name) {
                this.account_name = account_name;
            }

            public String getRolename() {
                return rolename;
            }

            public void setRolename(String rolename) {
                this.rolename = rolename;
            }
        }
    }
}
