/*
 * Holds a status and data with a list of vehicle entries. Each entry has an int id and string
 * type, bus, img, number and bus_type, all with getters and setters. Unlike most responses here,
 * it has no msg field.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class BSCarListBean {

    /**
     * Reads as 0 until set.
     */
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

    /**
     * Wraps the list one level down instead of placing it on the response.
     */
    public static class DataBean {

        private List<ListBean> list;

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
         * One vehicle entry; the string fields read as null until set.
         */
        public static class ListBean {

            /**
             * An int id reads as 0 when never set, so 0 cannot be told apart from a missing value.
             */
            private int id;
            private String type;
            private String bus;
            /**
             * The image is kept as a plain string.
             */
            private String img;
            private String number;
            /**
             * bus_type is a string here as in BSCarInfoBean, which also carries a separate
             * bus_type_id.
             */
            private String bus_type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getBus() {
                return bus;
            }

            public void setBus(String bus) {
                this.bus = bus;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getBus_type() {
                return bus_type;
            }

            public void setBus_type(String bus_type) {
                this.bus_type = bus_type;
            }
        }
    }
}
