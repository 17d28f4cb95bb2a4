package com.example.tata_shop.bean;

/** The travel-photo merchant's product list: the same answer as the travel agency's. */
public class LvPaiGoodsListBean extends LXGoodsListBean {
}
