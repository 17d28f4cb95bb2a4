/*
 * Shared Chinese messages shown to users: a network-failure notice, several input prompts, and a
 * prompt to search before binding.
 */
package com.example.tata_shop.base;

public class BaseText {
    public static final String check_net = "网络连接失败，请检查网络设置";
    public static final String input_order_number = "请输入订单号";
    public static final String input_account = "请输入账号";
    public static final String input_psw = "请输入密码";
    public static final String input_tt_num = "请输入沓沓号";
    public static final String search_one_people = "请先搜索要绑定的人员";
}
