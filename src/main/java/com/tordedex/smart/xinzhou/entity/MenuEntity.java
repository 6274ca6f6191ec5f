package com.tordedex.smart.xinzhou.entity;

import java.util.List;

/**
 * A menu entry (a culture menu with its items, or a portal group of villages).
 */
public class MenuEntity {
    private Integer functionId;
    private String name;
    private String code;
    private String functionCode;
    private List<KindsInfo> subList;

    public Integer getFunctionId() {
        return functionId;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public List<KindsInfo> getSubList() {
        return subList;
    }

    @Override
    public String toString() {
        return "MenuEntity{" + "functionId=" + functionId + ", name='" + name + '\'' + ", code='" + code + '\'' + ", functionCode='" + functionCode + '\'' + ", subList=" + subList + '}';
    }
}
