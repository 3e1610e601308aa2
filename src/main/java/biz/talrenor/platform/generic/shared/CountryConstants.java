/*
 * Holds static country and language reference data for the platform and answers lookups on it. At
 * class load, the comma-separated code and name strings are split into two arrays whose matching
 * positions pair a code with a name, and those pairs fill a forward and a reverse lookup map. Two
 * separate tables map country codes to dialing prefixes: one is filled eagerly, the other the
 * first time it is requested. Language tags are mapped to country codes, and the locale helpers
 * check a bare language such as "ro" against those tags, falling back to "en". Static fields and
 * blocks initialize in textual order, so a block may read only the fields declared above it.
 */
package biz.talrenor.platform.generic.shared;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A holder for constants and static helpers only, with no instance state. Every lookup reads maps
 * that the static initializers fill before any method can run.
 */
public class CountryConstants {
    /**
     * Two international dialing prefix forms are kept side by side, the double zero and the plus
     * sign. No method in this class reads either one.
     */
    public final static String PHONE_PREFIX_00 = "00";
    public final static String PHONE_PREFIX    = "+";

    /** Contains a list of the ISO3166 2-letter country codes, in the same order as CountryDefaultNames. */
    public final static String CountryCodes =
            "AF, AL, DZ, AS, AD, AO, AI, AQ, AG, AR, AM, AW, AU, AT, AZ, BS, BH, BD, BB, BY, BE, " +
            "BZ, BJ, BM, BT, BO, BA, BW, BV, BR, IO, BN, BG, BF, BI, KH, CM, CA, CV, KY, CF, TD, " +
            "CL, CN, CX, CC, CO, KM, CG, CK, CR, HR, CU, CY, CZ, DK, DJ, DM, DO, TP, EC, EG, SV, " +
            "GQ, ER, EE, ET, FK, FO, FJ, FI, FR, GF, TF, GM, GE, DE, GH, GI, GB, GR, GL, GD, GP, " +
            "GU, GT, GN, GW, GY, HT, HM, HN, HK, HU, IS, IN, ID, IR, IQ, IE, IL, IT, CI, JM, JP, " +
            "JO, KZ, KE, KI, KW, KG, LA, LV, LB, LS, LR, LY, LI, LT, LU, MO, MK, MG, MW, MY, MV, " +
            "ML, MT, MH, MQ, MR, MU, YT, MX, FM, MD, MC, MN, MS, MA, MZ, MM, NA, NR, NP, NL, AN, " +
            "NET, NT, NC, NZ, NI, NE, NG, NU, NF, KP, MP, NO, OM, PK, PW, PA, PG, PY, PE, PH, " +
            "PN, PL, PF, PT, PR, QA, RE, RO, RU, RW, GS, SH, KN, LC, PM, ST, VC, WS, SM, SA, SN, " +
            "SC, SL, SG, SK, SI, SB, SO, ZA, KR, ES, LK, SD, SR, SJ, SZ, SE, CH, SY, TJ, TW, TZ, " +
            "TH, TG, TK, TO, TT, TN, TR, TM, TC, TV, UG, UA, AE, US, UY, UM, UZ, VU, VA, VE, VN, " +
            "VG, VI, WF, EH, YE, RS, ZR, ZM, ZW, OTHER";
    /** Contains the default country names, in the same order as CountryCodes. */
    public final static String CountryDefaultNames =
            "Afghanistan, Albania, Algeria, American Samoa, Andorra, Angola, Anguilla, " +
            "Antarctica, Antigua and Barbuda, Argentina, Armenia, Aruba, Australia, " +
            "Austria, Azerbaidjan, Bahamas, Bahrain, Bangladesh, Barbados, Belarus, " +
            "Belgium, Belize, Benin, Bermuda, Bhutan, Bolivia, Bosnia-Herzegovina, " +
            "Botswana, Bouvet Island, Brazil, British Indian Ocean Territory, " +
            "Brunei Darussalam, Bulgaria, Burkina Faso, Burundi, Cambodia, Cameroon, " +
            "Canada, Cape Verde, Cayman Islands, Central African Republic, Chad, " +
            "Chile, China, Christmas Island, Cocos (Keeling) Islands, Colombia, " +
            "Comoros, Congo, Cook Islands, Costa Rica, Croatia, Cuba, Cyprus, Czech Republic, " +
            "Denmark, Djibouti, Dominica, Dominican Republic, East Timor, Ecuador, Egypt, " +
            "El Salvador, Equatorial Guinea, Eritrea, Estonia, Ethiopia, Falkland Islands, " +
            "Faroe Islands, Fiji, Finland, France, French Guyana, French Southern Territories, " +
            "Gambia, Georgia, Germany, Ghana, Gibraltar, Great Britain / United Kingdom, Greece, " +
            "Greenland, Grenada, Guadeloupe (French), Guam (USA), Guatemala, Guinea, Guinea Bissau, " +
            "Guyana, Haiti, Heard and McDonald Islands, Honduras, Hong Kong, Hungary, Iceland, " +
            "India, Indonesia, Iran, Iraq, Ireland, Israel, Italy, Ivory Coast (Cote D'Ivoire), " +
            "Jamaica, Japan, Jordan, Kazakhstan, Kenya, Kiribati, Kuwait, Kyrgyzstan, Laos, Latvia, " +
            "Lebanon, Lesotho, Liberia, Libya, Liechtenstein, Lithuania, Luxembourg, Macau, " +
            "Macedonia, Madagascar, Malawi, Malaysia, Maldives, Mali, Malta, Marshall Islands, " +
            "Martinique (French), Mauritania, Mauritius, Mayotte, Mexico, Micronesia, Moldavia, " +
            "Monaco, Mongolia, Montserrat, Morocco, Mozambique, Myanmar, Namibia, Nauru, Nepal, " +
            "Netherlands, Netherlands Antilles, Network, Neutral Zone, New Caledonia (French), " +
            "New Zealand, Nicaragua, Niger, Nigeria, Niue, Norfolk Island, North Korea, " +
            "Northern Mariana Islands, Norway, Oman, Pakistan, Palau, Panama, Papua New Guinea, " +
            "Paraguay, Peru, Philippines, Pitcairn Island, Poland, Polynesia (French), Portugal, " +
            "Puerto Rico, Qatar, Reunion (French), Romania, Russian Federation, Rwanda, " +
            "S. Georgia & S. Sandwich Isls., Saint Helena, Saint Kitts & Nevis Anguilla, Saint Lucia, " +
            "Saint Pierre and Miquelon, Saint Tome (Sao Tome) and Principe, Saint Vincent & Grenadines, " +
            "Samoa, San Marino, Saudi Arabia, Senegal, Seychelles, Sierra Leone, Singapore, " +
            "Slovak Republic, Slovenia, Solomon Islands, Somalia, South Africa, South Korea, " +
            "Spain, Sri Lanka, Sudan, Suriname, Svalbard and Jan Mayen Islands, Swaziland, " +
            "Sweden, Switzerland, Syria, Tadjikistan, Taiwan, Tanzania, Thailand, Togo, Tokelau, " +
            "Tonga, Trinidad and Tobago, Tunisia, Turkey, Turkmenistan, Turks and Caicos Islands, " +
            "Tuvalu, Uganda, Ukraine, United Arab Emirates, United States, " +
            "Uruguay, USA Minor Outlying Islands, Uzbekistan, Vanuatu, Vatican City State, " +
            "Venezuela, Vietnam, Virgin Islands (British), Virgin Islands (USA), " +
            "Wallis and Futuna Islands, Western Sahara, Yemen, Serbia, Zaire, Zambia, Zimbabwe, Other country";

