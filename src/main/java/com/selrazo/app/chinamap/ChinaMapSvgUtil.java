/*
 * Parses province outlines from a text resource on the first call and caches the list in a static
 * field; later calls return that same list.
 */
package com.selrazo.app.chinamap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The provinces of the China map: read once from china_provinces.txt beside this class, one
 * province a line, "name lon,lat lon,lat ..." (its outline, in degrees).
 */
public class ChinaMapSvgUtil {
    public static List<Province> sProvinces;

    public static List<Province> getProvinces() {
        // Cached after the first parse, including a partial list if reading stopped midway.
        if (sProvinces != null) {
            return sProvinces;
        }
        List<Province> provinces = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                ChinaMapSvgUtil.class.getResourceAsStream("china_provinces.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                // A line needs a name plus at least three points. A blank line splits into one
                // empty token and is skipped, as is any line starting with #.
                if (parts.length < 4 || parts[0].startsWith("#")) {
                    continue;
                }
                Province province = new Province();
                province.name = parts[0];
                // Two floats per point. "A 1,2 3,4 5,6" has 4 parts, so 6 floats; point i is
                // written at 2i-2 and 2i-1, so 5,6 lands at indices 4 and 5.
                province.points = new float[(parts.length - 1) * 2];
                for (int i = 1; i < parts.length; i++) {
                    String[] lonLat = parts[i].split(",");
                    province.points[2 * i - 2] = Float.parseFloat(lonLat[0]);
                    province.points[2 * i - 1] = Float.parseFloat(lonLat[1]);
                }
                provinces.add(province);
            }
        } catch (IOException e) {
            // An IOException ends the reading; the provinces parsed so far are kept and cached.
            e.printStackTrace();
        }
        sProvinces = provinces;
        return provinces;
    }

    public static class Province {
        public String name;
        /**
         * Outline as lon, lat pairs.
         */
        public float[] points;
    }
}
