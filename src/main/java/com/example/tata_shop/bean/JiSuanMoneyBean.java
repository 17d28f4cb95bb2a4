/*
 * Holds a status and data with one price string; there is no msg field.
 */
package com.example.tata_shop.bean;

public class JiSuanMoneyBean {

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
     * A single object holding just the price.
     */
    public static class DataBean {

        /**
         * price is text, so it is shown as is or parsed before any arithmetic.
         */
        private String price;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
