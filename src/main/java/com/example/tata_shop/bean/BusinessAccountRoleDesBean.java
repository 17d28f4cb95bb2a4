/*
 * Holds status, msg and data, where data carries role_list. Each role has a string id, a name and
 * role_info text. Every field has a getter and setter.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class BusinessAccountRoleDesBean {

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

        /**
         * Null until set; the getter returns this list itself, so changes made through it change
         * the bean.
         */
        private List<RoleListBean> role_list;

        public List<RoleListBean> getRole_list() {
            return role_list;
        }

        public void setRole_list(List<RoleListBean> role_list) {
            this.role_list = role_list;
        }

        /**
         * One role; any field never set reads as null.
         */
        public static class RoleListBean {

            /**
             * The role id is a string, not a number.
             */
            private String id;
            private String name;
            /**
             * role_info is free text, kept as a string.
             */
            private String role_info;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRole_info() {
                return role_info;
            }

            public void setRole_info(String role_info) {
                this.role_info = role_info;
            }
        }
    }
}
