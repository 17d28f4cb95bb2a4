/*
 * Holds a merchant profile: an int code and a DataBean with the strings nick_name, name,
 * user_phone, id_card_no, area_name, id_card_zm, id_card_fm and img, plus a list of style strings.
 * The style entries are plain strings, while LvPaiTypeLableBean wraps each style_name in its own
 * object. Moving values between the two therefore needs a mapping step. No field is validated
 * here.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class LvPaiShopInfoBean {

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

        private String nick_name;
        private String name;
        private String user_phone;
        /**
         * id_card_no is a String, so leading zeros or letters are kept exactly as given.
         */
        private String id_card_no;
        private String area_name;
        private String id_card_zm;
        private String id_card_fm;
        private String img;
        /**
         * Null until setStyle runs. getStyle() returns the same list that was set, so changes
         * through it alter this bean.
         */
        private List<String> style;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getId_card_no() {
            return id_card_no;
        }

        public void setId_card_no(String id_card_no) {
            this.id_card_no = id_card_no;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getId_card_zm() {
            return id_card_zm;
        }

        public void setId_card_zm(String id_card_zm) {
            this.id_card_zm = id_card_zm;
        }

        public String getId_card_fm() {
            return id_card_fm;
        }

        public void setId_card_fm(String id_card_fm) {
            this.id_card_fm = id_card_fm;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public List<String> getStyle() {
            return style;
        }

        public void setStyle(List<String> style) {
            this.style = style;
        }
    }
}
