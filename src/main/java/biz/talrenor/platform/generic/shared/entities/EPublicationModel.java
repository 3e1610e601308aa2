/*
 * Holds one document or publication record for the generic "DocumentInfo" entity, with each
 * persistent field tied to a generic column by its annotations. Many values are derived from the
 * title split on "-": tokens 4 to 6 give the date used by getFromDate, token 3 gives
 * documentSubType in updateAtVersion, and tokens 7 and up drive readPartialText. getFromDate feeds
 * generateUnicId, generateSort and getPrivateSort, which subtract it from a fixed number so that
 * newer dates produce smaller values. A static map links some category constants to drive folder
 * IDs.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasRevisions;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Each persistent field below names a generic column of this entity (string1, date1, key1 and so
 * on) through its annotations, so the column name, not the field name, identifies where the value
 * is stored.
 */
@FatTableEntityName(name = "DocumentInfo")
@HasRevisions(withRevisions = false)
public class EPublicationModel extends EObjectModel implements IsSerializable {

	
	/**
	 * FIELD_OBJECT_ENTITY_NAME- column holding the name of the master entity
	 */
	private static final String FIELD_OBJECT_ENTITY_NAME = "string9";

	/**
	 * Starts at the construction time, so getStringDate works on a new object; setting it to null
	 * makes getStringDate throw a NullPointerException.
	 */
	@PersistenceName(columnName="date1")
	@PersistenceType(columnType="date")
	@Persistent
	private Date date = new Date();
	
	@PersistenceName(columnName="date2")
	@PersistenceType(columnType="date")
	@Persistent
	private Date expirationDate;
	
	@PersistenceName(columnName="string1")
	@PersistenceType(columnType="string")
	@Persistent
	private String title;
	
	@PersistenceName(columnName="string2")
	@PersistenceType(columnType="string")
	@Persistent
	private String href;
	
	@PersistenceName(columnName="string3")
	@PersistenceType(columnType="string")
	@Persistent
	@ToKeyWordsList(inclusionType=1)
	private String partialText;
	
	
	@PersistenceName(columnName="string4")
	@PersistenceType(columnType="string")
	@Persistent
	private String docId;
	
	
	@PersistenceName(columnName="string5")
	@PersistenceType(columnType="string")
	@Persistent
	private String searchText;
	
	@PersistenceName(columnName="string6")
	@PersistenceType(columnType="string")
	@Persistent
	private String downloadLink;
	
	@PersistenceName(columnName="string7")
	@PersistenceType(columnType="string")
	@Persistent
	private String iconLink;
	
	@PersistenceName(columnName = "string8")
	@PersistenceType(columnType = "string")
	@Persistent
	private String orderElementByDate;

	/**
	 * Held as a String even though it is mapped to an integer column.
	 */
	@PersistenceName(columnName = "integer1")
	@PersistenceType(columnType = "integer")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private String noOpenings;
	
	@PersistenceName(columnName = "string10")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private String fromDate;

	@PersistenceName(columnName = "string11")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private String documentType;
	
	@PersistenceName(columnName = "string12")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private String documentSubType;

	/**
	 * Public copy of the column name used by category below; the two must stay equal for any code
	 * that reads the column through this constant.
	 */
	public static final String FIELD_CATEGORY = "string13";



	@PersistenceName(columnName = "string13")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private String category;
	
	@PersistenceName(columnName = "string14")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private String docDownloadLink;

	@PersistenceName(columnName = "string15")
	@PersistenceType(columnType = "string")
	@Persistent
	private String alternativeDownloadLink;

	@PersistenceName(columnName = "string16")
	@PersistenceType(columnType = "string")
	@Persistent
	private String objectVisualId;

	@PersistenceName(columnName = "string17")
	@PersistenceType(columnType = "string")
	@Persistent
	private String objectBec;

	@PersistenceName(columnName = "string18")
	@PersistenceType(columnType = "string")
	@Persistent
	private String objectCustomID;

	/**
	 * objectKey - key of the master entity
	 */
	@PersistenceName(columnName = "key1")
	@PersistenceType(columnType = "key")
	@Persistent
	private String objectKey;

	/**
	 * objectEntityName- name of the master entity
	 */
	@PersistenceName(columnName = FIELD_OBJECT_ENTITY_NAME)
	@PersistenceType(columnType = "key")
	@Persistent
	private String objectEntityName;

