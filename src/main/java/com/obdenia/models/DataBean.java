/*
 * Serializable record of eleven fields: nine private ones reached through getters and setters,
 * plus two public int fields that also have accessors. It can be filled field by field after the
 * no-arg constructor, or all at once through the full constructor.
 */
package com.obdenia.models;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so adding, removing or
 * retyping a field stops earlier serialized copies from deserializing.
 */
public class DataBean implements Serializable {
    private String cat;
    private String des;
    /**
     * Public and an int, so it defaults to 0 rather than null when never set; the same holds for
     * drawable_icon_link below.
     */
    public int drawable_banner_link;
    public int drawable_icon_link;
    private String imgUrl;
    private boolean isHD;
    private String jumpUrl;
    private String pkg;
    private String score;
    private String title;
    private String ver;

    public DataBean() {
    }

    public String getCat() {
        return this.cat;
    }

    public String getDes() {
        return this.des;
    }

    public int getDrawable_banner_link() {
        return this.drawable_banner_link;
    }

    public int getDrawable_icon_link() {
        return this.drawable_icon_link;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public String getPkg() {
        return this.pkg;
    }

    public String getScore() {
        return this.score;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVer() {
        return this.ver;
    }

    public boolean isHD() {
        return this.isHD;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDrawable_banner_link(int drawable_banner_link) {
        this.drawable_banner_link = drawable_banner_link;
    }

    public void setDrawable_icon_link(int drawable_icon_link) {
        this.drawable_icon_link = drawable_icon_link;
    }

    public void setHD(boolean isHD) {
        this.isHD = isHD;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    /**
     * Parameter order differs from field order: isHD comes fourth, after imgUrl, and the two int
     * values come last, after ver. Positional callers must follow this list, since swapping two of
     * the many String arguments still compiles.
     */
    public DataBean(String cat, String des, String imgUrl, boolean isHD, String jumpUrl, String pkg, String score, String title, String ver, int drawable_banner_link, int drawable_icon_link) {
        this.cat = cat;
        this.des = des;
        this.imgUrl = imgUrl;
        this.isHD = isHD;
        this.jumpUrl = jumpUrl;
        this.pkg = pkg;
        this.score = score;
        this.title = title;
        this.ver = ver;
        this.drawable_banner_link = drawable_banner_link;
        this.drawable_icon_link = drawable_icon_link;
    }
}
