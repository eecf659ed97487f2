/*
 * Holds one address as public fields: four name levels as strings, two integer values and a
 * display text. The strings start empty and the integers start at -1. toString prints the fields
 * by name.
 */
package com.telrovan.witbook.data.model;

public class AddressEntity {
    /**
     * 省
     */
    public String mpro = "";
    /**
     * 市、区
     */
    public String mcity = "";
    /**
     * 区、县
     */
    public String mtown = "";
    /**
     * 乡、镇
     */
    public String mviage = "";
    public int output_value = -1;
    public int mleve = -1;
    /**
     * 区域显示
     */
    public String output_txt = "";

    @Override
    public String toString() {
        return "AddressEntity{" +
                "mpro='" + mpro + '\'' +
                ", mcity='" + mcity + '\'' +
                ", mtown='" + mtown + '\'' +
                ", mviage='" + mviage + '\'' +
                ", output_value=" + output_value +
                ", mleve=" + mleve +
                '}';
    }
}
