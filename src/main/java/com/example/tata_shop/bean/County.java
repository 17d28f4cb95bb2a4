/*
 * Plain holder with public id and name strings, both null until assigned.
 */
package com.example.tata_shop.bean;

public class County {

    public String id;
    public String name;
}
