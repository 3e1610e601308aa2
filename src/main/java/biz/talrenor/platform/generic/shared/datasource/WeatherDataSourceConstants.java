/*
 * Identifies the weather data source and its single method as
 * "WeatherDataSource<>getWeatherForDate".
 */
package biz.talrenor.platform.generic.shared.datasource;

public class WeatherDataSourceConstants {
    public static final String WEATHER_DATASOURCE_ID = "WeatherDataSource";
    public static final String WEATHER_FOR_DATE = WEATHER_DATASOURCE_ID + "<>getWeatherForDate";
}
