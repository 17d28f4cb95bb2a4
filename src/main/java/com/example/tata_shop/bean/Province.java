/*
 * Plain holder pairing an id with a name, both public mutable strings.
 */
package com.example.tata_shop.bean;

public class Province {

    public String id;
    public String name;
}
