/*
 * Pairs a brand name with a letters string, both stored as given, with no case or length checks.
 */
package com.selrazo.app.bean;

public class BrandBean {
    public String letters;
    public String name;

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
