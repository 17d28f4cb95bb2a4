/*
 * A Gson data holder for a JSON response with an int status, a msg string and a nested data object
 * describing one order. objectFromData on the outer class and on DataBean parses a JSON string
 * with a new Gson instance. Gson fills the private fields by reflection, matching each JSON key to
 * a field name exactly. The getters and setters only read and write those fields, with no checks.
 */
package com.example.tata_shop.bean;

import com.google.gson.Gson;

public class LXResultBean {

    /**
     * Filled from the "status" key. It stays 0 when the key is absent, which cannot be told apart
     * from an explicit 0.
     */
    private int status;
    /**
     * Null when the response has no "msg" key.
     */
    private String msg;
    /**
     * Null when "data" is absent or JSON null, so a chained getData().getX() throws in that case.
     */
    private DataBean data;

    /**
     * Builds a new Gson on each call. Keys with no matching field are skipped, and malformed JSON
     * makes fromJson throw instead of returning a partial object.
     */
    public static LXResultBean objectFromData(String str) {
        return new Gson().fromJson(str, LXResultBean.class);
    }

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

    /**
     * Static nested class, so Gson can create it without an outer instance. Every field name must
     * equal its JSON key, including the mixed snake_case and camelCase spellings.
     */
    public static class DataBean {

        /**
         * Most ids here are ints, but user_id, group_id and others are Strings. Changing a field's
         * type changes which JSON values Gson will accept for it.
         */
        private int id;
        /**
         * String fields take the JSON text as given; a JSON number placed here is stored in its
         * textual form.
         */
        private String order_number;
        private String order_type;
        private String order_status;
        private String pay_status;
        private String pay_status_info;
        private String user_id;
        private String order_receiving;
        /**
         * The only camelCase key in this class. Renaming it to snake_case would leave it null,
         * because Gson would no longer match the key.
         */
        private String gatewayType;
        private String sys_time;
        private String is_del;
        private String group_id;
        private String type;
        /**
         * Prices are kept as text, so callers must parse them before doing any arithmetic.
         */
        private String total_price;
        private String user_num;
        private String bill_name;
        private String lxp_id;
        /**
         * An int field gets 0 when its key is absent. A non-numeric string in the JSON makes the
         * whole parse fail.
         */
        private int qp;
        private String order_name;
        private String pay_price;
        private String confirm_receipt_time;
        private String tk_price;
        private String paytype;
        private String way;
        private String channel_no;
        private String dy_openid;
        private String dy_order_ts;
        private String dy_order_ts_dec;
        private String dy_order_tkts_dec;
        private String dy_order_tk;
        private String pw_type;
        private String free_shipping;
        /**
         * Same int rules as qp: 0 when absent, and a parse failure on a non-numeric value.
         */
        private int agency_id;
        private String yq_ttnum;
        private String vip_type;
        private int tg_id;
        private int hd_id;
        private String tp;
        private String user_name;
        private String user_card;
        private String t_status;
        private String t_status_time;
        private String reserve_time;
        private String fare_ticket;
        private String lx_shop_id;
        private String account_id;
        private String buy_price;
        /**
         * Count held as an int, so the JSON value must be numeric.
         */
        private int buy_num;
        private String pay_time;
        private String suitability;
        /**
         * An int status that reads as 0 both when the server sends 0 and when the key is missing.
         */
        private int tt_status;
        /**
         * Last field; null when the key is absent.
         */
        private String dec;

        /**
         * The order of accessors in the class has no effect, since Gson matches on field names.
         */
        public String getBuy_price() {
            return buy_price;
        }

        public void setBuy_price(String buy_price) {
            this.buy_price = buy_price;
        }

        public String getSuitability() {
            return suitability;
        }

        public void setSuitability(String suitability) {
            this.suitability = suitability;
        }

        /**
         * Parses the inner object on its own, for JSON that holds only the data part without
         * status and msg.
         */
        public static DataBean objectFromData(String str) {
            return new Gson().fromJson(str, DataBean.class);
        }

        /**
         * Returns 0 if the id key was missing.
         */
        public int getId() {
            return id;
        }

        /**
         * Setters store whatever they are given, so nothing here enforces the server's formats.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getPay_status_info() {
            return pay_status_info;
        }

        public void setPay_status_info(String pay_status_info) {
            this.pay_status_info = pay_status_info;
        }

        /**
         * pay_status and pay_status_info are separate keys and are filled independently, so one
         * can be set while the other is null.
         */
        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getOrder_receiving() {
            return order_receiving;
        }

        public void setOrder_receiving(String order_receiving) {
            this.order_receiving = order_receiving;
        }

        public String getGatewayType() {
            return gatewayType;
        }

        public void setGatewayType(String gatewayType) {
            this.gatewayType = gatewayType;
        }

        public String getSys_time() {
            return sys_time;
        }