    /** Contains a list of the country codes of the European countries */
    public final static String EuropeCountryCodes =
            "AL, AD, AT, BY, BE, " +
            "BA, BG, HR, CY, CZ, DK, EE, FO, FI, FR, DE, GI, GR, HU, IS, IE, IM, IT, RS, LV, LI, " +
            "LT, LU, MK, MT, MD, MC, ME, NL, NO, PL, PT, RO, RU, SM, RS, SK, SI, ES, SE, CH, UA, " +
            "GB, VA";

    /**
     * Language tags are the string "lang" followed by a two-letter language. isLocaleLangAvailable
     * builds keys in the same way, so these values and its "lang" prefix must stay in step. The
     * fields are not final, so reassigning one after class load does not change the strings and
     * maps that were already built from it.
     */
    public static String LANG_EN = "langen";
    public static String LANG_RO = "langro";
    public static String LANG_CZ = "langcz";
    public static String LANG_RU = "langru";
    public static String LANG_SK = "langsk";
    public static String LANG_TR = "langtr";
    public static String LANG_PL = "langpl";
    public static String LANG_NG = "langng";
    /**
     * Joins only five of the eight tags (EN, RO, CZ, RU, SK) with ", ", giving "langen, langro,
     * langcz, langru, langsk". Splitting on ", " with asList gives the tags back one by one. The
     * string is built once at class load, from whatever the fields above held at that moment.
     */
    public static String LANGUAGES_ALL_VALS = LANG_EN + ", " + LANG_RO + ", " + LANG_CZ + ", " + LANG_RU + ", " + LANG_SK;
    /**
     * Index-aligned with LANGUAGES_NAMES. Position 0 holds the joined string of every listed tag
     * and pairs with "All", and positions 1 to 5 each hold one tag. Adding a language means
     * inserting it at the same index in both arrays.
     */
    public static String[] LANGUAGES_VALUES = new String[] { LANGUAGES_ALL_VALS, LANG_EN, LANG_RO, LANG_CZ, LANG_RU, LANG_SK };
    /**
     * Display labels for LANGUAGES_VALUES, matched by position. For example, index 2 shows "RO"
     * for the value "langro".
     */
    public static String[] LANGUAGES_NAMES = new String[] { "All", "EN", "RO", "CZ", "RU", "SK" };

