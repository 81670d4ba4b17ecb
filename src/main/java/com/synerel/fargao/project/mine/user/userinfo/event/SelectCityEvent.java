/*
 * Holds the name of a chosen city; the profile fragment's bus subscriber copies it straight into
 * the region field.
 */
package com.synerel.fargao.project.mine.user.userinfo.event;

public class SelectCityEvent {

    private String cityName;

    public SelectCityEvent(String cityName) {
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }


}