	/**
	 * Fields from here on have no persistence annotations, so they are not mapped to any column of
	 * the entity.
	 */
	private String issuer;
	private String docTypeLong = null;
	private String docTypeShort = null;
	private String docNo = null;
	private String docPart = null;
	private String issuerType;
	/**
	 * Holds the map given to setReplaceTags in encoded string form; getReplaceTags decodes it.
	 */
	private String replaceTags;
	private String documentDownloadLink = null;
	private String slaveKey;
	private String number;

	private String fileContentType=null;

	private String documentCategory;
	private String documentTitle;
	private String documentDomain;
	private String documentContent;
	
	public static final String CUSTOM_FIELD_DIRECT_HREF = "directHref";
	
	//file types
	public static final String FILE_TYPE_PDF = "pdf";
	public static final String FILE_TYPE_HTML = "html";
	public static final String FILE_TYPE_OTHER = "other";
	
	//categories
	public static final String CATEGORY_TYPE = "categoryType";
	public static final String CATEGORY_DEFAULT = "default";
	public static final String CATEGORY_ATTACHMENT = "attachment";
	public static final String CATEGORY_MOCKUP = "mockup";
	public static final String CATEGORY_DOCTRINE = "doctrine";
	public static final String CATEGORY_ANCS = "ancs";
	public static final String CATEGORY_JSP = "jsp";
	public static final String CATEGORY_OFFPUB = "offpub";
	
	//drive folder id per document category
	public static final Map<String, String> documentsDriveFolderMap = new HashMap<String, String>();
	public static final String LEGISLATION_FOLDER_DOCID = "0B6Qc9CKRbiEMNTQ2NWYzMjEtY2EwNC00NzRhLWFjNGQtNGEzNzEzNzc4MTRj";
	public static final String DOCTRINE_FOLDER_DOCID = "0B6Qc9CKRbiEMM2ZTNktBYlEzSGc";
	public static final String JSPEU_FOLDER_DOCID = "0B6Qc9CKRbiEMR2d6NXVZT0NwTzA";
	public static final String JSP_FOLDER_DOCID = "0B6Qc9CKRbiEMNWM2YTcyYzUtM2JkYi00NDc3LTliMjAtMTFmZWUzYjhlNzhh";
	public static final String JSP_FOLDER_DOCID2 = "1SXEdP1rUPNm76q9A8uS2hHneEnjw_tiP";
	public static final String JSP_NEW_FOLDER_DOCID = "1GRRySXJzx6EltCPxMsYvZXEk1lzNwZPc";
	public static final String OFFPUB_FOLDER_DOCID = "0B6Qc9CKRbiEMYzhjMzdlZTEtMTQ3NS00NTRhLTgyZjgtYjYwYTcxMWFiYWVm";
	public static final String OFFPUB_FOLDER_DOCID2 = "1ea_SdmO47DByKZWjk8h3UaXnns9CQIn6";
	public static final String TEMPLATE_FOLDER_DOCID = "0B6Qc9CKRbiEMNGNtZ3dvOTI4cUE";
	public static final String LOCALMONITOR_FOLDER_DOCID = "1F5o4k7ybwkXkOA7R7D6xhF7at8oB8ZEU";
	
	static{
		// CATEGORY_ANCS maps to the legislation folder and CATEGORY_MOCKUP to the template folder;
		// the other keys map to the folder of the same name.
		documentsDriveFolderMap.put(CATEGORY_ANCS, LEGISLATION_FOLDER_DOCID);
		documentsDriveFolderMap.put(CATEGORY_DOCTRINE, DOCTRINE_FOLDER_DOCID);
		documentsDriveFolderMap.put(CATEGORY_JSP, JSP_FOLDER_DOCID);
		documentsDriveFolderMap.put(CATEGORY_MOCKUP, TEMPLATE_FOLDER_DOCID);
		documentsDriveFolderMap.put(CATEGORY_OFFPUB, OFFPUB_FOLDER_DOCID);
	}
	
