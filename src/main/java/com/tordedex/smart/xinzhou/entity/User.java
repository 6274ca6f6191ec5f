package com.tordedex.smart.xinzhou.entity;

/**
 * The user bound to a set-top box, as getUserByStb answers it.
 */
public class User {
    private Integer itemId;
    // 区域编号
    private String areaCode;
    // 房间（村）名称
    private String roomName;

    public Integer getItemId() {
        return itemId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getRoomName() {
        return roomName;
    }

    @Override
    public String toString() {
        return "User{" + "itemId=" + itemId + ", areaCode='" + areaCode + '\'' + ", roomName='" + roomName + '\'' + '}';
    }
}
