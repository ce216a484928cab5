/*
 * Holds one entry of an id and a word string, and overrides toString to return the word.
 */
package com.selrazo.app.bean;

public class LiveSenWordsBean {
    public String id;
    public String sensitiveWords;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSensitiveWords() {
        return sensitiveWords;
    }

    public void setSensitiveWords(String sensitiveWords) {
        this.sensitiveWords = sensitiveWords;
    }

    //敏感词条目的字符串形式即敏感词本身
    @Override
    public String toString() {
        // Returns the field directly, so the result is null when the word is unset, and the id
        // never appears in the text.
        return sensitiveWords;
    }
}
