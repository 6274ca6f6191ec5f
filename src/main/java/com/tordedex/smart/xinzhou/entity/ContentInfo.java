package com.tordedex.smart.xinzhou.entity;

import java.util.List;

/**
 * A notice or a piece of banner content.
 */
public class ContentInfo {
    private Integer id;
    private String title;
    private String content;
    private String createTime;
    private List<String> images;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getImages() {
        return images;
    }

    @Override
    public String toString() {
        return "ContentInfo{" + "id=" + id + ", title='" + title + '\'' + ", createTime='" + createTime + '\'' + ", images=" + images + '}';
    }
}
