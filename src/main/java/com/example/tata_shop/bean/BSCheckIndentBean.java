package com.example.tata_shop.bean;

/** The bus merchant's verification answer: the same fields as the scenic one. */
public class BSCheckIndentBean extends CheckIndentBean {
}
