/*
 * Holds an int code and a list of ContentBean entries pairing CODE_CITY with NAME_CITY, mirroring
 * ShengBean apart from the entry field names. Both entry fields are strings, so codes compare as
 * text: 01 and 1 are different values.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class ShiBean {

    private int code;
    private List<ContentBean> content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {

        private String CODE_CITY;
        private String NAME_CITY;

        public String getCODE_CITY() {
            return CODE_CITY;
        }

        public void setCODE_CITY(String CODE_CITY) {
            this.CODE_CITY = CODE_CITY;
        }

        public String getNAME_CITY() {
            return NAME_CITY;
        }

        public void setNAME_CITY(String NAME_CITY) {
            this.NAME_CITY = NAME_CITY;
        }
    }
}
