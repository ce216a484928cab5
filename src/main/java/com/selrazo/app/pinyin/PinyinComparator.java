/*
 * Orders brands by their getLetters() strings, with the "#" group forced after every other group.
 */
package com.selrazo.app.pinyin;

import com.selrazo.app.bean.BrandBean;

import java.util.Comparator;

/**
 * 按首字母排序，"#"（不是字母开头的名称）排在最后
 */
public class PinyinComparator implements Comparator<BrandBean> {

    @Override
    public int compare(BrandBean o1, BrandBean o2) {
        boolean other1 = "#".equals(o1.getLetters());
        boolean other2 = "#".equals(o2.getLetters());
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        // Reached when both are "#" (equal, 0) or neither is; then "A" sorts before "B" by
        // compareTo.
        return o1.getLetters().compareTo(o2.getLetters());
    }
}
