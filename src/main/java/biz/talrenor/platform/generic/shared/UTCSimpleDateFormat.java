/*
 * A SimpleDateFormat whose calendar is set to GMT, so formatting and parsing ignore the JVM's
 * default time zone.
 */
package biz.talrenor.platform.generic.shared;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class UTCSimpleDateFormat extends SimpleDateFormat{
	  public UTCSimpleDateFormat(String pattern){
		  super(pattern);
		  setCalendar(Calendar.getInstance(TimeZone.getTimeZone("GMT") ) );		  
	  }
}
