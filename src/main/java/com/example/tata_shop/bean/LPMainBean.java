/*
 * Holds a response whose icon entries are the item type of LPMainAdapter. It has a status and
 * data. data carries summary figures as strings: totals, monthly and daily counts and amounts, two
 * _yd counts and a scenic name. It also carries icon_list. Each icon entry has an id, name and
 * img, and LPMainAdapter binds the name and img to a cell's text and image.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class LPMainBean {

    /**
     * Reads as 0 until set; there is no msg field beside it.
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

    public static class DataBean {

        /**
         * Every figure is a string, so it can go straight into a text view but needs parsing for
         * arithmetic.
         */
        private String price_all;
        private String month_count_all;
        private String today_count;
        private String month_price;
        private String today_count_price;
        /**
         * month_count_all_yd and today_count_yd sit beside month_count_all and today_count as
         * separate figures; this class does not relate them.
         */
        private String month_count_all_yd;
        private String today_count_yd;
        /**
         * The scenic name is kept as text next to the figures.
         */
        private String scenic_name;
        /**
         * Null until set. Its element type is LPMainAdapter's item type, so this list can be
         * handed to that adapter as it is.
         */
        private List<IconListBean> icon_list;

        public String getPrice_all() {
            return price_all;
        }

        public void setPrice_all(String price_all) {
            this.price_all = price_all;
        }

        public String getMonth_count_all() {
            return month_count_all;
        }

        public void setMonth_count_all(String month_count_all) {
            this.month_count_all = month_count_all;
        }

        public String getToday_count() {
            return today_count;
        }

        public void setToday_count(String today_count) {
            this.today_count = today_count;
        }

        public String getMonth_price() {
            return month_price;
        }

        public void setMonth_price(String month_price) {
            this.month_price = month_price;
        }

        public String getToday_count_price() {
            return today_count_price;
        }

        public void setToday_count_price(String today_count_price) {
            this.today_count_price = today_count_price;
        }

        public String getMonth_count_all_yd() {
            return month_count_all_yd;
        }

        public void setMonth_count_all_yd(String month_count_all_yd) {
            this.month_count_all_yd = month_count_all_yd;
        }

        public String getToday_count_yd() {
            return today_count_yd;
        }

        public void setToday_count_yd(String today_count_yd) {
            this.today_count_yd = today_count_yd;
        }

        public String getScenic_name() {
            return scenic_name;
        }

        public void setScenic_name(String scenic_name) {
            this.scenic_name = scenic_name;
        }

        public List<IconListBean> getIcon_list() {
            // Returns the list itself, so changes made through it change this bean.
            return icon_list;
        }

        public void setIcon_list(List<IconListBean> icon_list) {
            this.icon_list = icon_list;
        }

        /**
         * One function icon; its fields read as null until set.
         */
        public static class IconListBean {

            /**
             * LPMainAdapter does not show the id; it binds only the name and img.
             */
            private String id;
            private String name;
            /**
             * Passed to Glide's load as a string, so it can be any source Glide accepts in string
             * form, such as a URL or a file path.
             */
            private String img;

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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
