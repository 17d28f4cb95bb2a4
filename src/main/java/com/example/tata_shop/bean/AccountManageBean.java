/*
 * Holds an account response: status and msg, then data with a money total and a list of entries.
 * Each entry has a title, an amount and an add time, all kept as strings.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class AccountManageBean {

    /**
     * An int status reads as 0 until set.
     */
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
         * The total is text, so any arithmetic needs parsing first.
         */
        private String money;
        private List<ListBean> list;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Returns the list itself, so changes made through it change this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry in the list; any field never set reads as null.
         */
        public static class ListBean {

            private String title;
            /**
             * Each entry's amount is also a string, like the total.
             */
            private String money;
            /**
             * add_time is kept as text, with no date conversion here.
             */
            private String add_time;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }
        }
    }
}
