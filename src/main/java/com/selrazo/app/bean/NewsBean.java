/*
 * Holds one news item in public fields with getters and setters that neither check nor convert.
 * Field names mix camelCase and underscore styles, and each accessor name follows its field name
 * exactly, as in getNews_title.
 */
package com.selrazo.app.bean;

public class NewsBean {
    public String columnName;
    /**
     * isBoutique, isHot and isTop are ints, not booleans. Their getters are therefore
     * getIsBoutique, getIsHot and getIsTop, and any int value is stored as given.
     */
    public int isBoutique;
    public int isHot;
    public int isTop;
    /**
     * news_browse is a String, so it must be parsed before any numeric use.
     */
    public String news_browse;
    public String news_id;
    public String news_pic;
    public String news_time;
    public String news_title;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public int getIsBoutique() {
        return isBoutique;
    }

    public void setIsBoutique(int isBoutique) {
        this.isBoutique = isBoutique;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getNews_browse() {
        return news_browse;
    }

    public void setNews_browse(String news_browse) {
        this.news_browse = news_browse;
    }

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getNews_pic() {
        return news_pic;
    }

    public void setNews_pic(String news_pic) {
        this.news_pic = news_pic;
    }

    public String getNews_time() {
        return news_time;
    }

    public void setNews_time(String news_time) {
        this.news_time = news_time;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }
}
