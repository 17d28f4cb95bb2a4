/*
 * Groups a title with a list of ReleaseLinesTripContentBean items, a heading over its entries. The
 * only constructor takes both values, and the list reference is stored as given, so later changes
 * to that list show through getReleaseLinesTripContentBean.
 */
package com.example.tata_shop.bean;

import java.util.List;

public class ReleaseLinesTripBean {

    private String title;
    private List<ReleaseLinesTripContentBean> releaseLinesTripContentBean;

    public ReleaseLinesTripBean(String title, List<ReleaseLinesTripContentBean> releaseLinesTripContentBean) {
        this.title = title;
        this.releaseLinesTripContentBean = releaseLinesTripContentBean;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ReleaseLinesTripContentBean> getReleaseLinesTripContentBean() {
        return releaseLinesTripContentBean;
    }

    public void setReleaseLinesTripContentBean(List<ReleaseLinesTripContentBean> releaseLinesTripContentBean) {
        this.releaseLinesTripContentBean = releaseLinesTripContentBean;
    }
}
