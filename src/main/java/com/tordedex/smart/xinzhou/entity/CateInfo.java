/*
 * Serializable bean describing a category. Its subList holds child categories of the same type, so
 * instances can form a tree of any depth. Each getter and setter reads or writes one field with no
 * checks. toString prints the id, name and both image fields, but not the area code or the
 * children.
 */
package com.tordedex.smart.xinzhou.entity;

import java.io.Serializable;
import java.util.List;

public class CateInfo implements Serializable {
    private Integer id;
    private String focusImg;
    // 分类名称
    private String name;
    private String blurImg;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    // 区域编号
    private String areaCode;

    public List<CateInfo> getSubList() {
        return subList;
    }

    public void setSubList(List<CateInfo> subList) {
        this.subList = subList;
    }

    /**
     * This stays null until it is set, and the setter keeps the given list reference rather than a
     * copy.
     */
    private List<CateInfo> subList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFocusImg() {
        return focusImg;
    }

    public void setFocusImg(String focusImg) {
        this.focusImg = focusImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBlurImg() {
        return blurImg;
    }

    public void setBlurImg(String blurImg) {
        this.blurImg = blurImg;
    }

    @Override public String toString() {
        return "CateInfo{" + "id=" + id + ", focusImg='" + focusImg + '\'' + ", name='" + name + '\'' + ", blurImg='" + blurImg + '\'' + '}';
    }
}
