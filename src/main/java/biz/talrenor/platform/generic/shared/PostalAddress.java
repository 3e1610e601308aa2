/*
 * A serializable postal address holding identity fields (ID, tax id, name, pid), location parts, a
 * detail tag, a map link and a country code. formatToString joins most fields into one
 * comma-separated line. validateBilling checks a list of address models for a billing entry with a
 * tax id.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.EAddressModel;

import java.io.Serializable;
import java.util.List;

public class PostalAddress implements Serializable
{
	private String           detail;
	private String           mapLink;
	private String     splitter2 = "<>";
	public String formatToString()
	{
		// Fields are joined in a fixed order: ID, district, city, street, number, postal code,
		// country, name, pid, tax id. Each value passes through createNotNullString, and all but
		// the ID are then trimmed.
		return Utils.createSplitterString(", ",
											  Utils.createNotNullString(getID()),
			                        		  Utils.createNotNullString(getDistrict()).trim(), 
				                              Utils.createNotNullString(getCity()).trim(), 
				                              Utils.createNotNullString(getStreet()).trim(), 
				                              Utils.createNotNullString(getStrNo()).trim(), 
				                              Utils.createNotNullString(getPostalCode()).trim(),
				                              Utils.createNotNullString(getCountry()).trim(),
				                              Utils.createNotNullString(getName()).trim(),
				                              Utils.createNotNullString(getPid()).trim(),
				                              Utils.createNotNullString(getTaxID()).trim()).trim();
	}
	
	public PostalAddress(){  }
	/**
	 * Identity and location fields start as empty strings, while detail, mapLink and countryCode
	 * start as null.
	 */
	private String           ID = "";
	private String           taxID = "";
	private String         name = "";
	private String          pid = "";
        
	private String     district = "",           city = "";
	private String           street = "",        country = "";
	private String     postalCode = "", strNo = "";
        private String       countryCode;
	
		public String getID() { return ID; } public void setID(String iD) { ID = iD; }
		public String getTaxID() { return taxID; } public void setTaxID(String taxID) { this.taxID = taxID; }
		public String getName() { return name; } public void setName(String value) { this.name = value; }
		public String getPid() { return pid; } public void setPid(String pid) { this.pid = pid; }
  public void setDetail(String params){ this.detail = params; }
  public String getDetail(){ return this.detail; }    				
  public String getDistrict(){ return this.district; } 
  public String getCity(){ return this.city; }
  public String getStreet(){ return this.street; }
  public String getStrNo(){ return this.strNo; }
  public String getPostalCode(){ return this.postalCode; }
		
  /**
   * These setters store "" in place of null, so their getters keep returning strings; setCountry,
   * setID, setTaxID, setName and setPid store null as given.
   */
  public void setDistrict(String value){ this.district = value == null ? "" : value; }
  public void setCity(String     value){ this.city     = value == null ? "" : value; }
  public void setStreet(String   value){ this.street   = value == null ? "" : value; }
  public void setStrNo(String    value){ this.strNo    = value == null ? "" : value; }
  public void setPostalCode(String value){ this.postalCode =  value == null ? "" : value; }
		
  public String getMapLink() { return this.mapLink; }
  /**
   * mapLink starts as null, but passing null here stores an empty string.
   */
  public void setMapLink(String value){ this.mapLink = value == null ? "" : value; }				
  
  public void setCountryCode(String countryCode){
    this.countryCode = countryCode;
  }
  
  public String getCountryCode(){
    return this.countryCode;
  }
  
  public String getCountry(){
    return this.country;
    
  }
  
  public void setCountry(String country){
    this.country = country;
  }
  
  /**
   * Checks if the first billing address in the list has a tax id.
   * @param list
   * @return
   */
  public static boolean validateBilling(List<EAddressModel> list){
    // Only the first billing address found is examined.
    List<EAddressModel> lst = EAddressModel.getAddressByDetail(list, EAddressModel.DETAIL_POSTAL_BILLING);
    // Having no billing entry at all gives false as well.
    return (Utils.isListEmpty(lst) || Utils.isEmpty(lst.get(0).getPostalAddress().getTaxID())) ? false : true;
  }
        
  public String toString(){
      // Lists only the location fields; identity fields, country and detail are left out.
      return "PostalAddress [city=" + city + ", district=" + district + ", postalCode=" + postalCode + ", strNo=" + strNo + ", street=" + street + "]";
  }
}
