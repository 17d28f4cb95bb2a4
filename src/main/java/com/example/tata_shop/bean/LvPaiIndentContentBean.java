/*
 * Holds one order's full detail: an int status and a DataBean. The DataBean carries the order
 * number, title and image, capture name and image, user phone, sys_time, an int buy_num, and the
 * fare, total and paid amounts as strings, plus gatewayType and dec. It shares order_number,
 * plan_lp_img, buy_num and fare_ticket with a row of LPOrderListBean. It lacks that row's yp_time,
 * suitability and t_status, and adds the other fields. Nothing is computed; getters return what
 * the setters stored.
 */
package com.example.tata_shop.bean;

public class LvPaiIndentContentBean {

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

        private String order_number;
        private String plan_lp_title;
        private String plan_lp_img;
        private String capture_name;
        private String capture_img;
        private String user_phone;
        private String sys_time;
        /**
         * buy_num is an int and defaults to 0 when unset, while the amount strings beside it
         * default to null.
         */
        private int buy_num;
        /**
         * fare_ticket, total_price and pay_price are independent strings. No method here relates
         * them to each other or to buy_num, so each is stored exactly as set.
         */
        private String fare_ticket;
        private String total_price;
        private String pay_price;
        private String gatewayType;
        private String dec;

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getPlan_lp_title() {
            return plan_lp_title;
        }

        public void setPlan_lp_title(String plan_lp_title) {
            this.plan_lp_title = plan_lp_title;
        }

        public String getPlan_lp_img() {
            return plan_lp_img;
        }

        public void setPlan_lp_img(String plan_lp_img) {
            this.plan_lp_img = plan_lp_img;
        }

        public String getCapture_name() {
            return capture_name;
        }

        public void setCapture_name(String capture_name) {
            this.capture_name = capture_name;
        }

        public String getCapture_img() {
            return capture_img;
        }

        public void setCapture_img(String capture_img) {
            this.capture_img = capture_img;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getSys_time() {
            return sys_time;
        }

        public void setSys_time(String sys_time) {
            this.sys_time = sys_time;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public String getFare_ticket() {
            return fare_ticket;
        }

        public void setFare_ticket(String fare_ticket) {
            this.fare_ticket = fare_ticket;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getPay_price() {
            return pay_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public String getGatewayType() {
            return gatewayType;
        }

        public void setGatewayType(String gatewayType) {
            this.gatewayType = gatewayType;
        }

        public String getDec() {
            return dec;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }
    }
}
