/*
 * Holds an id and a name as public mutable strings, shaped like Province.
 */
package com.example.tata_shop.bean;

public class Street {

    public String id;
    public String name;
}
