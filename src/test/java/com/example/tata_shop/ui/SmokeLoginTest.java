package com.example.tata_shop.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.example.tata_shop.AppTest;

import org.junit.Test;

public class SmokeLoginTest extends AppTest {
    @Test
    public void scenicLoginOpensHome() {
        Activity home = login("jingqu", "景区商家");
        assertEquals(MainActivity.class, home.getClass());
    }
}
