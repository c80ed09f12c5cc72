/*
 * One province from the bundled province JSON. Its cities each carry a list of district names. The
 * class implements the picker item interface, so a wheel picker shows the province name as its
 * text.
 */
package com.solterix.dinghuobao.bean;

import com.xuexiang.xui.widget.picker.wheelview.interfaces.IPickerViewItem;

import java.util.List;

/**
 * 省市区（assets/province.json）
 */
public class ProvinceInfo implements IPickerViewItem {

    private String name;
    private List<City> city;

    public String getName() {
        return name;
    }

    /**
     * The getter name differs from the field name city.
     */
    public List<City> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        // The text the wheel picker displays for this province.
        return name;
    }

    public static class City {
        private String name;
        /**
         * District names as plain strings.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