    /**
     * Two-letter country codes used as values in LanguageCodes below. The constants from CYPRUS
     * onward, other than NIGERIA and TURKEY, are not read anywhere in this class.
     */
    public static final String POLAND = "PL";
    public static final String CZECH_REPUBLIC = "CZ";
    public static final String SLOVAKIA = "SK";
    public static final String UNITED_KINGDOM = "GB";
    public static final String ROMANIA = "RO";
    public static final String RUSSIA = "RU";
    public static final String CYPRUS = "CY";
    public static final String KAZAKHSTAN = "KZ";
    public static final String UGANDA = "UG";
    public static final String NIGERIA = "NG";
    public static final String TURKEY = "TR";
    public static final String EGYPT = "EG";
    public static final String HUNGARY = "HU";


    /**
     * Country code to dialing prefix, written without separators (for example "+1264"). It is
     * filled by the static block below when the class loads. The reference is final but the
     * HashMap can still be changed, so any caller that writes to it changes what every other
     * reader sees.
     */
    public final static Map<String, String> Codes = new HashMap<String, String>();

    static {
        // A prefix is not unique to one country. US, CA, VG and VI all map to "+1", and KZ and RU
        // both map to "+7", so a reverse lookup from prefix to country cannot give a single
        // answer.
        Codes.put("US", "+1");
        Codes.put("GB", "+44");
        Codes.put("AL", "+355");
        Codes.put("AF", "+93");
        Codes.put("DZ", "+213");
        Codes.put("AD", "+376");
        Codes.put("AO", "+244");
        Codes.put("AS", "+684");
        Codes.put("AI", "+1264");
        Codes.put("AG", "+1268");
        Codes.put("AR", "+54");
        Codes.put("AM", "+374");
        Codes.put("AW", "+297");
        Codes.put("AU", "+61");
        Codes.put("AT", "+43");
        Codes.put("AZ", "+994");
        Codes.put("BS", "+1242");
        Codes.put("BH", "+973");
        Codes.put("BD", "+880");
        Codes.put("BB", "+1246");
        Codes.put("BY", "+375");
        Codes.put("BE", "+32");
        Codes.put("BZ", "+501");
        Codes.put("BJ", "+229");
        Codes.put("BM", "+1441");
        Codes.put("BT", "+975");
        Codes.put("BO", "+591");
        Codes.put("BA", "+387");
        Codes.put("BW", "+267");
        Codes.put("BR", "+55");
        Codes.put("BN", "+673");
        Codes.put("BG", "+359");
        Codes.put("BF", "+226");
        Codes.put("BI", "+257");
        Codes.put("KH", "+855");
        Codes.put("CM", "+237");
        Codes.put("CA", "+1");
        Codes.put("CV", "+238");
        Codes.put("KY", "+1345");
        Codes.put("CF", "+236");
        Codes.put("CL", "+56");
        Codes.put("CN", "+86");
        Codes.put("CO", "+57");
        Codes.put("KM", "+269");
        Codes.put("CG", "+242");
        Codes.put("CK", "+682");
        Codes.put("CR", "+506");
        Codes.put("HR", "+385");
        Codes.put("CU", "+53");
        // The same key is put twice. HashMap keeps the last value, so get("CY") returns "+357" and
        // the "+90" entry never shows.
        Codes.put("CY", "+90");
        Codes.put("CY", "+357");
        Codes.put("CZ", "+420");
        Codes.put("DK", "+45");
        Codes.put("DJ", "+253");
        Codes.put("DM", "+1767");
        Codes.put("DO", "+1809");
        Codes.put("EC", "+593");
        Codes.put("EG", "+20");
        Codes.put("SV", "+503");
        Codes.put("GQ", "+240");
        Codes.put("ER", "+291");
        Codes.put("EE", "+372");
        Codes.put("ET", "+251");
        Codes.put("FK", "+500");
        Codes.put("FO", "+298");
        Codes.put("FJ", "+679");
        Codes.put("FI", "+358");
        Codes.put("FR", "+33");
        Codes.put("GF", "+594");
        Codes.put("PF", "+689");
        Codes.put("GA", "+241");
        Codes.put("GM", "+220");
        Codes.put("GE", "+995");
        Codes.put("DE", "+49");
        Codes.put("GH", "+233");
        Codes.put("GI", "+350");
        Codes.put("GR", "+30");
        Codes.put("GL", "+299");
        Codes.put("GD", "+1473");
        Codes.put("GP", "+590");
        Codes.put("GU", "+671");
        Codes.put("GT", "+502");
        Codes.put("GN", "+224");
        Codes.put("GW", "+245");
        Codes.put("GY", "+592");
        Codes.put("HT", "+509");
        Codes.put("HN", "+504");
        Codes.put("HK", "+852");
        Codes.put("HU", "+36");
        Codes.put("IS", "+354");
        Codes.put("IN", "+91");
        Codes.put("ID", "+62");
        Codes.put("IQ", "+964");
        Codes.put("IR", "+98");
        Codes.put("IE", "+353");
        Codes.put("IL", "+972");
        Codes.put("IT", "+39");
        Codes.put("JM", "+1876");
        Codes.put("JP", "+81");
        Codes.put("JO", "+962");
        // KZ shares "+7" with RU, which is put later under its own key. Because the keys differ,
        // both entries remain in the map.
        Codes.put("KZ", "+7");
        Codes.put("KE", "+254");
        Codes.put("KI", "+686");
        Codes.put("KP", "+850");
        Codes.put("KR", "+82");
        Codes.put("KW", "+965");
        Codes.put("KG", "+996");
        Codes.put("LA", "+856");
        Codes.put("LV", "+371");
        Codes.put("LB", "+961");
        Codes.put("LS", "+266");
        Codes.put("LR", "+231");
        Codes.put("LY", "+218");
        Codes.put("LI", "+423");
        Codes.put("LT", "+370");
        Codes.put("LU", "+352");
        Codes.put("MO", "+853");
        Codes.put("MK", "+389");
        Codes.put("MG", "+261");
        Codes.put("MW", "+265");
        Codes.put("MY", "+60");
        Codes.put("MV", "+960");
        Codes.put("ML", "+223");
        Codes.put("MT", "+356");
        Codes.put("MH", "+692");
        Codes.put("MQ", "+596");
        Codes.put("MR", "+222");
        Codes.put("YT", "+269");
        Codes.put("MX", "+52");
        Codes.put("FM", "+691");
        Codes.put("MD", "+373");
        Codes.put("MC", "+377");
        Codes.put("MN", "+976");
        Codes.put("MS", "+1664");
        Codes.put("MA", "+212");
        Codes.put("MZ", "+258");
        Codes.put("MM", "+95");
        Codes.put("NA", "+264");
        Codes.put("NR", "+674");
        Codes.put("NP", "+977");
        Codes.put("NL", "+31");
        Codes.put("NC", "+687");
        Codes.put("NZ", "+64");
        Codes.put("NI", "+505");
        Codes.put("NE", "+227");
        Codes.put("NG", "+234");
        Codes.put("NU", "+683");
        Codes.put("NF", "+672");
        Codes.put("TL", "+670");
        Codes.put("NO", "+47");
        Codes.put("OM", "+968");
        Codes.put("PK", "+92");
        Codes.put("PW", "+680");
        Codes.put("PA", "+507");
        Codes.put("PG", "+675");
        Codes.put("PY", "+595");
        Codes.put("PE", "+51");
        Codes.put("PH", "+63");
        Codes.put("PL", "+48");
        Codes.put("PT", "+351");
        Codes.put("PR", "+1787");
        Codes.put("QA", "+974");
        Codes.put("RE", "+262");
        Codes.put("RO", "+40");
        Codes.put("RU", "+7");
        Codes.put("RW", "+250");
        Codes.put("SM", "+378");
        Codes.put("ST", "+239");
        Codes.put("SA", "+966");
        Codes.put("SN", "+221");
        Codes.put("CS", "+381");
        Codes.put("SC", "+248");
        Codes.put("SL", "+232");
        Codes.put("SG", "+65");
        Codes.put("SK", "+421");
        Codes.put("SI", "+386");
        Codes.put("SB", "+677");
        Codes.put("SO", "+252");
        Codes.put("ZA", "+27");
        Codes.put("ES", "+34");
        Codes.put("LK", "+94");
        Codes.put("SH", "+290");
        Codes.put("KN", "+1869");
        Codes.put("LC", "+1758");
        Codes.put("SR", "+597");
        Codes.put("SD", "+249");
        Codes.put("SZ", "+268");
        Codes.put("SE", "+46");
        Codes.put("CH", "+41");
        Codes.put("SY", "+963");
        Codes.put("TW", "+886");
        Codes.put("TJ", "+992");
        Codes.put("TH", "+66");
        Codes.put("TG", "+228");
        Codes.put("TO", "+676");
        Codes.put("TT", "+1868");
        Codes.put("TN", "+216");
        Codes.put("TR", "+90");
        Codes.put("TM", "+993");
        Codes.put("TC", "+1649");
        Codes.put("TV", "+688");
        Codes.put("UG", "+256");
        Codes.put("UA", "+380");
        Codes.put("AE", "+971");
        Codes.put("UY", "+598");
        Codes.put("UZ", "+998");
        Codes.put("VU", "+678");
        Codes.put("VA", "+379");
        Codes.put("VE", "+58");
        Codes.put("VN", "+84");
        Codes.put("VG", "+1");
        Codes.put("VI", "+1");
        Codes.put("WF", "+681");
        // As with CY, the second put for "YE" replaces this one, so the map holds "+967".
        Codes.put("YE", "+969");
        Codes.put("YE", "+967");
        Codes.put("ZM", "+260");
        Codes.put("ZW", "+263");
    }
    /**
     * Cache for getPhoneCodesMap. It stays null until the first call and then holds that one map
     * for the rest of the class's life.
     */
    private static Map<String, String> PhoneCodesMap;

