/*
 * Holds app-wide constant strings exposed as public static fields.
 */
package com.vallelor.ms;

public class CommonConst {
    /**
     * Download link used when sharing the app.
     */
    public static final String SHARE_APP_URL="http://download.example/";
    /**
     *  讯飞语音SDK使用appid
     */
    public static final String XUNFEI_YUYIN_APPID = "YOUR_XUNFEI_APPID";
}
