/*
 * Getter-only holder of status, msg and data, where data wraps a list of entries, each with id,
 * title and type as strings.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class BSCalendarListBean {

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

        /**
         * The list sits one level inside data, not directly on the response.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One entry; any field never filled reads as null.
         */
        public static class ListBean {

            private String id;
            private String title;
            /**
             * type is kept as a raw string; this class does not interpret its values.
             */
            private String type;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }
    }
}