    /**
     * Returns a second dialing table that has more territories than Codes (such as AC, GG, JE, ME,
     * PS, TA) and writes some prefixes with a hyphen, as in "+1-268" where Codes has "+1268".
     * Callers that compare or join prefixes from both tables must allow for the two formats.
     */
    public static Map<String, String> getPhoneCodesMap() {
        // The map is built on first use instead of in a static block. Every call after the first
        // skips this branch and returns the same instance, so changes a caller makes to it are
        // seen by every later caller.
        if (PhoneCodesMap == null) {
            PhoneCodesMap = new HashMap<String, String>();
            PhoneCodesMap.put("AC", "+247");
            PhoneCodesMap.put("AD", "+376");
            PhoneCodesMap.put("AE", "+971");
            PhoneCodesMap.put("AF", "+93");
            PhoneCodesMap.put("AG", "+1-268");
            PhoneCodesMap.put("AI", "+1-264");
            PhoneCodesMap.put("AL", "+355");
            PhoneCodesMap.put("AM", "+374");
            PhoneCodesMap.put("AN", "+599");
            PhoneCodesMap.put("AO", "+244");
            PhoneCodesMap.put("AR", "+54");
            PhoneCodesMap.put("AS", "+1-684");
            PhoneCodesMap.put("AT", "+43");
            PhoneCodesMap.put("AU", "+61");
            PhoneCodesMap.put("AW", "+297");
            PhoneCodesMap.put("AX", "+358-18");
            // A repeated key: the "+994" put on the next line replaces this value, so get("AZ")
            // returns "+994".
            PhoneCodesMap.put("AZ", "+374-97");
            PhoneCodesMap.put("AZ", "+994");
            PhoneCodesMap.put("BA", "+387");
            PhoneCodesMap.put("BB", "+1-246");
            PhoneCodesMap.put("BD", "+880");
            PhoneCodesMap.put("BE", "+32");
            PhoneCodesMap.put("BF", "+226");
            PhoneCodesMap.put("BG", "+359");
            PhoneCodesMap.put("BH", "+973");
            PhoneCodesMap.put("BI", "+257");
            PhoneCodesMap.put("BJ", "+229");
            PhoneCodesMap.put("BM", "+1-441");
            PhoneCodesMap.put("BN", "+673");
            PhoneCodesMap.put("BO", "+591");
            PhoneCodesMap.put("BR", "+55");
            PhoneCodesMap.put("BS", "+1-242");
            PhoneCodesMap.put("BT", "+975");
            PhoneCodesMap.put("BW", "+267");
            PhoneCodesMap.put("BY", "+375");
            PhoneCodesMap.put("BZ", "+501");
            PhoneCodesMap.put("CA", "+1");
            PhoneCodesMap.put("CC", "+61");
            PhoneCodesMap.put("CD", "+243");
            PhoneCodesMap.put("CF", "+236");
            PhoneCodesMap.put("CG", "+242");
            PhoneCodesMap.put("CH", "+41");
            PhoneCodesMap.put("CI", "+225");
            PhoneCodesMap.put("CK", "+682");
            PhoneCodesMap.put("CL", "+56");
            PhoneCodesMap.put("CM", "+237");
            PhoneCodesMap.put("CN", "+86");
            PhoneCodesMap.put("CO", "+57");
            PhoneCodesMap.put("CR", "+506");
            PhoneCodesMap.put("CS", "+381");
            PhoneCodesMap.put("CU", "+53");
            PhoneCodesMap.put("CV", "+238");
            PhoneCodesMap.put("CX", "+61");
            // Replaced by the next put, so CY resolves to "+357" here, as it does in Codes.
            PhoneCodesMap.put("CY", "+90-392");
            PhoneCodesMap.put("CY", "+357");
            PhoneCodesMap.put("CZ", "+420");
            PhoneCodesMap.put("DE", "+49");
            PhoneCodesMap.put("DJ", "+253");
            PhoneCodesMap.put("DK", "+45");
            PhoneCodesMap.put("DM", "+1-767");
            PhoneCodesMap.put("DO", "+1-809");
            PhoneCodesMap.put("DZ", "+213");
            PhoneCodesMap.put("EC", "+593");
            PhoneCodesMap.put("EE", "+372");
            PhoneCodesMap.put("EG", "+20");
            PhoneCodesMap.put("EH", "+212");
            PhoneCodesMap.put("ER", "+291");
            PhoneCodesMap.put("ES", "+34");
            PhoneCodesMap.put("ET", "+251");
            PhoneCodesMap.put("FI", "+358");
            PhoneCodesMap.put("FJ", "+679");
            PhoneCodesMap.put("FK", "+500");
            PhoneCodesMap.put("FM", "+691");
            PhoneCodesMap.put("FO", "+298");
            PhoneCodesMap.put("FR", "+33");
            PhoneCodesMap.put("GA", "+241");
            PhoneCodesMap.put("GB", "+44");
            PhoneCodesMap.put("GD", "+1-473");
            PhoneCodesMap.put("GE", "+995");
            PhoneCodesMap.put("GF", "+594");
            PhoneCodesMap.put("GG", "+44");
            PhoneCodesMap.put("GH", "+233");
            PhoneCodesMap.put("GI", "+350");
            PhoneCodesMap.put("GL", "+299");
            PhoneCodesMap.put("GM", "+220");
            PhoneCodesMap.put("GN", "+224");
            PhoneCodesMap.put("GP", "+590");
            PhoneCodesMap.put("GQ", "+240");
            PhoneCodesMap.put("GR", "+30");
            PhoneCodesMap.put("GT", "+502");
            PhoneCodesMap.put("GU", "+1-671");
            PhoneCodesMap.put("GW", "+245");
            PhoneCodesMap.put("GY", "+592");
            PhoneCodesMap.put("HK", "+852");
            PhoneCodesMap.put("HN", "+504");
            PhoneCodesMap.put("HR", "+385");
            PhoneCodesMap.put("HT", "+509");
            PhoneCodesMap.put("HU", "+36");
            PhoneCodesMap.put("ID", "+62");
            PhoneCodesMap.put("IE", "+353");
            PhoneCodesMap.put("IL", "+972");
            PhoneCodesMap.put("IM", "+44");
            PhoneCodesMap.put("IN", "+91");
            PhoneCodesMap.put("IO", "+246");
            PhoneCodesMap.put("IQ", "+964");
            PhoneCodesMap.put("IR", "+98");
            PhoneCodesMap.put("IS", "+354");
            PhoneCodesMap.put("IT", "+39");
            PhoneCodesMap.put("JE", "+44");
            PhoneCodesMap.put("JM", "+1-876");
            PhoneCodesMap.put("JO", "+962");
            PhoneCodesMap.put("JP", "+81");
            PhoneCodesMap.put("KE", "+254");
            PhoneCodesMap.put("KG", "+996");
            PhoneCodesMap.put("KH", "+855");
            PhoneCodesMap.put("KI", "+686");
            PhoneCodesMap.put("KM", "+269");
            PhoneCodesMap.put("KN", "+1-869");
            PhoneCodesMap.put("KP", "+850");
            PhoneCodesMap.put("KR", "+82");
            PhoneCodesMap.put("KW", "+965");
            PhoneCodesMap.put("KY", "+1-345");
            PhoneCodesMap.put("KZ", "+7");
            PhoneCodesMap.put("LA", "+856");
            PhoneCodesMap.put("LB", "+961");
            PhoneCodesMap.put("LC", "+1-758");
            PhoneCodesMap.put("LI", "+423");
            PhoneCodesMap.put("LK", "+94");
            PhoneCodesMap.put("LR", "+231");
            PhoneCodesMap.put("LS", "+266");
            PhoneCodesMap.put("LT", "+370");
            PhoneCodesMap.put("LU", "+352");
            PhoneCodesMap.put("LV", "+371");
            PhoneCodesMap.put("LY", "+218");
            PhoneCodesMap.put("MA", "+212");
            PhoneCodesMap.put("MC", "+377");
            // Overwritten right away by "+373", which is the value the map keeps for MD.
            PhoneCodesMap.put("MD", "+373-533");
            PhoneCodesMap.put("MD", "+373");
            PhoneCodesMap.put("ME", "+382");
            PhoneCodesMap.put("MG", "+261");
            PhoneCodesMap.put("MH", "+692");
            PhoneCodesMap.put("MK", "+389");
            PhoneCodesMap.put("ML", "+223");
            PhoneCodesMap.put("MM", "+95");
            PhoneCodesMap.put("MN", "+976");
            PhoneCodesMap.put("MO", "+853");
            PhoneCodesMap.put("MP", "+1-670");
            PhoneCodesMap.put("MQ", "+596");
            PhoneCodesMap.put("MR", "+222");
            PhoneCodesMap.put("MS", "+1-664");
            PhoneCodesMap.put("MT", "+356");
            PhoneCodesMap.put("MU", "+230");
            PhoneCodesMap.put("MV", "+960");
            PhoneCodesMap.put("MW", "+265");
            PhoneCodesMap.put("MX", "+52");
            PhoneCodesMap.put("MY", "+60");
            PhoneCodesMap.put("MZ", "+258");
            PhoneCodesMap.put("NA", "+264");
            PhoneCodesMap.put("NC", "+687");
            PhoneCodesMap.put("NE", "+227");
            PhoneCodesMap.put("NF", "+672");
            PhoneCodesMap.put("NG", "+234");
            PhoneCodesMap.put("NI", "+505");
            PhoneCodesMap.put("NL", "+31");
            PhoneCodesMap.put("NO", "+47");
            PhoneCodesMap.put("NP", "+977");
            PhoneCodesMap.put("NR", "+674");
            PhoneCodesMap.put("NU", "+683");
            PhoneCodesMap.put("NZ", "+64");
            PhoneCodesMap.put("OM", "+968");
            PhoneCodesMap.put("PA", "+507");
            PhoneCodesMap.put("PE", "+51");
            PhoneCodesMap.put("PF", "+689");
            PhoneCodesMap.put("PG", "+675");
            PhoneCodesMap.put("PH", "+63");
            PhoneCodesMap.put("PK", "+92");
            PhoneCodesMap.put("PL", "+48");
            PhoneCodesMap.put("PM", "+508");
            PhoneCodesMap.put("PR", "+1-787");
            PhoneCodesMap.put("PS", "+970");
            PhoneCodesMap.put("PT", "+351");
            PhoneCodesMap.put("PW", "+680");
            PhoneCodesMap.put("PY", "+595");
            PhoneCodesMap.put("QA", "+974");
            PhoneCodesMap.put("RE", "+262");
            PhoneCodesMap.put("RO", "+40");
            PhoneCodesMap.put("RS", "+381");
            PhoneCodesMap.put("RU", "+7");
            PhoneCodesMap.put("RW", "+250");
            PhoneCodesMap.put("SA", "+966");
            PhoneCodesMap.put("SB", "+677");
            PhoneCodesMap.put("SC", "+248");
            PhoneCodesMap.put("SD", "+249");
            PhoneCodesMap.put("SE", "+46");
            PhoneCodesMap.put("SG", "+65");
            PhoneCodesMap.put("SH", "+290");
            PhoneCodesMap.put("SI", "+386");
            PhoneCodesMap.put("SJ", "+47");
            PhoneCodesMap.put("SK", "+421");
            PhoneCodesMap.put("SL", "+232");
            PhoneCodesMap.put("SM", "+378");
            PhoneCodesMap.put("SN", "+221");
            PhoneCodesMap.put("SO", "+252");
            // An identical repeat of the previous put, so the map is unchanged and still has a
            // single "SO" entry.
            PhoneCodesMap.put("SO", "+252");
            PhoneCodesMap.put("SR", "+597");
            PhoneCodesMap.put("ST", "+239");
            PhoneCodesMap.put("SV", "+503");
            PhoneCodesMap.put("SY", "+963");
            PhoneCodesMap.put("SZ", "+268");
            PhoneCodesMap.put("TA", "+290");
            PhoneCodesMap.put("TC", "+1-649");
            PhoneCodesMap.put("TD", "+235");
            PhoneCodesMap.put("TG", "+228");
            PhoneCodesMap.put("TH", "+66");
            PhoneCodesMap.put("TJ", "+992");
            PhoneCodesMap.put("TK", "+690");
            PhoneCodesMap.put("TL", "+670");
            PhoneCodesMap.put("TM", "+993");
            PhoneCodesMap.put("TN", "+216");
            PhoneCodesMap.put("TO", "+676");
            PhoneCodesMap.put("TR", "+90");
            PhoneCodesMap.put("TT", "+1-868");
            PhoneCodesMap.put("TV", "+688");
            PhoneCodesMap.put("TW", "+886");
            PhoneCodesMap.put("TZ", "+255");
            PhoneCodesMap.put("UA", "+380");
            PhoneCodesMap.put("UG", "+256");
            PhoneCodesMap.put("US", "+1");
            PhoneCodesMap.put("UY", "+598");
            PhoneCodesMap.put("UZ", "+998");
            PhoneCodesMap.put("VA", "+379");
            PhoneCodesMap.put("VC", "+1-784");
            PhoneCodesMap.put("VE", "+58");
            PhoneCodesMap.put("VG", "+1-284");
            PhoneCodesMap.put("VI", "+1-340");
            PhoneCodesMap.put("VN", "+84");
            PhoneCodesMap.put("VU", "+678");
            PhoneCodesMap.put("WF", "+681");
            PhoneCodesMap.put("WS", "+685");
            PhoneCodesMap.put("YE", "+967");
            PhoneCodesMap.put("YT", "+262");
            PhoneCodesMap.put("ZA", "+27");
            PhoneCodesMap.put("ZM", "+260");
            PhoneCodesMap.put("ZW", "+263");
        }
        return PhoneCodesMap;
    }


