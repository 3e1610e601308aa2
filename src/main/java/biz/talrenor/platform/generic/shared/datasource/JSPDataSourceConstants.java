/*
 * Holds string keys naming operations of the JSP data source, plus a lookup from numeric court IDs
 * to Romanian court names. Each key is the data source ID, then "<>", then an operation name; for
 * example METHOD_JSP_SCJ is "JSPDataSource<>getSCJ". The class never reads these keys itself.
 * readJSPInstitById does not use the constants: it builds its own table on every call and returns
 * the name stored for one ID, or null.
 */
package biz.talrenor.platform.generic.shared.datasource;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static. No state survives between calls, because the court table is a local
 * variable of readJSPInstitById rather than a field.
 */
public class JSPDataSourceConstants {
	
	/**
	 * Every key below starts with this prefix. They are all compile-time constant expressions, so
	 * Java inlines their values into classes that reference them. Changing the prefix therefore
	 * needs those classes recompiled, and anything matching the full key strings must change with
	 * it.
	 */
	public static final String JSP_DATASOURCE_ID = "JSPDataSource";  

	/**
	 * Resolves to "JSPDataSource<>getDocument". In every key of this class, "<>" separates the
	 * data-source ID from the operation name.
	 */
	public static final String METHOD_JSP_GETDOCUMENT 			= JSP_DATASOURCE_ID + "<>getDocument";  
	/**
	 * Differs from METHOD_JSP_GETDOCUMENT only by the operation name "getDocumentNew", so code
	 * matching one key does not match the other.
	 */
	public static final String METHOD_JSP_GETDOCUMENT_NEW		= JSP_DATASOURCE_ID + "<>getDocumentNew";
	
	/**
	 * Unlike its neighbours, this name has no JSP_ or JSPEU_ infix. It resolves to
	 * "JSPDataSource<>getJurisprudenceAll", not to the "getAllJSP" of METHOD_JSP_ALL.
	 */
	public static final String METHOD_ALL = JSP_DATASOURCE_ID + "<>getJurisprudenceAll";  
	public static final String METHOD_JSP_ALL = JSP_DATASOURCE_ID + "<>getAllJSP";
	public static final String METHOD_JSP_SCJ = JSP_DATASOURCE_ID + "<>getSCJ";
	public static final String METHOD_JSP_CEDO = JSP_DATASOURCE_ID + "<>getCEDO";
	public static final String METHOD_JSPEU_ALL = JSP_DATASOURCE_ID + "<>getJSPEUAll";
	public static final String METHOD_JSP_PJR = JSP_DATASOURCE_ID + "<>getPJR";
	
	/**
	 * Resolves to "JSPDataSource<>getJSPTeritorialInstances"; any string compared against it must
	 * use exactly this spelling.
	 */
	public static final String METHOD_JSP_PJR_TERITORIAL = JSP_DATASOURCE_ID + "<>getJSPTeritorialInstances";

	
	/**
	 * Separate from METHOD_JSP_GETDOCUMENT: resolves to "JSPDataSource<>getJSPEUDocument", so the
	 * JSPEU document fetch has its own key.
	 */
	public static final String METHOD_JSPEU_GETDOCUMENT = JSP_DATASOURCE_ID + "<>getJSPEUDocument";
	
	public static final String METHOD_JSP_STARRED = JSP_DATASOURCE_ID + "<>getStarredJSP";
	
