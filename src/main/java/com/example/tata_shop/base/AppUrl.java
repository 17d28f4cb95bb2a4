/*
 * Holds every backend endpoint the app calls as a string constant, grouped by merchant kind.
 * Interface fields are implicitly public, static and final, so callers read them as AppUrl.X or by
 * implementing the interface. A few base prefixes end in a slash, and later groups build their
 * endpoints by appending one path segment to a prefix, so moving such a group means editing one
 * prefix. The other endpoints are full literals spread across two hosts and must be changed one by
 * one.
 */
package com.example.tata_shop.base;

public interface AppUrl {
    /**
     * These are the base prefixes for the four merchant groups below. Each ends in a slash because
     * the derived constants append a bare segment, so IP_BS + "busdel" is the IP_BS text with
     * busdel added. Every operand is a constant, so each sum is a compile-time constant that gets
     * inlined into the classes using it, and those classes must be rebuilt after a change.
     */
    String IP_BS = "http://shop-backend.example:99/api/business/";
    String IP_LX = "http://shop-backend.example:99/api/Itineraryiness/";
    String IP_LP = "http://shop-backend.example:99/api/Travelshop/";
    String IP_QD = "http://shop-backend.example:99/api/Channel/";
    String IP_XUEYICHE = "http://merchant-backend.example:99/api/business/";
    /**
     * These entries, down to the province and city lookups, are complete literals and are not
     * built from a prefix, so editing a base prefix does not move them.
     */
    String Itinerary_index = "http://shop-backend.example:99/api/Itinerary/index";   //启动页接口
    String Itinerary_info = "http://shop-backend.example:99/api/Itinerary/info";   //关于我们

    String TOUXIANG = "http://shop-backend.example:99/api/Qiniu/tokennew";
    String QiNiu = "http://img-cdn.example/";
    String UsedCar_Province = "http://shop-backend.example:99/api/Scenic/selectProv";//获取省份
    String UsedCar_City = "http://shop-backend.example:99/api/Scenic/selectCityByProv";//根据省份ID获取省份下的城市

    /*接口地址*/
    String BASE_PHP_URL_NEW_ZHANGRUI = "http://shop-backend.example:99/api/";

    //司导商家

    String index = "http://merchant-backend.example:99/api/business/indexnew";
    /**
     * This block consists of literals on a different host from the IP_BS prefix, even where the
     * path segment matches. For example, orderinfonew here and bs_orderinfonew below end the same
     * way but reach different hosts, so pick the constant whose host the calling screen expects.
     */
    String tourist = "http://merchant-backend.example:99/api/business/tourist";
    String uservip = "http://merchant-backend.example:99/api/business/uservip";
    String orderlist = "http://merchant-backend.example:99/api/business/orderlistnew";
    String bs_orderlist = "http://shop-backend.example:99/api/business/orderlist";//订单列表
    String bs_order_user_list = "http://shop-backend.example:99/api/business/order_user_list";//订单其他送游信息
    String orderinfonew = "http://merchant-backend.example:99/api/business/orderinfonew";
    String bs_orderinfonew = "http://shop-backend.example:99/api/business/orderinfonew";
    String orderdetails = "http://merchant-backend.example:99/api/business/orderdetails";
    String subscribelistset = "http://merchant-backend.example:99/api/business/subscribelistset";
    String subscribeaddlist = "http://merchant-backend.example:99/api/business/subscribeaddlist";
    String subscribelistdel = "http://merchant-backend.example:99/api/business/subscribelistdel";
    String subscribeeditlist = "http://merchant-backend.example:99/api/business/subscribeeditlist";
    String subscribeadd = "http://merchant-backend.example:99/api/business/subscribeadd";
    String subscribelistsetdel = "http://merchant-backend.example:99/api/business/subscribelistsetdel";
    String subscribelist = "http://merchant-backend.example:99/api/business/subscribelist";//预约列表
    String subscribestatus = "http://merchant-backend.example:99/api/business/spotsubscribestatus";//预约确认与取消接口
    String withdrawalindex = "http://merchant-backend.example:99/api/business/withdrawalindex"; // 提现页面
    String withdrawalsave = "http://merchant-backend.example:99/api/business/withdrawalsave"; // 提现申请
    String financemanageindex = "http://merchant-backend.example:99/api/business/financemanageindex";//流水记录
    String salesmanadd = "http://merchant-backend.example:99/api/business/salesmanadd";//业务员新增
    String salesmandel = "http://merchant-backend.example:99/api/business/salesmandel"; //业务员删除
    String salesmanmanagelist = "http://merchant-backend.example:99/api/business/salesmanmanagelist";//业务员列表
    String salesmanrecomlist = "http://merchant-backend.example:99/api/business/salesmanrecomlist";//推荐关系列表
    String salesmanunbound = "http://merchant-backend.example:99/api/business/salesmanunbound"; // 业务员推荐人账号解绑
    String salesmanuserlist = "http://merchant-backend.example:99/api/business/salesmanuserlist"; // 注册会员数量
    String salesmanuneditpassword = "http://merchant-backend.example:99/api/business/salesmanuneditpassword";//修改业务员密码
    String salesmanselect = "http://merchant-backend.example:99/api/business/salesmanselect"; // 业务员搜索
    String subscribestatussave = "http://merchant-backend.example:99/api/business/subscribestatussave"; // 商家-订单入口-详情来源
    /**
     * These are four variants of the same validateorderusernew segment. The first is on this
     * block's host; the other three use the travel-shop, business and itinerary paths, and the
     * prefix of each constant name tells which merchant group it serves.
     */
    String validateorderuser = "http://merchant-backend.example:99/api/business/validateorderusernew";
    String lp_validateorderusernew = "http://shop-backend.example:99/api/Travelshop/validateorderusernew";
    String bs_validateorderusernew = "http://shop-backend.example:99/api/business/validateorderusernew";
    String lx_validateorderusernew = "http://shop-backend.example:99/api/Itineraryiness/validateorderusernew";

