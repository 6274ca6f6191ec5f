package com.tordedex.smart.xinzhou.entity;

/**
 * The user a successful login answers with.
 */
public class LoginUser {
    private Integer userId;
    private String userName;
    private String nickname;
    private String password;
    private String phone;
    private String photo;
    private String idCard;
    // 机顶盒（CA卡）编号
    private String tvUniqueId;

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getTvUniqueId() {
        return tvUniqueId;
    }

    @Override
    public String toString() {
        return "LoginUser{" + "userId=" + userId + ", userName='" + userName + '\'' + ", tvUniqueId='" + tvUniqueId + '\'' + '}';
    }
}