    /**
     * Plain pair of a display name and a country code with public mutable fields. Nothing in this
     * class creates or fills one.
     */
    public static class CountryItem {
        public String name;
        public String code;

    }

    /**
     * Groups parallel name and code arrays with a list of CountryItem objects, so a caller can
     * hand all three over at once. Nothing here checks that they have the same length or order.
     */
    public static class CountryLists {
        public String[] names;
        public String[] codes;
        public List<CountryItem> countryItems;
    }

    /**
     * Maps each language tag to the country code used for it. For example "langen" gives "GB" and
     * "langng" gives "NG". The key set is also what isLocaleLangAvailable tests, so a language is
     * accepted by the locale helpers only once it has an entry here.
     */
    public static final Map<String, String> LanguageCodes = new HashMap<String, String>();

    static {
        // All eight tags are registered, including PL, NG and TR, which LANGUAGES_ALL_VALS does
        // not contain. A locale can therefore pass the availability check without appearing in the
        // "All" selection.
        LanguageCodes.put(LANG_RU, RUSSIA);
        LanguageCodes.put(LANG_RO, ROMANIA);
        LanguageCodes.put(LANG_CZ, CZECH_REPUBLIC);
        LanguageCodes.put(LANG_EN, UNITED_KINGDOM);
        LanguageCodes.put(LANG_SK, SLOVAKIA);
        LanguageCodes.put(LANG_PL, POLAND);
        LanguageCodes.put(LANG_NG, NIGERIA);
        LanguageCodes.put(LANG_TR, TURKEY);
    }

