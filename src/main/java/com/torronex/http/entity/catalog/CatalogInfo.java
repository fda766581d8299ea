package com.torronex.http.entity.catalog;

import java.util.List;

public class CatalogInfo {
    private String id;
    private String name;
    /**
     * Child catalogs cached on the node after they are loaded; not part of the answer.
     */
    private List<CatalogInfo> catalogList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CatalogInfo> getCatalogList() {
        return catalogList;
    }

    public void setCatalogList(List<CatalogInfo> catalogList) {
        this.catalogList = catalogList;
    }
}
