/*
 * Geographic helpers for distances, grid cells and map links. Distances come either from the
 * haversine formula (distFrom, in meters) or from converting both points to 3D Cartesian
 * coordinates on a sphere of radius R km (distXYZ, a straight-line distance in km). The grid
 * methods divide the globe into square cells whose side is given in meters and converted to
 * degrees through kmToDeg. getQuadrantCoords maps a point to cell indexes, quadrantToString names
 * the cell as "(x;y;length)", and getQuadrantPoints turns indexes back into the cell's corner
 * coordinates. extractLocationFromLink reads a "lat,lon" pair from the q= parameter of a link.
 */
package biz.talrenor.platform.generic.shared;

import java.util.LinkedList;
import java.util.List;

public class GeoPointsUtils {
    public static int QUADRANT_LENGTH_DEFAULT = 100; // 100m 
    public static int QUADRANT_LENGTH_2 = 200; // 200m 

    /**
     * Sphere radius in kilometers. getX, getY, getZ and kmToDeg all read it, so changing it
     * rescales both the 3D distances and the cell size.
     */
    private static float R = 6372.0f; //Radius of the Earth

    /**
     * Haversine great-circle distance. Inputs are degrees and the result is in meters.
     */
    public static float distFrom(float lat1, float lng1, float lat2, float lng2) {
        final double r = 3958.75; // radius of the Earth in miles
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        // a is the squared half-chord between the points; c is the central angle in radians.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2)
                * Math.sin(dLng / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double dist = r * c;
        
        // Multiplies by 1609 meters per mile to turn the mile-based distance into meters.
        return new Float(dist * 1609); //в метрах
    }

    /**
     * Получить радианы из градусов
     * 
     * @param gradus - градусы
     * @return радианы
     */
    public static float getRads(float gradus) {

        double pi = Math.PI;

        float x = (float) (pi * gradus / 180);

        return x;
    }

    /**
     * Plain planar Euclidean distance in whatever units the inputs use, with no spherical
     * correction.
     */
    public static double getDist(float x1, float y1, float x2, float y2) {
        float x = x2 - x1;
        float y = y2 - y1;
        return Math.sqrt(x * x + y * y);
    }

    /**
     * Inputs are degrees. Each point is turned into x, y, z on the sphere, and the method returns
     * the straight chord between them in km, which is slightly shorter than the surface arc.
     */
    public static double distXYZ(float lat1, float long1, float lat2, float long2) {
        //переводим значения в радианы

        final float latRads1 = getRads(lat1);
        final float longRads1 = getRads(long1);
        final float latRads2 = getRads(lat2);
        final float longRads2 = getRads(long2);

        //первая точка
        final double x1 = getX(latRads1, longRads1);
        final double y1 = getY(latRads1, longRads1);
        final double z1 = getZ(latRads1, longRads1);
        //вторая точка
        final double x2 = getX(latRads2, longRads2);
        final double y2 = getY(latRads2, longRads2);
        final double z2 = getZ(latRads2, longRads2);

        // Writes both points and two distances to standard output on every call. The "Dist 12"
        // figure leaves out the y difference.
        System.out.println("X1: " + x1 + " Y1: " + y1 + " Z1: " + z1 + "\n" + "X2: " + x2 + " Y2: " + y2 + " Z2: " + z2 + "\n");

        //находим расстояние между ними
        System.out.println("Dist: " + Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1) + (z2 - z1) * (z2 - z1)));
        System.out.println("Dist 12: " + Math.sqrt((x2 - x1) * (x2 - x1)  + (z2 - z1) * (z2 - z1) ));

