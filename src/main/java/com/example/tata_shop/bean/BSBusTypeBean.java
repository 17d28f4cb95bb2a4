/*
 * Holds a status, a message and a list of entries, each pairing an id with a title. It has getters
 * only.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class BSBusTypeBean {

    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One entry; its id is a string, unlike the int id in BSCarListBean's entries.
     */
    public static class DataBean {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
