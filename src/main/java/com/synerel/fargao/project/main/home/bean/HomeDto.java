/*
 * Holds the home screen payload as a Serializable object that LiteOrm stores in the table named
 * HomeDto. It carries banner entries, four module lists, an opening-animation list, an information
 * list and a version string, each reached through a plain getter and setter. Each setter replaces
 * its list wholesale, and nothing here copies, filters or checks it. A null or empty list
 * therefore passes straight through to readers.
 */
package com.synerel.fargao.project.main.home.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.synerel.fargao.project.information.bean.Information;

import java.io.Serializable;
import java.util.List;

@Table("HomeDto")
public class HomeDto implements Serializable {
    private List<Home> bannerList;
    private List<Home> module1List;
    private List<Home> module2List;
    private List<Home> module3List;

    public List<Home> getModule3List() {
        return module3List;
    }

    public void setModule3List(List<Home> module3List) {
        this.module3List = module3List;
    }

    public List<Home> getModule4List() {
        return module4List;
    }

    public void setModule4List(List<Home> module4List) {
        this.module4List = module4List;
    }

    /**
     * Declared below the accessors that use it; field order does not matter in Java, so it belongs
     * with the other module lists.
     */
    private List<Home> module4List;

    /**
     * LiteOrm assigns this key on insert, so it is null on a freshly built instance until the
     * object is saved.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private Long key;

    public Long getKey() {
        return key;
    }

    public void setKey(Long key) {
        this.key = key;
    }

    /**
     * Holds Information items rather than Home items, unlike every other list in this class.
     */
    private List<Information> informationDtoList;

    public List<Information> getInformationDtoList() {
        return informationDtoList;
    }

    public void setInformationDtoList(List<Information> informationDtoList) {
        this.informationDtoList = informationDtoList;
    }

    public List<Home> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<Home> banerList) {
        this.bannerList = banerList;
    }

    public List<Home> getModule1List() {
        return module1List;
    }

    public void setModule1List(List<Home> module1List) {
        this.module1List = module1List;
    }

    public List<Home> getModule2List() {
        return module2List;
    }

    public void setModule2List(List<Home> module2List) {
        this.module2List = module2List;
    }


    /**
     * 版本号
     */
    private String homeVersion;

    /**
     * 首页启动动画
     */
    private List<Home> openAnimationList;

    public String getHomeVersion() {
        return homeVersion;
    }

    public void setHomeVersion(String homeVersion) {
        this.homeVersion = homeVersion;
    }

    public List<Home> getOpenAnimationList() {
        return openAnimationList;
    }

    public void setOpenAnimationList(List<Home> openAnimationList) {
        this.openAnimationList = openAnimationList;
    }
}