	/**
	 * Resolves to the same string as METHOD_JSPEU_ALL, "JSPDataSource<>getJSPEUAll". An equality
	 * check or map lookup on these keys cannot tell the two constants apart.
	 */
	public static final String METHOD_JSPEU_ALL_BY_LANG = JSP_DATASOURCE_ID + "<>getJSPEUAll";  
	
	
	/**
	 * Returns the court name stored for id, or null when id is null or not one of the keys below.
	 * Lookup is by exact string, so "3" finds "Tribunalul BUCUREŞTI  " but "03" or " 3" return
	 * null. Returned names keep their stored padding: many end in one or two spaces, which callers
	 * must trim if they compare or display names.
	 */
	public static String readJSPInstitById(String id) {
		// A new HashMap is filled with every entry on each call, so every lookup repeats the full
		// fill and no caller can alter the table for later calls. Insertion order does not affect
		// the result. If a key were put twice, the later value would replace the earlier one.
		Map<String,String> jspInstitById = new HashMap<String,String>();
		
		// Keys are decimal ID strings and values are court names. Entries are grouped, not sorted
		// by ID, with a blank line between groups.
		jspInstitById.put("1", "Înalta Curte de Casație și Justiție");
		
		// Groups usually consist of a Tribunalul entry followed by its Judecătoria entries, with a
		// Curtea de Apel entry placed ahead of the first group it heads. This layout only aids
		// reading, since the map ignores order.
		jspInstitById.put("57", "Curtea de Apel ALBA IULIA");
		jspInstitById.put("107", "Tribunalul ALBA");
		jspInstitById.put("175", "Judecătoria AIUD");
		jspInstitById.put("176", "Judecătoria ALBA IULIA");
		jspInstitById.put("191", "Judecătoria BLAJ");
		jspInstitById.put("203", "Judecătoria CÂMPENI");
		jspInstitById.put("298", "Judecătoria SEBEŞ");
		
		jspInstitById.put("97", "Tribunalul HUNEDOARA");
		jspInstitById.put("195", "Judecătoria BRAD");
		jspInstitById.put("221", "Judecătoria DEVA");
		jspInstitById.put("240", "Judecătoria HAŢEG");
		jspInstitById.put("243", "Judecătoria HUNEDOARA");
		jspInstitById.put("272", "Judecătoria ORAŞTIE");
		jspInstitById.put("278", "Judecătoria PETROŞANI");
		
		jspInstitById.put("85", "Tribunalul SIBIU");
		jspInstitById.put("174", "Judecătoria AGNITA");
		jspInstitById.put("257", "Judecătoria MEDIAŞ");
		jspInstitById.put("294", "Judecătoria SALIŞTE");
		jspInstitById.put("306", "Judecătoria SIBIU");
		jspInstitById.put("787", "Judecătoria AVRIG");
		
		jspInstitById.put("32", "Curtea de Apel BACĂU");
		jspInstitById.put("110", "Tribunalul BACĂU");
		jspInstitById.put("180", "Judecătoria BACĂU");
		jspInstitById.put("199", "Judecătoria BUHUŞI");
		jspInstitById.put("260", "Judecătoria MOINEŞTI");
		jspInstitById.put("270", "Judecătoria ONEŞTI");
		jspInstitById.put("829", "Judecătoria PODU TURCULUI");
		
		jspInstitById.put("103", "Tribunalul NEAMŢ");
		jspInstitById.put("188", "Judecătoria BICAZ");
		jspInstitById.put("279", "Judecătoria PIATRA-NEAMT");
		jspInstitById.put("291", "Judecătoria ROMAN");
		jspInstitById.put("321", "Judecătoria TĂRGU NEAMŢ");
		
		jspInstitById.put("64", "Curtea de Apel BRAŞOV");
		jspInstitById.put("62", "Tribunalul BRAŞOV");
		jspInstitById.put("197", "Judecătoria BRAŞOV");
		jspInstitById.put("226", "Judecătoria FĂGĂRAŞ");
		jspInstitById.put("293", "Judecătoria RUPEA");
		jspInstitById.put("338", "Judecătoria ZĂRNEŞTI");
		jspInstitById.put("1372", "Tribunalul pentru minori şi familie BRAŞOV");
		
		jspInstitById.put("119", "Tribunalul COVASNA");
		jspInstitById.put("248", "Judecătoria ÎNTORSURA BUZĂULUI");
		jspInstitById.put("305", "Judecătoria SFÂNTU GHEORGHE");
		jspInstitById.put("322", "Judecătoria TÂRGU SECUIESC");
		
		jspInstitById.put("2", "Curtea de Apel BUCUREŞTI");
		// From here many names carry one or two trailing spaces, as in this one. They are returned
		// unchanged, so equality checks against unpadded names fail unless the caller trims.
		jspInstitById.put("81", "Curtea Militara de Apel BUCUREŞTI  ");
		jspInstitById.put("3", "Tribunalul BUCUREŞTI  ");
		jspInstitById.put("753", "Tribunalul Militar Teritorial BUCUREŞTI  ");
		jspInstitById.put("92", "Tribunalul Militar BUCUREŞTI  ");
		jspInstitById.put("299", "Judecătoria SECTORUL 1 BUCUREŞTI  ");
		jspInstitById.put("300", "Judecătoria SECTORUL 2 BUCUREŞTI  ");
		jspInstitById.put("301", "Judecătoria SECTORUL 3 BUCUREŞTI  ");
		// Sector 4 uses ID "4", while sectors 1, 2, 3, 5 and 6 use 299 to 303. IDs therefore
		// cannot be derived from the sector number.
		jspInstitById.put("4", "Judecătoria SECTORUL 4 BUCUREŞTI  ");
		jspInstitById.put("302", "Judecătoria SECTORUL 5 BUCUREŞTI  ");
		jspInstitById.put("303", "Judecătoria SECTORUL 6 BUCUREŞTI  ");
		
		jspInstitById.put("116", "Tribunalul CĂLĂRAŞI  ");
		jspInstitById.put("202", "Judecătoria CĂLĂRAŞI  ");
		jspInstitById.put("249", "Judecătoria LEHLIU-GARA  ");
		jspInstitById.put("269", "Judecătoria OLTENIŢA ");
		
		jspInstitById.put("98", "Tribunalul IALOMIŢA  ");
		jspInstitById.put("229", "Judecătoria FETEŞTI  ");
		jspInstitById.put("312", "Judecătoria SLOBOZIA  ");
		jspInstitById.put("330", "Judecătoria URZICENI  ");
		
		jspInstitById.put("122", "Tribunalul GIURGIU  ");
		jspInstitById.put("192", "Judecătoria BOLINTIN VALE  ");
		jspInstitById.put("236", "Judecătoria GIURGIU  ");
		
		jspInstitById.put("93", "Tribunalul ILFOV  ");
		jspInstitById.put("94", "Judecătoria BUFTEA  ");
		jspInstitById.put("1748", "Judecătoria CORNETU  ");
		
		jspInstitById.put("87", "Tribunalul TELEORMAN  ");
		jspInstitById.put("292", "Judecătoria ROŞIORI DE VEDE  ");
		jspInstitById.put("329", "Judecătoria TURNU MĂGURELE  ");
		jspInstitById.put("335", "Judecătoria VIDELE  ");
		jspInstitById.put("339", "Judecătoria ZIMNICEA  ");
		jspInstitById.put("740", "Judecătoria ALEXANDRIA ");
		
		jspInstitById.put("33", "Curtea de Apel CLUJ");
		jspInstitById.put("112", "Tribunalul BISTRIŢA NĂSĂUD  ");
		jspInstitById.put("186", "Judecătoria BECLEAN  ");
		jspInstitById.put("190", "Judecătoria BISTRIŢA  ");
		jspInstitById.put("265", "Judecătoria NĂSĂUD ");

		jspInstitById.put("117", "Tribunalul CLUJ  ");
		jspInstitById.put("752", "Tribunalul Militar CLUJ-NAPOCA  ");
		jspInstitById.put("1285", "Tribunalul Comercial CLUJ  ");
		jspInstitById.put("211", "Judecătoria CLUJ-NAPOCA  ");
		jspInstitById.put("219", "Judecătoria DEJ  ");
		jspInstitById.put("235", "Judecătoria GHERLA  ");
		jspInstitById.put("242", "Judecătoria HUEDIN  ");
		jspInstitById.put("328", "Judecătoria TURDA ");

		jspInstitById.put("100", "Tribunalul MARAMUREŞ  ");
		jspInstitById.put("182", "Judecătoria BAIA MARE  ");
		jspInstitById.put("224", "Judecătoria DRAGOMIREŞTI  ");
		jspInstitById.put("307", "Judecătoria SIGHETU MARMAŢIEI  ");
		jspInstitById.put("319", "Judecătoria TÂRGU LAPUŞ  ");
		jspInstitById.put("336", "Judecătoria VIŞEU DE SUS ");

		jspInstitById.put("84", "Tribunalul SĂLAJ  ");
		jspInstitById.put("309", "Judecătoria ŞIMLEUL SILVANIEI  ");
		jspInstitById.put("337", "Judecătoria ZALĂU  ");
		jspInstitById.put("1752", "Judecătoria JIBOU ");

		jspInstitById.put("36", "Curtea de Apel CONSTANŢA");
		jspInstitById.put("118", "Tribunalul CONSTANŢA");
		jspInstitById.put("212", "Judecătoria CONSTANŢA");
		jspInstitById.put("254", "Judecătoria MANGALIA");
		jspInstitById.put("256", "Judecătoria MEDGIDIA");
		jspInstitById.put("842", "Judecătoria HÂRŞOVA");

		jspInstitById.put("88", "Tribunalul TULCEA");
		jspInstitById.put("179", "Judecătoria BABADAG");
		jspInstitById.put("253", "Judecătoria MACIN");
		jspInstitById.put("327", "Judecătoria TULCEA");

		jspInstitById.put("54", "Curtea de Apel CRAIOVA");
		jspInstitById.put("63", "Tribunalul DOLJ");
		jspInstitById.put("183", "Judecătoria BĂILEŞTI");
		jspInstitById.put("201", "Judecătoria CALAFAT");
		jspInstitById.put("215", "Judecătoria CRAIOVA");
		jspInstitById.put("230", "Judecătoria FILIAŞI");
		jspInstitById.put("304", "Judecătoria SEGARCEA");
		
		jspInstitById.put("95", "Tribunalul GORJ");
		jspInstitById.put("263", "Judecătoria MOTRU");
		jspInstitById.put("267", "Judecătoria NOVACI");
		jspInstitById.put("317", "Judecătoria TÂRGU-CĂRBUNEŞTI");
		jspInstitById.put("318", "Judecătoria TÂRGU JIU");
		
		jspInstitById.put("101", "Tribunalul MEHEDINŢI");
		jspInstitById.put("181", "Judecătoria BAIA DE ARAMĂ");
		jspInstitById.put("225", "Judecătoria DROBETA-TURNU SEVERIN");
		jspInstitById.put("274", "Judecătoria ORŞOVA");
		jspInstitById.put("313", "Judecătoria STREHAIA");
		jspInstitById.put("332", "Judecătoria VÂNJU MARE");
		
		jspInstitById.put("104", "Tribunalul OLT");
		jspInstitById.put("184", "Judecătoria BALŞ");
		jspInstitById.put("207", "Judecătoria CARACAL");
		jspInstitById.put("213", "Judecătoria CORABIA");
		jspInstitById.put("311", "Judecătoria SLATINA");
		
		jspInstitById.put("44", "Curtea de Apel GALAŢI");
		jspInstitById.put("113", "Tribunalul BRĂILA");
		jspInstitById.put("196", "Judecătoria BRĂILA");
		jspInstitById.put("228", "Judecătoria FĂUREI");
		jspInstitById.put("247", "Judecătoria ÎNSURĂŢEI");
		
		jspInstitById.put("121", "Tribunalul GALAŢI");
		jspInstitById.put("233", "Judecătoria GALAŢI");
		jspInstitById.put("316", "Judecătoria TÂRGU BUJOR");
		jspInstitById.put("324", "Judecătoria TECUCI");
		jspInstitById.put("838", "Judecătoria LIEŞTI");
	
		jspInstitById.put("91", "Tribunalul VRANCEA");
		jspInstitById.put("173", "Judecătoria ADJUD");
		jspInstitById.put("231", "Judecătoria FOCŞANI");
		jspInstitById.put("275", "Judecătoria PANCIU");
		
		jspInstitById.put("45", "Curtea de Apel IAŞI");
		jspInstitById.put("99", "Tribunalul IAŞI  ");
		jspInstitById.put("739", "Tribunalul Militar IAŞI  ");
		jspInstitById.put("866", "Judecătoria PAŞCANI  ");
		jspInstitById.put("239", "Judecătoria HÂRLĂU  ");
		jspInstitById.put("245", "Judecătoria IAŞI  ");
		jspInstitById.put("286", "Judecătoria RĂDUCĂNENI  ");
		
		jspInstitById.put("89", "Tribunalul VASLUI  ");
		jspInstitById.put("189", "Judecătoria BÂRLAD  ");
		jspInstitById.put("244", "Judecătoria HUŞI  ");
		jspInstitById.put("333", "Judecătoria VASLUI  ");
	
		jspInstitById.put("35", "Curtea de Apel ORADEA ");
		jspInstitById.put("111", "Tribunalul BIHOR");
		jspInstitById.put("177", "Judecătoria ALESD");
		jspInstitById.put("187", "Judecătoria BEIUŞ");
		jspInstitById.put("255", "Judecătoria MARGHITA");
		jspInstitById.put("271", "Judecătoria ORADEA");
		jspInstitById.put("833", "Judecătoria SALONTA");
		
		jspInstitById.put("83", "Tribunalul SATU MARE");
		jspInstitById.put("218", "Judecătoria CAREI");
		jspInstitById.put("266", "Judecătoria NEGREŞTI-OAŞ");
		jspInstitById.put("296", "Judecătoria SATU MARE");
		
		jspInstitById.put("6", "Curtea de Apel PITEŞTI");
		jspInstitById.put("109", "Tribunalul ARGEŞ");
		jspInstitById.put("1259", "Tribunalul Comercial ARGEŞ");
		jspInstitById.put("205", "Judecătoria CĂMPULUNG");
		jspInstitById.put("214", "Judecătoria COSTEŞTI");
		jspInstitById.put("216", "Judecătoria CURTEA DE ARGEŞ");
		jspInstitById.put("280", "Judecătoria PITEŞTI");
		jspInstitById.put("828", "Judecătoria TOPOLOVENI");
	
		jspInstitById.put("90", "Tribunalul VÂLCEA");
		jspInstitById.put("185", "Judecătoria BĂLCEŞTI");
		jspInstitById.put("198", "Judecătoria BREZOI");
		jspInstitById.put("223", "Judecătoria DRĂGĂŞANI");
		jspInstitById.put("241", "Judecătoria HOREZU");
		jspInstitById.put("288", "Judecătoria RÂMNICU VALCEA");
	
		jspInstitById.put("42", "Curtea de Apel PLOIEŞTI");
		jspInstitById.put("114", "Tribunalul BUZĂU");
		jspInstitById.put("200", "Judecătoria BUZĂU");
		jspInstitById.put("277", "Judecătoria PĂTĂRLAGELE");
		jspInstitById.put("282", "Judecătoria POGOANELE");
		jspInstitById.put("287", "Judecătoria RÂMNICU SARAT");
		
		jspInstitById.put("105", "Tribunalul PRAHOVA");
		jspInstitById.put("204", "Judecătoria CÂMPINA");
		jspInstitById.put("259", "Judecătoria MIZIL");
		jspInstitById.put("281", "Judecătoria PLOIEŞTI");
		jspInstitById.put("310", "Judecătoria SINAIA");
		jspInstitById.put("331", "Judecătoria VĂLENII DE MUNTE");
		
		jspInstitById.put("120", "Tribunalul DÂMBOVIŢA  ");
		jspInstitById.put("232", "Judecătoria GĂEŞTI  ");
		jspInstitById.put("262", "Judecătoria MORENI  ");
		jspInstitById.put("283", "Judecătoria PUCIOASA  ");
		jspInstitById.put("284", "Judecătoria RĂCARI  ");
		jspInstitById.put("315", "Judecătoria TÂRGOVIŞTE");
		
		
		jspInstitById.put("39", "Curtea de Apel SUCEAVA");
		jspInstitById.put("40", "Tribunalul BOTOŞANI  ");
		jspInstitById.put("193", "Judecătoria BOTOŞANI  ");
		jspInstitById.put("217", "Judecătoria Darabani  ");
		jspInstitById.put("222", "Judecătoria DOROHOI  ");
		jspInstitById.put("297", "Judecătoria SĂVENI ");
		
		jspInstitById.put("86", "Tribunalul SUCEAVA  ");
		jspInstitById.put("206", "Judecătoria CÂMPULUNG MOLDOVENESC  ");
		jspInstitById.put("227", "Judecătoria FĂLTICENI  ");
		jspInstitById.put("237", "Judecătoria GURA HUMORULUI  ");
		jspInstitById.put("285", "Judecătoria RĂDĂUŢI  ");
		jspInstitById.put("314", "Judecătoria SUCEAVA  ");
		jspInstitById.put("334", "Judecătoria VATRA DORNEI ");
		
		jspInstitById.put("43", "Curtea de Apel TÂRGU MUREŞ");
		jspInstitById.put("96", "Tribunalul HARGHITA");
		jspInstitById.put("234", "Judecătoria GHEORGHENI");
		jspInstitById.put("258", "Judecătoria MIERCUREA CIUC");
		jspInstitById.put("268", "Judecătoria ODORHEIUL SECUIESC");
		jspInstitById.put("326", "Judecătoria TOPLIŢA");
		
		jspInstitById.put("102", "Tribunalul MUREŞ");
		jspInstitById.put("1371", "Tribunalul Comercial MUREŞ");
		jspInstitById.put("251", "Judecătoria LUDUŞ");
		jspInstitById.put("289", "Judecătoria REGHIN");
		jspInstitById.put("308", "Judecătoria SIGHIŞOARA");
		jspInstitById.put("320", "Judecătoria TÂRGU MUREŞ");
		jspInstitById.put("323", "Judecătoria TÂRNAVENI");
		
		jspInstitById.put("59", "Curtea de Apel TIMIŞOARA");
		jspInstitById.put("108", "Tribunalul ARAD  ");
		jspInstitById.put("210", "Judecătoria CHIŞINEU CRIŞ  ");
		jspInstitById.put("238", "Judecătoria GURA HONŢ  ");
		jspInstitById.put("246", "Judecătoria INEU  ");
		jspInstitById.put("250", "Judecătoria LIPOVA  ");
		// Judecătoria ARAD has ID "55", below the 100-and-up IDs of the other courts in this
		// group. IDs follow no ordering by court type or region.
		jspInstitById.put("55", "Judecătoria ARAD ");
		
		jspInstitById.put("115", "Tribunalul CARAŞ SEVERIN  ");
		jspInstitById.put("208", "Judecătoria CARANSEBEŞ  ");
		jspInstitById.put("261", "Judecătoria MOLDOVA-NOUĂ  ");
		jspInstitById.put("273", "Judecătoria ORAVIŢA  ");
		jspInstitById.put("290", "Judecătoria REŞITA ");
		
		jspInstitById.put("751", "Tribunalul Militar TIMIŞOARA  ");
		jspInstitById.put("30", "Tribunalul TIMIŞ  ");
		jspInstitById.put("832", "Judecătoria FĂGET  ");
		jspInstitById.put("220", "Judecătoria DETA  ");
		jspInstitById.put("252", "Judecătoria LUGOJ  ");
		jspInstitById.put("295", "Judecătoria SÂNNICOLAUL MARE  ");
		jspInstitById.put("325", "Judecătoria TIMIŞOARA");

		// Any id not put above, including null, yields null here. The map is discarded when the
		// method returns.
		return jspInstitById.get(id);
	}	
	
}
