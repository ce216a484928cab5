/*
 * Converts an integer project status code into the Chinese label shown to users.
 */
package com.selrazo.app.utils;

/**
 * 抱团测项目常量
 */
public class Constants {

    /**
     * 项目状态文字：0 待审核，-1 审核未通过，-2/-3/-4 已取消，1 待完善，2 待发布，3 众筹中，
     * 4 检测中，5 已出报告，6 待维权，7 维权中；其它值为空串。
     */
    public static String getStateStringContent(int status) {
        // The three cancelled codes share one label through fall-through. Any unlisted code
        // returns an empty string rather than null, so the result can be shown directly.
        switch (status) {
            case 0:
                return "待审核";
            case -1:
                return "审核未通过";
            case -2:
            case -3:
            case -4:
                return "已取消";
            case 1:
                return "待完善";
            case 2:
                return "待发布";
            case 3:
                return "众筹中";
            case 4:
                return "检测中";
            case 5:
                return "已出报告";
            case 6:
                return "待维权";
            case 7:
                return "维权中";
            default:
                return "";
        }
    }
}