	@Override
	public String toString() {
		// Covers the persistent fields and most plain ones, but leaves out issuerType,
		// documentCategory, documentTitle, documentDomain and documentContent.
		return "EPublicationModel [title=" + title + ""
				+ ", href=" + href + ", partialText=" + partialText
				+ ", docId=" + docId + ", searchText=" + searchText
				+ ", downloadLink=" + downloadLink + ", iconLink=" + iconLink
				+ ", orderElementByDate=" + orderElementByDate
				+ ", noOpenings=" + noOpenings + ", fromDate=" + fromDate
				+ ", documentType=" + documentType + ", documentSubType="
				+ documentSubType + ", category=" + category
				+ ", docDownloadLink=" + docDownloadLink + ", date=" + date
				+ ", expirationDate=" + expirationDate
				+ ", alternativeDownloadLink=" + alternativeDownloadLink
				+ ", objectVisualId=" + objectVisualId + ", objectBec="
				+ objectBec + ", objectCustomID=" + objectCustomID
				+ ", objectKey=" + objectKey + ", objectEntityName="
				+ objectEntityName + ", issuer=" + issuer + ", docTypeLong="
				+ docTypeLong + ", docTypeShort=" + docTypeShort + ", docNo="
				+ docNo + ", docPart=" + docPart + ", documentDownloadLink="
				+ documentDownloadLink + ", fileContentType=" + fileContentType
				+ ", replaceTags=" + replaceTags + ", number=" + number
				+ ", slaveKey=" + slaveKey + "]";
	}

	/**
	 * Sets the six text fields that the other constructors also fill to "", so their getters start
	 * non-null. Every other field stays null, except date, which holds the construction time.
	 */
	public EPublicationModel(){
		this.title="";
		this.href="";
		this.partialText="";
		this.docId="";
		this.searchText="";
		this.downloadLink="";
	}

	/**
	 * Each longer overload takes one more of title, href, partialText, docId, searchText and
	 * downloadLink from its arguments and sets the rest of these six to "".
	 */
	public EPublicationModel(String title, String href , String partialText) {
		super();
		this.title = title;
		this.href = href;
		this.partialText = partialText;
		this.docId="";
		this.searchText="";
		this.downloadLink="";
	}

	public EPublicationModel(String title, String href, String partialText,	String docId) {
		super();
		this.title = title;
		this.href = href;
		this.partialText = partialText;
		this.docId=docId;
		this.searchText="";
		this.downloadLink="";
	}

	public EPublicationModel(String title, String href, String partialText,	String docId,String searchText) {
		super();
		this.title = title;
		this.href = href;
		this.partialText = partialText;
		this.docId=docId;
		this.searchText=searchText;
		this.downloadLink="";
	}

	public EPublicationModel(String title, String href, String partialText,	String docId,String searchText,String downloadLink) {
		super();
		this.title = title;
		this.href = href;
		this.partialText = partialText;
		this.docId=docId;
		this.searchText=searchText;
		this.downloadLink=downloadLink;
	}




	
	public String getDocumentCategory() {
		return documentCategory;
	}

	public void setDocumentCategory(String documentCategory) {
		this.documentCategory = documentCategory;
	}

	public String getDocumentTitle() {
		return documentTitle;
	}

	public void setDocumentTitle(String documentTitle) {
		this.documentTitle = documentTitle;
	}

	public String getDocumentDomain() {
		return documentDomain;
	}

	public void setDocumentDomain(String documentDomain) {
		this.documentDomain = documentDomain;
	}

	public String getDocumentContent() {
		return documentContent;
	}

	public void setDocumentContent(String documentContent) {
		this.documentContent = documentContent;
	}

	public String getIssuerType() {
		return issuerType;
	}

	public void setIssuerType(String issuerType) {
		this.issuerType = issuerType;
	}

	public String getSlaveKey() {
		return slaveKey;
	}

	public void setSlaveKey(String slaveKey) {
		this.slaveKey = slaveKey;
	}

	/**
	 * Flattens the map into one string through Utils.encodeStringParams with "=>" and "&&".
	 * getReplaceTags decodes it with the same two separators, so changing them on one side only
	 * breaks the round trip.
	 */
	public void setReplaceTags(Map<String, String> replaceTags) {
		this.replaceTags= Utils.encodeStringParams(replaceTags, "=>" , "&&");
	}

	public Map<String,String> getReplaceTags() {
		return Utils.decodeStringParams(this.replaceTags, "=>" , "&&");
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getObjectEntityName() {
		return objectEntityName;
	}

	public void setObjectEntityName(String objectEntityName) {
		this.objectEntityName = objectEntityName;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}

	public String getObjectBec() {
		return objectBec;
	}

	public void setObjectBec(String objectBec) {
		this.objectBec = objectBec;
	}

	public String getObjectCustomID() {
		return objectCustomID;
	}

	public void setObjectCustomID(String objectCustomID) {
		this.objectCustomID = objectCustomID;
	}

	public String getObjectVisualId() {
		return objectVisualId;
	}

	public void setObjectVisualId(String objectVisualId) {
		this.objectVisualId = objectVisualId;
	}

	public String getDownloadLink() {
		return downloadLink;
	}

	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}