        return Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1) + (z2 - z1) * (z2 - z1));

    }

    /**
     * Получить координату Х 3-го измерения
     * 
     * @param lat - широта
     * @param longit - долгота
     * @return x
     */
    public static double getX(float lat, float longit) {
        // Expects radians. x is the equatorial component toward longitude 0; y uses sin(longitude)
        // and z uses only the latitude.
        return R * Math.cos(lat) * Math.cos(longit);
    }

    /**
     * Получить координу У 3-го измерения
     * 
     * @param lat - широта
     * @param longit - долгота
     * @return y
     */
    public static double getY(float lat, float longit) {
        return R * Math.cos(lat) * Math.sin(longit);
    }

    /**
     * Получить координату Z 3-го измерения
     * 
     * @param lat - широта
     * @param longit - долгота
     * @return z
     */
    public static double getZ(float lat, float longit) {
        return R * Math.sin(lat);
    }

    /**
     * For example, lat 0.001, lon 0.002 and qLength 100 give a cell side of about 0.00089918
     * degrees, so x = (int)2.22 = 2, y = (int)1.11 = 1, and the name is "(2;1;100)".
     */
    public static String createQuadrantName(double lat, double lon, int qLength) {
        return quadrantToString(getQuadrantCoords(lat, lon, qLength));
    }

    private static String quadrantToString(int x, int y, int qLength) {
        return new StringBuilder("(").append(x).append(";").append(y).append(";").append(qLength).append(")").toString();

    }

    /**
     * qLength is in meters and is divided by 1000 to get km before the conversion to degrees.
     */
    public static QuadrantCoords getQuadrantCoords(double lat, double lon, int qLength) {
        //convert to degrees 
        double degrLength = kmToDeg((float) qLength / 1000);
        // x is taken from longitude and y from latitude. The cast truncates toward zero, so a
        // longitude of -0.0005 and one of +0.0005 both land in cell 0 when cells are 100 m.
        return new QuadrantCoords((int) (lon / degrLength), (int) (lat / degrLength), qLength);

    }

    public static String quadrantToString(QuadrantCoords quadrantCoords) {
        return new StringBuilder("(").append(quadrantCoords.getX()).append(";").append(quadrantCoords.getY()).append(";")
                .append(quadrantCoords.getDimension()).append(")").toString();
    }

    /**
     * Cell indexes as produced by getQuadrantCoords, together with the cell side in meters, stored
     * as dimension.
     */
    public static class QuadrantCoords {
        int x;
        int y;
        int dimension;

        public QuadrantCoords(int x, int y, int dimension) {
            this.x = x;
            this.y = y;
            this.dimension = dimension;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getDimension() {
            return dimension;
        }

        public void setDimension(int dimension) {
            this.dimension = dimension;
        }

    }

    /**
     * Turns an arc length on the sphere into degrees: 180 * km / (pi * R). For example, 0.1 km
     * gives 18 / 20018.4, which is about 0.000899 degrees.
     */
    public static double kmToDeg(float km) {
        double degr = 180 * km / (Math.PI * R);
        return degr;
    }

    /**
     * @return SW,NW,NE,SE points
     */
    public static List<String> getQuadrantPoints(int x, int y, int qLength) {
        // Inverts getQuadrantCoords: cell index times cell size gives the lower edge, and index +
        // 1 gives the upper edge. Each corner string is "lat, lon".
        double quadrantLength = kmToDeg((float) qLength / 1000);
        double start_x = (double) x * quadrantLength;
        double end_x = (double) (x + 1) * quadrantLength;
        double start_y = (double) y * quadrantLength;
        double end_y = (double) (y + 1) * quadrantLength;

        List<String> points = new LinkedList<String>();
        points.add(start_y + ", " + start_x); //SW
        points.add(end_y + ", " + start_x); //NW
        points.add(end_y + ", " + end_x); //NE
        points.add(start_y + ", " + end_x); //SE
        return points;

    }

    /**
     * Returns null for a null, blank or "null" (any case) link, for a link without "q=", and for
     * any value that does not parse as two numbers.
     */
    public static Utils.SimpleEntry<Double, Double> extractLocationFromLink(String locationLink) {
        if (locationLink == null || locationLink.trim().length() == 0)
            return null;
        
        if (locationLink.toLowerCase().equals("null"))
          return null;

        int qIndex = locationLink.indexOf("q=");
        if (qIndex < 0)
            return null;
        // Keeps everything after the first "q=". For example, "...?q=55.75,+37.61&z=10" becomes
        // "55.75,+37.61&z=10".
        String cropCoordString = locationLink.substring(qIndex + 2, locationLink.length());
        //Strip additional params
        int extraSymbolIndex = cropCoordString.indexOf("&");
        // Only an ampersand after position 0 cuts the text. A leading "&" is kept and then fails
        // to parse, which returns null.
        if (extraSymbolIndex > 0)
            cropCoordString = cropCoordString.substring(0, extraSymbolIndex);
        // Plus signs are removed before splitting on commas, so "55.75,+37.61" yields the parts
        // "55.75" and "37.61".
        String[] parts = cropCoordString.replace("+", "").split(",");
        double lat = 0d;
        double longit = 0d;
        // A missing second part raises an index exception, which this catch also turns into null.
        try {
            lat = Double.parseDouble(parts[0]);
            longit = Double.parseDouble(parts[1]);
        
        } catch (Exception e) {
            return null;
        }
        
        return new Utils.SimpleEntry<Double, Double>(lat, longit);
    }

}
