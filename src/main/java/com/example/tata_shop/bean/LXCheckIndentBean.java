package com.example.tata_shop.bean;

/** The travel and photo merchants' verification answer: the same fields as the scenic one. */
public class LXCheckIndentBean extends CheckIndentBean {
}
