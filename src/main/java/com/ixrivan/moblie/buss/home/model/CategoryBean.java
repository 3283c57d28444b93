/*
 * Holds a list of LeftBean titles together with a map from string keys to lists of RightBean,
 * exposed through plain getters and setters.
 */
package com.ixrivan.moblie.buss.home.model;

import com.ixrivan.moblie.buss.merchant.bean.LeftBean;
import com.ixrivan.moblie.buss.merchant.bean.RightBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryBean {
    private List<LeftBean> titleBeans;
    /**
     * Starts as an empty map, so getDataMap is non-null unless setDataMap passes null. titleBeans,
     * by contrast, starts null.
     */
    private Map<String,List<RightBean>> dataMap = new HashMap<>();

    public List<LeftBean> getTitleBeans() {
        return titleBeans;
    }

    public void setTitleBeans(List<LeftBean> titleBeans) {
        this.titleBeans = titleBeans;
    }

    public Map<String, List<RightBean>> getDataMap() {
        return dataMap;
    }

    public void setDataMap(Map<String, List<RightBean>> dataMap) {
        this.dataMap = dataMap;
    }
}
