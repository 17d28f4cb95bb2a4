/*
 * Holds one product's detail: an int code, not a status field, and a DataBean with the strings
 * title, dec, member_ticket_price and img. Values are stored and returned unchanged.
 */
package com.example.tata_shop.bean;

public class LvPaiGoodsContentBean {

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
        private String dec;
        /**
         * The price arrives as a String, so any arithmetic needs parsing first, and nothing here
         * checks its format.
         */
        private String member_ticket_price;
        private String img;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDec() {
            return dec;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }

        public String getMember_ticket_price() {
            return member_ticket_price;
        }

        public void setMember_ticket_price(String member_ticket_price) {
            this.member_ticket_price = member_ticket_price;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
