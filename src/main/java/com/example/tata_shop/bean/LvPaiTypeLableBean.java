/*
 * Holds a list of style labels under an int code, with each DataBean wrapping a single style_name
 * string. getData() returns the stored list itself.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class LvPaiTypeLableBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String style_name;

        public String getStyle_name() {
            return style_name;
        }

        public void setStyle_name(String style_name) {
            this.style_name = style_name;
        }
    }
}
