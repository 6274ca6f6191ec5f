package com.tordedex.smart.xinzhou.app;

/**
 * Keys of the stored user settings and the actions of the web screen's local broadcasts.
 */
public class AppConstant {
    public static final String USER_ID = "user_id";
    public static final String NICK_NAME = "nick_name";
    public static final String USER_PHOTO = "user_photo";
    public static final String USER_ID_CARD = "user_id_card";
    public static final String TV_UNIQUE_ID = "tv_unique_id";
    public static final String ROOM_NAME = "room_name";

    public static final String WEB_TITLE_ACTION = "com.tordedex.smart.xinzhou.WEB_TITLE";
    public static final String WEB_DIALOG_ACTION = "com.tordedex.smart.xinzhou.WEB_DIALOG";
}
