package com.tordedex.smart.xinzhou.entity;

import java.io.Serializable;

/**
 * One item of a menu or a search: a video (mediaType 0) or an article.
 */
public class KindsInfo implements Serializable {
    private Integer id;
    private String name;
    private String icon;
    private String videoUrl;
    private String createTime;
    // 0 视频，其它为图文
    private int mediaType;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getMediaType() {
        return mediaType;
    }

    @Override
    public String toString() {
        return "KindsInfo{" + "id=" + id + ", name='" + name + '\'' + ", icon='" + icon + '\'' + ", videoUrl='" + videoUrl + '\'' + ", createTime='" + createTime + '\'' + ", mediaType=" + mediaType + '}';
    }
}
