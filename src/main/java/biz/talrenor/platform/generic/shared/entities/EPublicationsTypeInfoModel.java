/*
 * Stores a publication type under the "PublicationsTypeInfo" entity: a name, a start year, an end
 * year and a comma-separated list of parts, all as strings in generic columns. The name serves as
 * both the unique ID and the visual ID. Helper methods convert the years to and from a two-element
 * array, filling in the current year for a missing one, and convert parts between the stored
 * string and a list.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;


@FatTableEntityName(name="PublicationsTypeInfo")
public class EPublicationsTypeInfoModel extends EObjectModel implements IsSerializable {


	@PersistenceName(columnName="string1")
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType=3)
	private String name;

	@PersistenceName(columnName="string2")
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType=3)
	private String startYear;

	@PersistenceName(columnName="string3")
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType=3)
	private String endYear;
	
	@PersistenceName(columnName="string4")
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType=3)
	private String parts;

	
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStartYear() {
		return startYear;
	}

	public void setStartYear(String startYear) {
		this.startYear = startYear;
	}

	public String getEndYear() {
		return endYear;
	}

	public void setEndYear(String endYear) {
		this.endYear = endYear;
	}

	public String getParts() {
		return parts;
	}

	public void setParts(String parts) {
		this.parts = parts;
	}


	/**
	 * Generate a string array with 2 elements referring start year and end year, by default
	 * start year and end year are set on current year if no other year is set.
	 * @return string vector with 2 elements for start and end year
	 */
	public String[] generateVecYears() {
		// Each year falls back on its own to the current year, computed as getYear()+1900, when it
		// is null or empty; the fields themselves are left unchanged.
		Date date=new Date();
		String[] years = new String[2];
		
		if(startYear!=null&&startYear.length()>0) {
			years[0]=startYear;
		}else {
			years[0]=""+(date.getYear()+1900);
		}

		if(endYear!=null&&endYear.length()>0) {
			years[1]=endYear;
		}else {
			years[1]=""+(date.getYear()+1900);
		}
		return years;
	}
	
	public List<String> generateListParts(){
		// Trims the stored field in place, then splits it on commas and keeps only the trimmed
		// non-blank pieces. Null or blank parts give an empty list.
		this.parts=this.parts==null?null:this.parts.trim();
		List<String> parts=new LinkedList<String>();
		if(this.parts!=null&&this.parts.length()>0) {
			String[] vec=this.parts.split(",");
			
			for (int i = 0; i < vec.length; i++) {
				if(vec[i].trim().length()>0) {
					parts.add(vec[i].trim());
				}
			}
		}
		
		return parts;
	}

	public void setYears(String[] vecYears) {
		// An array that is null or not exactly two long is ignored, and both years keep their
		// values.
		if(vecYears==null) return;
		if(vecYears.length!=2) return;
		startYear=vecYears[0];
		endYear=vecYears[1];
	}

	public void setStringParts(List<String> parts) {
		// Each part is followed by ", ", so ["a","b"] becomes "a, b, ". generateListParts drops
		// the trailing empty piece and gives back ["a","b"]. A null list leaves parts as "".
		this.parts="";
		if(parts==null) return;
		for (String part : parts) {
			this.parts+=part+", ";
		}
	}

	@Override
	public String generateUnicId() {
		return getName();
	}

	@Override
	public String getVisualId() {
		return getName();
	}

	@Override
	public String toString() {
		return "PublicationsTypeInfo [name=" + name + ", startYear="
				+ startYear + ", endYear=" + endYear + ", parts=" + parts + "]";
	}

	
	
}
