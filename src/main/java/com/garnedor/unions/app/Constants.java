/*
 * App-wide constant strings: the display and package names and the log tag used by App. The rest
 * are keys under which download info, the X5 load state, user ids, IM credentials, phone number,
 * nickname and token are stored and looked up.
 */
package com.garnedor.unions.app;

public class Constants {
    public static final String APP_NAME = "Unions";
    public static final String PACKAGE_NAME = "com.garnedor.unions";
    public static final String COMPANY_NAME = "examplecorp";

    /**
     * 下载安装包请求头
     */
    public static final String DOWNLOAD_HEADER = "unions_download";
    public static final String DOWNLOAD_URL = "download_url";

    /**
     * 相关信息存取key
     */
    public static final String X5_STATE = "x5_state"; //X5内核加载状态
    public static final String ID = "unions_id";
    public static final String NIM_ID = "nim_id";
    public static final String NIM_ID_PREFIX = "tiexi";
    public static final String NIM_TOKEN = "nim_token";
    public static final String PHONE_NUM = "phone_num";
    public static final String NICK_NAME = "nick_name";
    public static final String TOKEN = "token";


}
