/*
 * Holds two flat lists, provinces and cities, instead of nesting each province's cities inside it.
 * A picker links them through the shared province id. The two nested classes only carry data, and
 * their toString gives the label the picker displays.
 */
package com.talmedor.superkid.bean;

import java.util.List;

/**
 * Provinces and cities for the parent's address picker; a city points to its province by id.
 */
public class CityBean {

    private List<ProvinceInfo> provinceInfo;
    /**
     * All cities of every province sit in one list. Keep those whose getProvinceId equals a
     * ProvinceInfo's id to get that province's cities.
     */
    private List<CityInfo> cityInfo;

    /**
     * Returns the field itself, so changes the caller makes to the list show in this bean.
     */
    public List<ProvinceInfo> getProvinceInfo() {
        return provinceInfo;
    }

    public void setProvinceInfo(List<ProvinceInfo> provinceInfo) {
        this.provinceInfo = provinceInfo;
    }

    public List<CityInfo> getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(List<CityInfo> cityInfo) {
        this.cityInfo = cityInfo;
    }

    public static class ProvinceInfo {

        private int provinceId;
        private String provinceName;

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        // The picker shows an item by its text
        @Override
        public String toString() {
            // Null when no name was set.
            return provinceName;
        }
    }

    public static class CityInfo {

        private int cityId;
        private String cityName;
        /**
         * Equals provinceId of the ProvinceInfo the city belongs to.
         */
        private int provinceId;

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(int provinceId) {
            this.provinceId = provinceId;
        }

        // The picker shows an item by its text
        @Override
        public String toString() {
            return cityName;
        }
    }
}
