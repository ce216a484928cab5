/*
 * Maps an integer id to one of seven fixed palette slots, so the same id always gets the same
 * slot. getRandomColorName turns the id into a slot name, and getRandomColor and
 * getCircleColorBgId each read the digit in that name to choose a color value or a matching
 * rounded-background drawable. Both use the same name, so an id's color and drawable share one
 * slot number.
 */
package com.tencent.qcloud.tuicore.util;

import android.graphics.Color;

import com.tencent.qcloud.tuicore.R;

public class ColorUtils {

    public static final int RANDOM_COLOR_START_RANGE = 0;
    /**
     * Used as the modulus, so it sets the number of slots to seven, numbered 1 to 7.
     */
    public static final int RANDOM_COLOR_END_RANGE = 7;

    /**
     * Result is "random_color_" plus abs(id) mod 7 plus 1. For example, id 10 gives 10 % 7 = 3,
     * then 4, so "random_color_4". For Integer.MIN_VALUE, Math.abs stays negative and the result
     * is "random_color_-1".
     */
    public static String getRandomColorName(int id) {
        return String.format("random_color_%d", Math.abs(id) % RANDOM_COLOR_END_RANGE + 1);
    }

    /**
     * Branches are tested in order with contains, so the first digit found in the name decides the
     * color. For example, id 10 gives "random_color_4", which gives #7DB3D9.
     */
    public static int getRandomColor(int id) {
        String colorName = getRandomColorName(id);
        int color = Color.parseColor("#84CAB0");
        if(colorName.contains("1")){
            color = Color.parseColor("#84CAB0");
        }else if(colorName.contains("2")){
            color = Color.parseColor("#D1AE9D");
        }else if(colorName.contains("3")){
            color = Color.parseColor("#C2A4DE");
        }else if(colorName.contains("4")){
            color = Color.parseColor("#7DB3D9");
        }else if(colorName.contains("5")){
            color = Color.parseColor("#8CA3CD");
        }else if(colorName.contains("6")){
            color = Color.parseColor("#FFD67F");
        }else if(colorName.contains("7")){
            color = Color.parseColor("#eeacac");
        }else if(colorName.contains("8")){
            color = Color.parseColor("#8fd0f5");
        }else if(colorName.contains("9")){
            color = Color.parseColor("#d9df9b");
        }else {
            color = Color.parseColor("#e7c686");
        }
        return color;
    }


    /**
     * Uses the same slot as getRandomColor, so id 10 gives slot 4 and org_conner_bg4.
     */
    public static int getCircleColorBgId(int id) {
        String colorName = getRandomColorName(id);
        int color = R.drawable.org_conner_bg1;
        if(colorName.contains("1")){
            color = R.drawable.org_conner_bg1;
        }else if(colorName.contains("2")){
            color = R.drawable.org_conner_bg2;
        }else if(colorName.contains("3")){
            color = R.drawable.org_conner_bg3;
        }else if(colorName.contains("4")){
            color = R.drawable.org_conner_bg4;
        }else if(colorName.contains("5")){
            color = R.drawable.org_conner_bg5;
        }else if(colorName.contains("6")){
            color = R.drawable.org_conner_bg6;
        }else if(colorName.contains("7")){
            color = R.drawable.org_conner_bg7;
        }else if(colorName.contains("8")){
            color = R.drawable.org_conner_bg8;
        }else if(colorName.contains("9")){
            color = R.drawable.org_conner_bg9;
        }else {
            color = R.drawable.org_conner_bg10;
        }
        return color;
    }
}
