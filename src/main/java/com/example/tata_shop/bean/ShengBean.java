/*
 * Holds an int code and a list of ContentBean entries, each pairing CODE_PROV with NAME_PROV.
 * ShiBean has the same shape with CODE_CITY and NAME_CITY entries. The upper-case field names are
 * kept by getters such as getCODE_PROV, so renaming a field means renaming its accessor pair too.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class ShengBean {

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

        private String CODE_PROV;
        private String NAME_PROV;

        public String getCODE_PROV() {
            return CODE_PROV;
        }

        public void setCODE_PROV(String CODE_PROV) {
            this.CODE_PROV = CODE_PROV;
        }

        public String getNAME_PROV() {
            return NAME_PROV;
        }

        public void setNAME_PROV(String NAME_PROV) {
            this.NAME_PROV = NAME_PROV;
        }
    }
}