    /**
     * Human-readable names for only two tags. get returns null for any other tag, including ones
     * present in LanguageCodes.
     */
    public final static Map<String, String> LanguageMap = new HashMap<String, String>();

    static {
        LanguageMap.put(LANG_RO, "Romana");
        LanguageMap.put(LANG_EN, "English");
    }

    /**
     * Code to default name, for example "US" to "United States". It is filled only by the static
     * block below and read only through getCountry.
     */
    private final static Map<String, String> countriesMap = new HashMap<String, String>();
    /**
     * The inverse of countriesMap, default name to code. The name must match the default name
     * exactly, including case and punctuation, such as "Great Britain / United Kingdom".
     */
    private final static Map<String, String> reverseCountriesMap = new HashMap<String, String>();

    /**
     * Splitting on the exact two-character separator ", " keeps names that contain spaces, slashes
     * or brackets as single entries. A name containing ", " itself would be cut in two and shift
     * every later position. These array fields must stay declared above the static block that
     * reads them, because static initialization runs in textual order.
     */
    public static String[] CountryCodesArray = CountryConstants.CountryCodes.split(", ");
    public static String[] CountryDefaultNamesArray = CountryConstants.CountryDefaultNames.split(", ");

    static {
        // Pairs the two arrays by index. The names array must have at least as many entries as the
        // codes array, or names[i] throws during class initialization and the class cannot be used
        // at all.
        String[] names = CountryDefaultNamesArray;
        String[] abbr = CountryCodesArray;
        // The loop length comes from the codes array. With matching lists, i = 0 pairs "AF" with
        // "Afghanistan", and the last index pairs "OTHER" with "Other country".
        for (int i = 0; i < abbr.length; i++) {
            // If a code appears twice in the list, the later name replaces the earlier one for
            // that code.
            countriesMap.put(abbr[i], names[i]);
            // If two codes shared one name, the reverse map would keep only the later code.
            reverseCountriesMap.put(names[i], abbr[i]);
        }
    }


