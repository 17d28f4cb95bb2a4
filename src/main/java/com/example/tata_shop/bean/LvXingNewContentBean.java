/*
 * Holds one travel product's detail under data alone, with no status or code field. Nothing in it
 * reports success beyond whether data and its fields are set. DataBean keeps title, attribute,
 * img, dec, dec_img, fare_ticket, tg, tg_zx_num, tg_zd_num, cost, purchase and itinerary, each one
 * a String, with no conversion or checks.
 */
package com.example.tata_shop.bean;

public class LvXingNewContentBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String attribute;
        private String img;
        private String dec;
        private String dec_img;
        private String fare_ticket;
        private String tg;
        /**
         * tg_zx_num and tg_zd_num are strings, so comparing them as numbers needs parsing.
         * Compared as text, "10" sorts before "9".
         */
        private String tg_zx_num;
        private String tg_zd_num;
        /**
         * cost, purchase and itinerary are stored exactly as set; nothing here splits or formats
         * them.
         */
        private String cost;
        private String purchase;
        private String itinerary;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAttribute() {
            return attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getDec() {
            return dec;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }

        public String getDec_img() {
            return dec_img;
        }

        public void setDec_img(String dec_img) {
            this.dec_img = dec_img;
        }

        public String getFare_ticket() {
            return fare_ticket;
        }

        public void setFare_ticket(String fare_ticket) {
            this.fare_ticket = fare_ticket;
        }

        public String getTg() {
            return tg;
        }

        public void setTg(String tg) {
            this.tg = tg;
        }

        public String getTg_zx_num() {
            return tg_zx_num;
        }

        public void setTg_zx_num(String tg_zx_num) {
            this.tg_zx_num = tg_zx_num;
        }

        public String getTg_zd_num() {
            return tg_zd_num;
        }

        public void setTg_zd_num(String tg_zd_num) {
            this.tg_zd_num = tg_zd_num;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getPurchase() {
            return purchase;
        }

        public void setPurchase(String purchase) {
            this.purchase = purchase;
        }

        public String getItinerary() {
            return itinerary;
        }

        public void setItinerary(String itinerary) {
            this.itinerary = itinerary;
        }
    }
}
