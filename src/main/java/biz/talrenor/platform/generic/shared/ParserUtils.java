/*
 * Lenient conversions from strings to dates, booleans, numbers and lowercase text that return a
 * fallback instead of throwing on bad input, plus toString counterparts built by string
 * concatenation.
 */
package biz.talrenor.platform.generic.shared;

import java.util.Date;

public class ParserUtils
{

  public static Date toDate(String dateLong)
  {
    if(dateLong == null) return null;
    try{
      // Reads the text as milliseconds since the epoch; any parse failure, such as "abc", yields
      // null just like a null input.
      return new Date ( Long.parseLong(dateLong) );    
    }catch(Exception e){
      return null;
    }
  }

  public static boolean toBoolean(String value){ return toBoolean(value, false); }
  public static boolean toBoolean(String value, boolean byDefault)
  {
    if(value == null) return byDefault;   
    // The comparison ignores case, so "TRUE" gives true, while any other text such as "yes" falls
    // back to byDefault.
    if("true".equals(value.toLowerCase())) return true;
    if("false".equals(value.toLowerCase())) return false;
    
    return byDefault;
  }
  
  public static String toString(boolean bool){
    return bool + "";
  }

  public static double toDouble(String value, double byDefault)
  {
    try
    {
      if(value != null) 
      {
         // Commas are stripped as thousands separators, so "1,234.5" parses as 1234.5.
         value = value.replace(",", "");
      }
      // Double.parseDouble throws NullPointerException for null, which is why that exception also
      // maps to byDefault.
      return Double.parseDouble(value);
    }
    catch (NullPointerException e)
    {
      return byDefault;
    }
    catch (NumberFormatException e)
    {
      return byDefault;
    }
  }
  
  public static double toDouble(String value){
    return toDouble(value, 0);
  }
  
  public static String toString(double doubleValue)
  {
    return doubleValue + "";
  }

  public static int toInt(String value, int byDefault)
  {
    try
    {
      // Integer.parseInt throws NumberFormatException for null as well, so a null value returns
      // byDefault, and so does "12.5".
      return Integer.parseInt(value);
    }
    catch (NumberFormatException e)
    {
      return byDefault;
    }
  }

  public static int toInt(String value)
  {
    return toInt(value, 0);
  }

  public static String toString(int intValue)
  {
    return intValue + "";
  }
  
  public static String toNonEmptyString(String value, String _default){
    // Whitespace-only text counts as empty, but a non-empty value is returned untrimmed.
    return value == null || value.trim().length() == 0 ? _default : value;
  }
  
  public static long toLong(String str, long defaultValue){
    try{
      return Long.parseLong(str);
    }catch(NumberFormatException e){
      return defaultValue;
    }
  }
  
  public static double valueOf(Double obj, double whenNull){
  // Unboxes obj unless it is null.
  return obj != null ? obj : whenNull; }
  
  public static String toLowerCase(String param){
    return param == null ? null : param.toLowerCase(); }
  
}
