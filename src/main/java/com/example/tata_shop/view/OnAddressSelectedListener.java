/*
 * Selector callbacks for each intermediate pick and for the final chain, in which levels past the
 * last available one arrive as null.
 */
package com.example.tata_shop.view;

import com.example.tata_shop.bean.City;
import com.example.tata_shop.bean.County;
import com.example.tata_shop.bean.Province;
import com.example.tata_shop.bean.Street;

public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);

    void onProvinceSelected(Province province);

    void onCitySelected(City city);

    void onCountySelected(County county);
}