	public String getIconLink() {
		return iconLink;
	}

	public void setIconLink(String iconLink) {
		this.iconLink = iconLink;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String documentLink) {
		this.href = documentLink;
	}

	/**
	 * Returns title instead when Utils.isEmpty reports the text empty. When the text starts with
	 * "invoice-" or "purchase-", the field itself is overwritten with title before it is returned,
	 * so later calls and getVisualId also see title.
	 */
	public String getPartialText() {
		if(Utils.isEmpty(partialText))
			return title;
		if(partialText.startsWith("invoice-")||partialText.startsWith("purchase-"))
			partialText=title;
		return partialText;

	}

	public void setPartialText(String partialText) {
		this.partialText = partialText;
	}

	public String getDocId() {
		return docId;
	}

	public void setDocId(String docId) {
		this.docId = docId;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public void setDate(Date date) {
		this.date = date;

	}

	public Date getDate() {
		return this.date;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	/**
	 * Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1. Day and month are
	 * padded to two digits, so day 5 with month index 2 gives "05.03." followed by the four-digit
	 * year.
	 */
	public String getStringDate(){
		int y=this.date.getYear()+1900;
		int m=this.date.getMonth()+1;
		int d=this.date.getDate();
		String text_m=""+m;
		String text_d=""+d;
		if(d<10) text_d="0"+text_d;
		if(m<10) text_m="0"+text_m;
		return text_d+"."+text_m+"."+y;
	}

	public String getOrderElementByDate() {
		return orderElementByDate;
	}

	public void setOrderElementByDate(String orderElementByDate) {
		this.orderElementByDate = orderElementByDate;
	}

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	/**
	 * Goes through getPartialText, so the visual ID follows its fallbacks and can overwrite
	 * partialText with title.
	 */
	@Override
	public String getVisualId() {
		return getPartialText();
	}

	/**
	 * Splits title on "-" and checks token 7. "templateroro" sets CATEGORY_MOCKUP and returns
	 * token 9. "attchmroro" or "attchmrorocv" sets the literal "attachment", which equals
	 * CATEGORY_ATTACHMENT; it then returns tokens 12 and 13 joined by " - " when there are at
	 * least 14 tokens, or else token 11 with "<>" turned into "-". In both of these returns "+"
	 * becomes "-". Any other token 7 returns the whole title.
	 */
	protected String readPartialText() {
		String fullTitle= getTitle();
		try {
			System.out.println ("Am intrat sa updatez! ");
			String[] titleTokens = fullTitle.split("-");
			if(titleTokens[7].equals("templateroro")){
				setCategory(CATEGORY_MOCKUP);
				return titleTokens[9];
			}
			else if(titleTokens[7].equals("attchmroro") || titleTokens[7].equals("attchmrorocv")){
				setCategory("attachment");
				if(titleTokens.length >= 14){
					return titleTokens[12].replace("+", "-") + " - " + titleTokens[13].replace("+", "-");
				}
				else{
					return titleTokens[11].replace("<>", "-").replace("+", "-");						
				}
			}
			return fullTitle;	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public String getNoOpenings() {
		return noOpenings;
	}

	public void setNoOpenings(String noOpenings) {
		this.noOpenings = noOpenings;
	}

	/**
	 * 
	 * @return yyyyMMdd or current time
	 */
	public String getFromDate() {
		// Does not read the stored fromDate field. Without a creation time, it joins title tokens
		// 4, 5 and 6 with nothing between them; otherwise it formats the creation time as
		// yyyyMMdd. Any exception, such as a null or short title, falls back to the current date
		// in the same format.
		try {
			if (this.getCreationTime()==null) {
				String fullTitle= title;
				String[]titleTokens = fullTitle.split("-");
				return titleTokens[4] + titleTokens[5] + titleTokens[6];
			} else {
				return Utils.getFormatedDate22(this.getCreationTime(), "yyyyMMdd");
			}
		}catch (Exception e) {
			return Utils.getFormatedDate22(new Date(), "yyyyMMdd");
		}
	}

	/**
	 * Uses the same tokens as getFromDate but joins them with "-", so tokens "a", "b" and "c" give
	 * "a-b-c". It returns null, with no fallback, when the title is null or too short.
	 */
	public static String getDocumentDate(String title) {
		try {
			String fullTitle = title;
			String[] titleTokens = fullTitle.split("-");
			return titleTokens[4] + "-" + titleTokens[5] + "-" + titleTokens[6];
		}catch (Exception e) {
			return null;
		}
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	/**
	 * return 100000000000-Date getFromDate + getTitle to be sorted by getFromDate from the newest to the oldest
	 */
	@Override
	public String generateUnicId(){
		// For example, a getFromDate value of 12345678 gives 99987654322, and the title is
		// appended to it. If getFromDate returns non-digits, the Long parse throws and the ID
		// becomes owner, "-", title.
		try {
			long longFromDate=new Long(getFromDate());
			return new Long("100000000000")-longFromDate+getTitle();
		} catch (Exception e) {
			return this.getOwner()+"-"+this.getTitle();
		}
	}

	@Override
	public void generateSort(String sort){
		// A null sort is passed through unchanged. Any other value is ignored and replaced by the
		// same reversed date number that generateUnicId uses, without the title. A non-numeric
		// getFromDate result throws NumberFormatException here, because nothing catches the parse.
		if(sort==null) {
			super.generateSort(sort);
		}else {
			long longFromDate=new Long(getFromDate());
			super.generateSort(""+(new Long("100000000000")-longFromDate));
		}
	}

	@Override
	public String getPrivateSort() {
		// Returns the same reversed number as generateSort. The parse is also uncaught here if
		// getFromDate is not numeric.
		long longFromDate=new Long(getFromDate());
		return ""+(new Long("100000000000")-longFromDate);
	}

	/**
	 * Generate the default sort from the creation time, ignoring the given date.
	 */
	@Override
	public String generateDefaultSort(Date def) {
		return super.generateDefaultSort(getCreationTime());
	}

	public String getDocTypeLong() {
		return docTypeLong;
	}

	public void setDocTypeLong(String docTypeLong) {
		this.docTypeLong = docTypeLong;
	}

	public String getDocTypeShort() {
		return docTypeShort;
	}

	public void setDocTypeShort(String docTypeShort) {
		this.docTypeShort = docTypeShort;
	}

	public String getDocNo() {
		return docNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public String getDocPart() {
		return docPart;
	}

	public void setDocPart(String docPart) {
		this.docPart = docPart;
	}

	public String getDocumentSubType() {
		return documentSubType;
	}

	public void setDocumentSubType(String documentSubType) {
		this.documentSubType = documentSubType;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDocDownloadLink() {
		return docDownloadLink;
	}

	public void setDocDownloadLink(String docDownloadLink) {
		this.docDownloadLink = docDownloadLink;
	}

	public String getAlternativeDownloadLink() {
		return alternativeDownloadLink;
	}

	public void setAlternativeDownloadLink(String alternativeDownloadLink) {
		this.alternativeDownloadLink = alternativeDownloadLink;
	}

	public String getFileContentType() {
		return fileContentType;
	}

	public void setFileContentType(String fileContentType) {
		this.fileContentType = fileContentType;
	}

	@Override
	public void updateAtVersion(String version) {
		// Reads token 3 of the title split on "-" into documentSubType before the parent update
		// runs. A title with fewer than four tokens throws, and the parent update is then skipped.
		this.documentSubType=this.title.split("-")[3];
		super.updateAtVersion(version);
	}



	public String getDocumentDownloadLink() {
		return documentDownloadLink;
	}

	public void setDocumentDownloadLink(String documentDownloadLink) {
		this.documentDownloadLink = documentDownloadLink;
	}

	/*
	 * @param key
	 * @return key unchanged, or the text after "<s>" without ")", leading digits and quotes
	 */
	public static String readTitleFromKey(String key) {
		// For example, "x<s>42\"Report\")" becomes "42\"Report\"" after the cut and the removals,
		// then "\"Report\"" once the leading digits are stripped, then Report. Both replace calls
		// remove every occurrence, not only the first, and an all-digit remainder ends as "".
		if(key.contains("<s>")){
			key=key.substring(key.indexOf("<s>")).replace("<s>", "").replace(")","");
			while(key.length()>0&&key.charAt(0)<='9'&&key.charAt(0)>='0'){
				key=key.substring(1);
			}
			key=key.replace("\"", "");
		}
		return key;
	}
}
