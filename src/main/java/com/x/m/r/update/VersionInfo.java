/*
 * Plain holder for one version entry: version code, APK name, download URL, description text and
 * an integer flag, each with a getter and a setter. Numeric fields read 0 and strings null until
 * their setters are called.
 */
package com.x.m.r.update;

public class VersionInfo {
    private int versionCode;
    private String name;
    private String url;
    private String info;
    private int flag;

    public void setInfo(String info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getInfo() {
        return info;
    }

    public int getFlag() {
        return flag;
    }

    public void setVersionCode(int  versionCode) {
        this.versionCode = versionCode;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
