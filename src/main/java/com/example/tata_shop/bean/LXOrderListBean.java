/*
 * Wraps an order list whose items reuse LXResultBean.DataBean. It has only getters, so its private
 * fields keep their defaults unless they are set by reflection.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class LXOrderListBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<LXResultBean.DataBean> list;

        public List<LXResultBean.DataBean> getList() {
            return list;
        }
    }
}
