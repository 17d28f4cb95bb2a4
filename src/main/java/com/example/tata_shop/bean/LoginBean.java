/*
 * Holds a login answer: an int status, a msg string, and a DataBean with an int id and the strings
 * tata_number, scenic_id, role and scenic_type. It only stores what it is given, and no method
 * here reads role or scenic_type.
 */
package com.example.tata_shop.bean;

public class LoginBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String tata_number;
        /**
         * scenic_id is a String while id is an int, so comparing or combining the two needs a
         * conversion.
         */
        private String scenic_id;
        private String role;
        private String scenic_type;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTata_number() {
            return tata_number;
        }

        public void setTata_number(String tata_number) {
            this.tata_number = tata_number;
        }

        public String getScenic_id() {
            return scenic_id;
        }

        public void setScenic_id(String scenic_id) {
            this.scenic_id = scenic_id;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getScenic_type() {
            return scenic_type;
        }

        public void setScenic_type(String scenic_type) {
            this.scenic_type = scenic_type;
        }
    }
}