    //司导商家

    String bs_index = IP_BS + "index";
    /**
     * This entry and every one after it down to bs_bus_addline_info is IP_BS plus one segment, so
     * all of them follow any change to IP_BS.
     */
    String bs_busdel = IP_BS + "busdel";
    String bs_buslinedel = IP_BS + "buslinedel";
    String bs_bussitedel = IP_BS + "bussitedel";
    String bs_busadd = IP_BS + "busadd";
    String bs_buslist = IP_BS + "buslist";
    String bs_bustype = IP_BS + "bustype";
    String bs_bustypeup = IP_BS + "bustypeup";
    String bs_businfo = IP_BS + "businfo";
    String bs_site_list = IP_BS + "site_list";
    String bs_busup = IP_BS + "busup";
    String bs_financemanageindex = IP_BS + "financemanageindex";
    String bs_bus_shop_pay = IP_BS + "bus_shop_pay";
    String bs_bus_operations_list = IP_BS + "bus_operations_list";
    String bs_bus_line_list = IP_BS + "bus_line_list";
    String bs_bus_calendar_list = IP_BS + "bus_calendar_list";
    String bs_bus_calendar_up = IP_BS + "bus_calendar_up";
    String bs_bus_addline_up = IP_BS + "bus_addline_up";
    String bs_bus_site_add = IP_BS + "bus_site_add";
    String bs_bus_addline_add = IP_BS + "bus_addline_add";
    String bs_bus_addline_info = IP_BS + "bus_addline_info";

    //旅拍商家

    String lp_index = IP_LP + "index";
    /**
     * Every endpoint in this block is appended to IP_LP.
     */
    String lp_shop_list = IP_LP + "shop_list";
    String lp_orderlist = IP_LP + "orderlist";
    String lp_orderinfonew = IP_LP + "orderinfonew";
    String lp_shop_add = IP_LP + "shop_add";
    String lp_shop_info = IP_LP + "shop_info";
    String lp_order_info = IP_LP + "order_info";
    String lp_shop_up = IP_LP + "shop_up";
    String lp_financemanageindex = IP_LP + "financemanageindex";
    String lp_bfb_info = IP_LP + "bfb_info";
    String lp_lp_del = IP_LP + "lp_del";
    String lp_lp_status = IP_LP + "lp_status";
    String lp_order_user_list = IP_LP + "order_user_list";//订单其他送游信息
    String lp_release_info = IP_LP + "release_info";//旅拍日期信息

    //行程单商家

    String lx_index = IP_LX + "index";
    /**
     * Endpoints in this block are appended to IP_LX, apart from the two literals noted below.
     */
    String lx_shop_list = IP_LX + "shop_list";
    String lx_orderlist = IP_LX + "orderlist";
    String lx_orderinfonew = IP_LX + "orderinfonew";
    String shop_add = IP_LX + "shop_add";
    /**
     * shop_up and lx_shop_info are literals on the Itinerary path rather than the IP_LX path, so
     * changing IP_LX leaves these two unchanged.
     */
    String shop_up = "http://shop-backend.example:99/api/Itinerary/shop_up";
    String lx_shop_info = "http://shop-backend.example:99/api/Itinerary/shop_info";
    String lx_financemanageindex = IP_LX + "financemanageindex";
    String lx_del = IP_LX + "lx_del";//行程单删除
    String lx_status = IP_LX + "lx_status";//上下架
    String travel_date = IP_LX + "travel_date";//行程单出行日期
    String travel_date_up = IP_LX + "travel_date_up";//行程单出行日期修改
    String travel_date_del = IP_LX + "travel_date_del";//行程单出行日期删除

    //渠道商家

    String qd_index = IP_QD + "index";
    /**
     * The channel group has four endpoints, all built on IP_QD.
     */
    String qd_orderlist = IP_QD + "orderlist";
    String qd_orderinfo = IP_QD + "orderinfo";
    String qd_financemanageindex = IP_QD + "financemanageindex";
}
