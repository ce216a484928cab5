/*
 * Holds the backend endpoint URLs as constants, each made by appending a path to one base address.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

public class HttpUtils {

    /**
     * Every endpoint below is built from this base, so changing it moves all of them at once.
     */
    public static final String base_url = "https://www.service.example/api";
    public static final String live_tim_text_question = base_url + "/live/tim/text/question";
    public static final String live_tim_img_remarks = base_url + "/live/tim/img/question";
    public static final String live_tim_good_remarks = base_url + "/live/tim/good/remarks";
    public static final String live_tim_org_remarks = base_url + "/live/tim/org/remarks";
    public static final String live_tim_userid = base_url + "/live/tim/userid";
    public static final String live_tim_usersig = base_url + "/live/tim/usersig";
}
