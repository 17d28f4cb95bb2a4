/*
 * Plain holder with public id, name and province_id strings, all null until assigned.
 */
package com.example.tata_shop.bean;

public class City {

    public String id;
    public String name;
    public String province_id;
}
