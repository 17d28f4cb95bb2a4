/*
 * Holds an int code and a content object with one token string. The token is only stored and
 * returned here; nothing checks its form or expiry, and content stays null until set.
 */
package com.example.tata_shop.bean;

public class TokenBean {

    private int code;
    private ContentBean content;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