    /**
     * Looks up the default country name for a two-letter code, for example getCountry("DE")
     * returns "Germany". Matching is case-sensitive, so "de" returns null, as does any code not in
     * CountryCodes.
     */
    public static String getCountry(String key) {
        return countriesMap.get(key);
    }

    /**
     * Returns the code for an exact default name, for example getCountryCode("Spain") returns
     * "ES". Any other spelling, or a null value, returns null because HashMap allows a null key.
     */
    public static String getCountryCode(String value) {
        return reverseCountriesMap.get(value);
    }

    /**
     * Splits on ", " and wraps the result with Arrays.asList. The list is fixed-size and backed by
     * the split array, so add and remove throw UnsupportedOperationException. A null argument
     * throws NullPointerException. For example, asList(LANGUAGES_ALL_VALS) gives the five tags
     * "langen" through "langsk".
     */
    public static List<String> asList(String string) {
        return Arrays.asList(string.split(", "));
    }

    /**
     * Turns a bare language into a tag by prefixing "lang" and checks it against the keys of
     * LanguageCodes. For example, "ro" becomes "langro" and is found. The check is case-sensitive,
     * so "RO" becomes "langRO" and is not found. A null argument becomes "langnull", which is also
     * not found.
     */
    public static boolean isLocaleLangAvailable(String localeName) {
        return LanguageCodes.containsKey("lang" + localeName);
    }

    /**
     * Always returns either the given locale or "en", never null. For example, "cz" returns "cz",
     * "de" returns "en", and null returns "en". The input is returned as passed, without changing
     * its case.
     */
    public static String getLocaleWithFallback(String locale) {
        String localeOrFallback;
        // Null is replaced before the lookup, so the check below never sees a null locale, and the
        // "en" default maps to "langen", which is registered.
        if (locale == null) {
            locale = "en"; // default locale
        }
        // Relies on LanguageCodes holding "langen", so that the fallback on the else branch is
        // itself a language that passes this check.
        if (isLocaleLangAvailable(locale) == true) {
            localeOrFallback = locale;
        }
        else {
            // Also covers the empty string, because "lang" on its own is not a key in
            // LanguageCodes.
            localeOrFallback = "en"; // if the param locale is not available for the language, then use English anyway
        }
        return localeOrFallback;
    }
}
