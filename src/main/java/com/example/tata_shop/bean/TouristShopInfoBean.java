/*
 * Holds an int code and one data object with title, img, img_all and dec strings. Every field is
 * returned exactly as set, with no conversion, and each reads null when never set.
 */
package com.example.tata_shop.bean;

public class TouristShopInfoBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String img;
        /**
         * img_all is one string separate from img; whatever it holds is passed on unchanged, and
         * any splitting into parts is left to the caller.
         */
        private String img_all;
        private String dec;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg_all() {
            return img_all;
        }

        public void setImg_all(String img_all) {
            this.img_all = img_all;
        }

        public String getDec() {
            return dec;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }
    }
}
