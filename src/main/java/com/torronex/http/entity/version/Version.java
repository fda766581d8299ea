/*
 * Describes one version entry with a type, an integer versionCode and a url; plain fields with
 * getters and setters and no validation, so versionCode is 0 until set.
 */
package com.torronex.http.entity.version;

public class Version {
    private String type;
    private int versionCode;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