        public void setSys_time(String sys_time) {
            this.sys_time = sys_time;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public String getUser_num() {
            return user_num;
        }

        public void setUser_num(String user_num) {
            this.user_num = user_num;
        }

        public String getBill_name() {
            return bill_name;
        }

        public void setBill_name(String bill_name) {
            this.bill_name = bill_name;
        }

        public String getLxp_id() {
            return lxp_id;
        }

        public void setLxp_id(String lxp_id) {
            this.lxp_id = lxp_id;
        }

        /**
         * Returns the int filled from the "qp" key.
         */
        public int getQp() {
            return qp;
        }

        public void setQp(int qp) {
            this.qp = qp;
        }

        public String getOrder_name() {
            return order_name;
        }

        public void setOrder_name(String order_name) {
            this.order_name = order_name;
        }

        public String getPay_price() {
            return pay_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public String getConfirm_receipt_time() {
            return confirm_receipt_time;
        }

        public void setConfirm_receipt_time(String confirm_receipt_time) {
            this.confirm_receipt_time = confirm_receipt_time;
        }

        public String getTk_price() {
            return tk_price;
        }

        public void setTk_price(String tk_price) {
            this.tk_price = tk_price;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getWay() {
            return way;
        }

        public void setWay(String way) {
            this.way = way;
        }

        public String getChannel_no() {
            return channel_no;
        }

        public void setChannel_no(String channel_no) {
            this.channel_no = channel_no;
        }

        public String getDy_openid() {
            return dy_openid;
        }

        public void setDy_openid(String dy_openid) {
            this.dy_openid = dy_openid;
        }

        public String getDy_order_ts() {
            return dy_order_ts;
        }

        public void setDy_order_ts(String dy_order_ts) {
            this.dy_order_ts = dy_order_ts;
        }

        public String getDy_order_ts_dec() {
            return dy_order_ts_dec;
        }

        public void setDy_order_ts_dec(String dy_order_ts_dec) {
            this.dy_order_ts_dec = dy_order_ts_dec;
        }

        public String getDy_order_tkts_dec() {
            return dy_order_tkts_dec;
        }

        public void setDy_order_tkts_dec(String dy_order_tkts_dec) {
            this.dy_order_tkts_dec = dy_order_tkts_dec;
        }

        public String getDy_order_tk() {
            return dy_order_tk;
        }

        public void setDy_order_tk(String dy_order_tk) {
            this.dy_order_tk = dy_order_tk;
        }

        public String getPw_type() {
            return pw_type;
        }

        public void setPw_type(String pw_type) {
            this.pw_type = pw_type;
        }

        public String getFree_shipping() {
            return free_shipping;
        }

        public void setFree_shipping(String free_shipping) {
            this.free_shipping = free_shipping;
        }

        /**
         * Returns 0 when the agency_id key was absent.
         */
        public int getAgency_id() {
            return agency_id;
        }

        public void setAgency_id(int agency_id) {
            this.agency_id = agency_id;
        }

        public String getYq_ttnum() {
            return yq_ttnum;
        }

        public void setYq_ttnum(String yq_ttnum) {
            this.yq_ttnum = yq_ttnum;
        }

        public String getVip_type() {
            return vip_type;
        }

        public void setVip_type(String vip_type) {
            this.vip_type = vip_type;
        }

        /**
         * tg_id and hd_id follow the same int rules, defaulting to 0.
         */
        public int getTg_id() {
            return tg_id;
        }

        public void setTg_id(int tg_id) {
            this.tg_id = tg_id;
        }

        public int getHd_id() {
            return hd_id;
        }

        public void setHd_id(int hd_id) {
            this.hd_id = hd_id;
        }

        public String getTp() {
            return tp;
        }

        public void setTp(String tp) {
            this.tp = tp;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_card() {
            return user_card;
        }

        public void setUser_card(String user_card) {
            this.user_card = user_card;
        }

        /**
         * t_status is a String, while tt_status below is an int; they come from different keys.
         */
        public String getT_status() {
            return t_status;
        }

        public void setT_status(String t_status) {
            this.t_status = t_status;
        }

        public String getT_status_time() {
            return t_status_time;
        }

        public void setT_status_time(String t_status_time) {
            this.t_status_time = t_status_time;
        }

        public String getReserve_time() {
            return reserve_time;
        }

        public void setReserve_time(String reserve_time) {
            this.reserve_time = reserve_time;
        }

        public String getFare_ticket() {
            return fare_ticket;
        }

        public void setFare_ticket(String fare_ticket) {
            this.fare_ticket = fare_ticket;
        }

        public String getLx_shop_id() {
            return lx_shop_id;
        }

        public void setLx_shop_id(String lx_shop_id) {
            this.lx_shop_id = lx_shop_id;
        }

        public String getAccount_id() {
            return account_id;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        /**
         * Returns 0 both when the key is missing and when the server sends 0.
         */
        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        /**
         * A caller cannot tell a missing tt_status from a real 0 using this getter alone.
         */
        public int getTt_status() {
            return tt_status;
        }

        public void setTt_status(int tt_status) {
            this.tt_status = tt_status;
        }

        public String getDec() {
            return dec;
        }

        /**
         * Accepts null, which then reads back from getDec.
         */
        public void setDec(String dec) {
            this.dec = dec;
        }
    }
}
