/*
 * Builds, once when the class loads, a lookup from numeric weather condition codes written as
 * strings to short lowercase descriptions, covering the thunderstorm and drizzle codes listed.
 */
package biz.talrenor.platform.generic.shared.entities;

import java.util.HashMap;
import java.util.Map;

public class WeatherConstants {
    
    /**
     * The final field fixes only the reference; the HashMap stays mutable, so any caller can add
     * or remove entries. get returns null for any code not listed.
     */
    public final static Map<String, String> WeatherDetailsMap;
    static {
        Map<String, String> aMap = new HashMap<String, String>();
        
        aMap.put("200", "thunderstorm with light rain");
        aMap.put("201", "thunderstorm with rain");
        aMap.put("202", "thunderstorm with heavy rain");

        aMap.put("210", "light thunderstorm");
        aMap.put("211", "thunderstorm");
        aMap.put("212", "heavy thunderstorm");
        aMap.put("221", "ragged thunderstorm");
        aMap.put("230", "thunderstorm with light drizzle");
        aMap.put("231", "thunderstorm with drizzle");
        aMap.put("232", "thunderstorm with heavy drizzle");

        aMap.put("300", "light intensity drizzle");
        aMap.put("301", "drizzle");
        aMap.put("302", "heavy intensity drizzle");

        aMap.put("310", "light intensity drizzle rain");
        aMap.put("311", "drizzle rain");
        aMap.put("312", "heavy intensity drizzle rain");

        
        aMap.put("313", "shower rain and drizzle");
        aMap.put("314", "heavy shower rain and drizzle");
        aMap.put("321", "shower drizzle");

        // All three calls use the same key, so the map ends with one entry for it, not three.
        aMap.put("", "");
        aMap.put("", "");
        aMap.put("", "");
        WeatherDetailsMap = aMap;
    }
}
