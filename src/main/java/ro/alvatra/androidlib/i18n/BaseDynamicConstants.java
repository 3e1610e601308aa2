/*
 * Supplies the application's user-facing texts, one public accessor per message, each returning
 * the result of the inherited get for a string key paired with a literal text that is mostly
 * English. In almost every method the key repeats the method name exactly, so renaming a method
 * without its key, or the reverse, makes the two stop matching; the few methods whose key differs
 * are noted where they occur. Messages with variable parts call the inherited getWithParameters
 * instead, passing a template with numbered placeholders such as ${0} and ${1} followed by the
 * values for them. The class declares no fields and keeps no state of its own, so accessors can be
 * called in any order and any number of times, and every call goes straight to the superclass.
 */
package ro.alvatra.androidlib.i18n;

/**
 * Class containing internationalized constant strings.
 */
public class BaseDynamicConstants extends I18nDynamicConstantsBuilder {

	/**
	 * Returns what get yields for the key and a single text naming countries and territories,
	 * separated by a comma and a space. The adjacent string literals joined with + form a constant
	 * expression, which the Java compiler folds into one String, so spreading the text over many
	 * source lines costs nothing at run time.
	 */
	public String countriesList() {
		// At each join between two literals exactly one side carries the separator: sometimes a
		// trailing ", ", sometimes a trailing comma followed by a leading space in the next piece.
		// An edit at a join must leave precisely one comma and one space, or two names run
		// together. Code that needs the entries one by one has to split on that separator, and the
		// order written here is the order such a split yields from this literal.
		return get("countriesList", 
				"Afghanistan, Albania, Algeria, American Samoa, Andorra, Angola, Anguilla, Antarctica, Antigua and Barbuda, Argentina," +
                        " Armenia, Aruba, Australia, Austria, Azerbaidjan, Bahamas, Bahrain, Bangladesh, Barbados," +
                        " Belarus, Belgium, Belize, Benin, Bermuda, Bhutan, Bolivia, Bosnia-Herzegovina, Botswana, Bouvet Island, Brazil," +
                        " British Indian Ocean Territory, Brunei Darussalam, Bulgaria, Burkina Faso, Burundi, Cambodia, Cameroon, Canada," +
                        " Cape Verde, Cayman Islands, Central African Republic, Chad, Chile, China, Christmas Island, " +
                        "Cocos (Keeling) Islands, Colombia, Comoros, Congo, Cook Islands, " +
                        "Costa Rica, Croatia, Cuba, Cyprus, Czech Republic, Denmark, Djibouti, Dominica, Dominican Republic, East Timor, Ecuador," +
                        " Egypt, El Salvador, Equatorial Guinea, Eritrea, Estonia, Ethiopia, Falkland Islands," +
                        " Faroe Islands, Fiji, Finland, France, French Guyana, French Southern Territories, Gambia, Georgia, Germany, Ghana, Gibraltar," +
                        " Great Britain, Greece, Greenland, Grenada, Guadeloupe (French), Guam (USA), Guatemala, Guinea, Guinea Bissau," +
                        " Guyana, Haiti, Heard and McDonald Islands, Honduras, Hong Kong, Hungary, Iceland, India, Indonesia, Iran, Iraq, Ireland, Israel," +
                        " Italy, Ivory Coast (Cote D'Ivoire), Jamaica, Japan, Jordan, Kazakhstan, Kenya, Kiribati, Kuwait," +
                        " Kyrgyzstan, Laos, Latvia, Lebanon, Lesotho, Liberia, Libya, Liechtenstein, Lithuania, Luxembourg, Macau," +
                        " Macedonia, Madagascar, Malawi, Malaysia, Maldives, Mali, Malta, Marshall Islands, Martinique (French)," +
                        " Mauritania, Mauritius, Mayotte, Mexico, Micronesia, Moldavia, Monaco, Mongolia, Montserrat, Morocco, Mozambique," +
                        " Myanmar, Namibia, Nauru, Nepal, Netherlands, Netherlands Antilles, Network, Neutral Zone, New Caledonia (French)," +
                        " New Zealand, Nicaragua, Niger, Nigeria, Niue, Norfolk Island, North Korea, Northern Mariana Islands, Norway," +
                        " Oman, Pakistan, Palau, Panama, Papua New Guinea, Paraguay, Peru, Philippines, Pitcairn Island, Poland," +
                        " Polynesia (French), Portugal, Puerto Rico, Qatar, Reunion (French), Romania, Russian Federation, Rwanda," +
                        " S. Georgia & S. Sandwich Isls., Saint Helena, Saint Kitts & Nevis Anguilla, Saint Lucia, Saint Pierre and Miquelon," +
                        " Saint Tome (Sao Tome) and Principe, Saint Vincent & Grenadines, Samoa, San Marino, Saudi Arabia," +
                        " Senegal, Seychelles, Sierra Leone, Singapore, Slovak Republic, Slovenia, Solomon Islands, Somalia, South Africa," +
                        " South Korea, Spain, Sri Lanka, Sudan, Suriname, Svalbard and Jan Mayen Islands, Swaziland, Sweden," +
                        " Switzerland, Syria, Tadjikistan, Taiwan, Tanzania, Thailand, Togo, Tokelau, Tonga, Trinidad and Tobago," +
                        " Tunisia, Turkey, Turkmenistan, Turks and Caicos Islands, Tuvalu, Uganda, Ukraine, United Arab Emirates, " +
                        "United Kingdom, United States, Uruguay, USA Minor Outlying Islands, Uzbekistan, Vanuatu, Vatican City State," +
                        " Venezuela, Vietnam, Virgin Islands (British), Virgin Islands (USA), Wallis and Futuna Islands," +
                        " Western Sahara, Yemen, Yugoslavia, Zaire, Zambia, Zimbabwe"); 
	}
	
	/**
	 * A shorter list in the same comma-and-space format, under its own key and independent of
	 * countriesList. Several names are written differently in the two literals, for example
	 * "Moldova" here against "Moldavia" there and "Russia" against "Russian Federation", so
	 * comparing entries of the two lists by exact text will not match those countries.
	 */
	public String europeCountriesList() {
		return get("europeCountriesList", 
				"Albania, Andorra, Austria, Belarus, Belgium, Bosnia and Herzegovina, Bulgaria, Croatia, " +
                        "Cyprus, Czech Republic, Denmark, Estonia, Faroe Islands, Finland, France, Germany," +
                        " Gibraltar, Greece, Hungary, Iceland, Ireland, Isle of Man, Italy, Kosovo, Latvia, " +
                        "Liechtenstein, Lithuania, Luxembourg, Macedonia, Malta, Moldova, Monaco, Montenegro," +
                        " Netherlands, Norway, Poland, Portugal, Romania, Russia, San Marino, Serbia, Slovakia," +
                        " Slovenia, Spain, Sweden, Switzerland, Ukraine, United Kingdom, Vatican city, Yugoslavia");
	}

    /**
     * Typical accessor: one call to get with a key and a literal. The method keeps nothing and
     * checks nothing, so whatever get does for a given key is exactly what the caller sees. Every
     * accessor in this class that takes no arguments has this same single-call shape.
     */
    public String allSettings() {
        return get("allSettings", "All settings");
    }

    /**
     * One text covers both directions of the toggle. The current on or off state is not part of
     * the message, so a caller that must say which state is active has to add that itself.
     */
    public String toggleRevisionsOnOffMsg() {
        return get("toggleRevisionsOnOffMsg", "Toggle revisions on/off");
    }

    /**
     * The text ends with "for" and no subject, so it reads as a complete message only when the
     * caller puts a field name after it. For example, this text followed by " Email" yields
     * "Invalid content for Email".
     */
    public String invalidFieldContentFor() {
        return get("invalidFieldContentFor", "Invalid content for");
    }

    public String viewAsPdf() {
        return get("viewAsPdf", "View as PDF");
    }
	
	public String accountData() {
		return get("accountData", "Account data");
	}

	public String addModule() {
		return get("addModule", "Add module");
	}

	/**
	 * The key mentions only a role while the text also names an action. The wording can change
	 * freely, but the key string must keep its exact spelling, because it is what get receives.
	 */
	public String addRole() {
		return get("addRole", "Add role or action");
	}

	/**
	 * The trailing ellipsis is part of the literal, so a caller that appends its own punctuation
	 * ends up showing both.
	 */
	public String enterValidSearchMessage() {
		return get("enterValidSearchMessage", "Please enter a valid search text...");
	}
	
	public String genericContinueConfirm() {
		return get("genericContinueConfirm", "Are you sure you want to continue with this action?");
	}

	public String send() {
		return get("send", "Send");
	}

	/**
	 * Renaming the method does not rename the key. The literal first argument is what get
	 * receives, letter for letter, whatever the method is called.
	 */
	public String sendDepositDeclaraion() {
		return get("sendDepositDeclaraion", "Send deposit declaration");
	}

	/**
	 * This accessor and the next differ only by the word "temporary". They pass separate keys to
	 * get, and neither text is built from the other.
	 */
	public String sendTempBonusRequestEmail() {
		return get("sendTempBonusRequestEmail", "Send temporary bonus request email");
	}

	public String sendBonusRequestEmail() {
		return get("sendBonusRequestEmail", "Send bonus request email");
	}

	public String actionSuccessful() {
		return get("actionSuccessful", "Action successful");
	}

	/**
	 * Registration wording is spread over several keys: 'unregistered', 'NotRegisterd',
	 * 'Registered' and 'RegisteredUser'. Each text is its own literal, so rewording one leaves the
	 * others as they are.
	 */
	public String unregistered() {
		return get("unregistered", "Unregistered");
	}

	/**
	 * Singular text under 'formerClient'. The plural lives under 'formerClients' further down, and
	 * nothing here derives one from the other.
	 */
	public String formerClient() {
		return get("formerClient", "Former client");
	}

	public String storno() {
		return get("storno", "Storno");
	}

	public String publicationOccurences() {
		return get("publicationOccurences", "Official publications occurences");
	}

	public String blacklist() {
		return get("blacklist", "Blacklist");
	}
	
	public String linkJournalToMasterMsg() {
		return get("linkJournalToMasterMsg", "Toggle link / unlink journal to the selected object");
	}
	
	public String transactions() {
		return get("transactions", "Transactions");
	}

	public String roles() {
		return get("roles", "Roles");
	}
	
	/**
	 * Pairs with moveContactsToOtherGroup below: this one labels an option that goes with the
	 * group change, the next one the change itself. They are independent keys.
	 */
	public String alsoDismissContactsWhenMoving() {
		return get("alsoDismissContactsWhenMoving", "Also dismiss contacts' agent when changing group");
	}

	public String moveContactsToOtherGroup() {
		return get("moveContactsToOtherGroup", "Change contacts' group");
	}
	
	/**
	 * Ends with a question so it can serve as a confirmation prompt. The text says what the action
	 * will do, but nothing here performs it.
	 */
	public String resendCredentialsConfirmMsg() {
		return get("resendCredentialsConfirmMsg", "This action will send the selected contact his credentials. Continue?");
	}
	
	public String resendCredentials() {
		return get("resendCredentials", "Resend credentials");
	}
	
	public String notifyTableSelections() {
		return get("notifyTableSelections", "Notify selected entries");
	}
	
	public String importContactsFromSpreadsheet() {
		return get("importContactsFromSpreadsheet", "Import contacts from spreadsheet");
	}
	
	/**
	 * Email to a selection versus email to query results. The two texts differ only in scope, and
	 * each has its own key; choosing the recipients is left to the caller.
	 */
	public String sendEmailToSelectedContacts() {
		return get("sendEmailToSelectedContacts", "Send email to selected contacts");
	}

    public String sendEmailToSearchResults() {
        return get("sendEmailToSearchResults", "Send email to query results");
    }
	
	/**
	 * Both tab texts start lowercase, unlike most labels here, so they read as the tail of a
	 * phrase rather than as standalone titles. openInNewTab further down is a capitalised
	 * standalone form under another key.
	 */
	public String newTab() {
		return get("newTab", "new tab");
	}

	public String sameTab() {
		return get("sameTab", "same tab");
	}

	public String defaultModule() {
		return get("defaultModule", "Default module");
	}

	public String directUsers() {
		return get("directUsers", "Direct users");
	}

	public String formerClients() {
		return get("formerClients", "Former clients");
	}

	public String employee() {
		return get("employee", "Employee");
	}
	
	/**
	 * Both tag-length texts stop just before the number, which is not part of the literal. The
	 * limit comes from the caller, e.g. this text plus " 3" for a three-character minimum, so
	 * changing the real limit elsewhere never needs an edit here.
	 */
	public String tagsMinCharsMsg() {
		return get("tagsMinCharsMsg", "The minimum number of characters is");
	}
	
	public String tagsMaxCharsMsg() {
		return get("tagsMaxCharsMsg", "The maximum number of characters is");
	}
	
	/**
	 * Starts lowercase, so it reads as part of a sentence or a checkbox caption rather than as a
	 * title.
	 */
	public String displayAllContactsOnRadius() {
		return get("displayAllContactsOnRadius", "display all contacts on radius");
	}
	
	public String selectSearchRadius() {
		return get("selectSearchRadius", "Select search radius");
	}
	
	/**
	 * Only the warning text lives here. The check that a zone center has been set happens wherever
	 * this message is used.
	 */
	public String zoneCenterMustBeSetMsg() {
		return get("zoneCenterMustBeSetMsg", "Zone center must be specified!");
	}
	
	public String forgotPassword() {
		return get("forgotPassword", "Forgot password");
	}

	/**
	 * Key and text disagree in wording ("needed" versus "Current"). get receives the key, so the
	 * key must stay as written however the text is reworded.
	 */
	public String neededDocuments() {
		return get("neededDocuments", "Current documents");
	}

	/**
	 * The literals of validated and validate are not English, unlike their neighbours, and the
	 * keys themselves give no hint of that.
	 */
	public String validated() {
		return get("validated", "Validat");
	}
	
	public String validate() {
		return get("validate", "Validare");
	}
	
	public String permittedDocsUploadTypes() {
		return get("permittedDocsUploadTypes", "Permitted document types");
	}

	public String attachDocumentToThisContact() {
		return get("attachDocumentToThisContact", "Attach a document");
	}

	public String selectDocumentCategory() {
		return get("selectDocumentCategory", "Document category");
	}

	/**
	 * The key starts with a capital letter. Java strings compare case-sensitively, so 'Settings',
	 * 'allSettings' and any lowercase 'settings' are unrelated keys.
	 */
	public String Settings() {
		return get("Settings", "Settings");
	}

	/**
	 * The two viewer options share one shape, "old" or "new" plus a noun, under separate keys.
	 * docViewer below labels the choice itself.
	 */
	public String useOldDocViewer() {
		return get("useOldDocViewer", "old viwer");
	}

	public String useNewDocViewer() {
		return get("useNewDocViewer", "new viwer");
	}
	
	public String docViewer() {
		return get("docViewer", "Document viewer");
	}

	/**
	 * Upload status pair: notUploaded and uploaded are separate keys, and neither text is built
	 * from the other.
	 */
	public String notUploaded() {
		return get("notUploaded", "Not uploaded");
	}

	public String uploaded() {
		return get("uploaded", "Uploaded");
	}
	
	public String alerts() {
		return get("alerts", "Alerts");
	}
	
	public String youAreInTheFollowingGroup() {
		return get("youAreInTheFollowingGroup", "You are in the group");
	}
	
	public String activityPointsExpiredMsg() {
		return get("activityPointsExpiredMsg", "Your activity points have expired!");
	}
	
	public String allInvoices() {
		return get("allInvoices", "All invoices");
	}
	
	/**
	 * The key says simple view while the text reads "Quick view". Only the key must stay fixed.
	 */
	public String simpleView() {
		return get("simpleView", "Quick view");
	}
	
	public String services() {
		return get("services", "Services");
	}
	
	public String back() {
		return get("back", "Back");
	}
	
	public String transfers() {
		return get("transfers", "Transfers");
	}
	
	/**
	 * The SMS pair splits by target: selected entries for this one, everyone in scope for
	 * sendBulkSMS. The recipients are decided by the caller, not by the text.
	 */
	public String sendSelectionsSMS() {
		return get("sendSelectionsSMS", "Send SMS to selected");
	}
	
	public String sendBulkSMS() {
		return get("sendBulkSMS", "Send SMS");
	}
	
	/**
	 * The error number 12002 appears both in the key and at the start of the literal. The four
	 * literals are folded into one at compile time, and each of the first three ends in a space,
	 * which is what separates the words at the joins. A new piece must therefore bring its own
	 * space.
	 */
	public String custom12002ErrorMsg() {
		return get("custom12002ErrorMsg", "Error 12002: The problems caused by the Windows Error 12002 may be due to " +
				"the blocking of the connection by a firewall or a proxy server. A temporary failure in the network may also be one " +
				"of the problems associated with the error.Errors on your system may be caused by invalid registry entries " +
				"and outdated or corrupt drivers.");
	}
	
	/**
	 * Confirmation shown after a submission. It pairs with submit below, which labels the button
	 * itself.
	 */
	public String formSubmitted() {
		return get("formSubmitted", "Your form was successfuly submitted!");
	}
	
	public String submit() {
		return get("submit", "Submit");
	}

	public String employees() {
		return get("employees", "Employees");
	}

	/**
	 * The character rule exists only in this text. Nothing in this class checks a password against
	 * it, so a change to the actual rule needs a matching edit here.
	 */
	public String passwordChangeCharsMsg() {
		return get("passwordChangeCharsMsg", "The new password must contain only digits and letters (lower and upper case, mandatory)");
	}

	public String financialInformation() {
		return get("financialInformation", "Financial information");
	}

	public String bankInfo() {
		return get("bankInfo", "Bank information");
	}

	/**
	 * The two person types map to "Individual" and "Company" while the keys keep the person terms.
	 * When tracing where a text is used, search by key, not by the visible text.
	 */
	public String individualPerson() {
		return get("individualPerson", "Individual");
	}

	public String legalPerson() {
		return get("legalPerson", "Company");
	}

	public String verifyYourEmailAddressMsg() {
		return get("verifyYourEmailAddressMsg", "Please verify your email in a few moments...");
	}

	/**
	 * Text for a failed server connection. serverConnectionCouldNotBeEstablishedMsg and
	 * internetOfflineCheckWarnMsg further down cover similar cases under their own keys.
	 */
	public String verifyYourInternetConnection() {
		return get("verifyYourInternetConnection", "Cannot connect to server. Please verify your internet connection.");
	}

	public String invalidUserOrPass() {
		return get("invalidUserOrPass", "Invalid username or password");
	}

	/**
	 * The key names first and last name, but the text is "Full name", a single field label.
	 */
	public String firstLastName() {
		return get("firstLastName", "Full name");
	}

	/**
	 * This literal and the next two are not in English, although their neighbours are.
	 */
	public String shareholdersStructure() {
		return get("shareholdersStructure", "Structura actionariatilui/asociatilor");
	}

	/**
	 * The Unicode escape in a char literal sits between two strings. Because the left operand of
	 * each + is already a String, the char is appended as a character, not added as a number.
	 * Written as an escape it keeps the source ASCII-only, and the whole expression remains a
	 * compile-time constant.
	 */
	public String eneterMultipleLinesMsg() {
		return get("eneterMultipleLinesMsg", "Precizati mai multe intrari pe linii diferite, dac" + '\u0103' + " este cazul");
	}

	public String nameSimbolAddressCompanyMsg() {
		return get("nameSimbolAddressCompanyMsg", "Specificatii: Denumire societate, Simbol, Adresa sediu social");
	}


	public String financialInstruments() {
		return get("financialInstruments", "Financial Instruments");
	}
	
	/**
	 * Marital-status values. civilState below labels the field they belong to.
	 */
	public String unmarried() {
		return get("unmarried", "Unmarried");
	}

	public String married() {
		return get("married", "Married");
	}

	/**
	 * Size scale small / mediu / big. 'mediu' and the later 'medium' both give "Medium" but are
	 * separate keys, so use the accessor that belongs to the scale in hand: small/mediu/big or
	 * low/medium/high.
	 */
	public String small() {
		return get("small", "Small");
	}

	public String mediu() {
		return get("mediu", "Medium");
	}

	/**
	 * Key 'big' returns "Large". The key, not the text, is what has to stay fixed.
	 */
	public String big() {
		return get("big", "Large");
	}

	/**
	 * Investment horizon pair. The key says speculative, but the text shows only "Short term".
	 */
	public String shortTermSpeculative() {
		return get("shortTermSpeculative", "Short term");
	}

	public String longTerm() {
		return get("longTerm", "Long term");
	}

	/**
	 * The letter and parenthesis at the start ("g)") are part of the literal, so the numbering of
	 * these form questions lives in the texts themselves. Moving a question means editing its
	 * letter here, and accessors in between, such as acceptedRiskLevel, carry no letter at all.
	 */
	public String operationsPurposes() {
		return get("operationsPurposes", "g) Purpose and nature of your operations");
	}

	/**
	 * "f)" comes before "g)" in the lettering even though this method follows that one. The source
	 * order of the accessors has no effect on the letters shown.
	 */
	public String initialInvestmentValue() {
		return get("initialInvestmentValue", "f) Initial estimated investment value");
	}

	public String acceptedRiskLevel() {
		return get("acceptedRiskLevel", "Accepted risk level");
	}

	public String investmentObjectives() {
		return get("investmentObjectives", "d) Investment objectives");
	}
	
	/**
	 * The space before the question mark is part of the literal and reaches get unchanged.
	 */
	public String otherIntermediaryAccounts() {
		return get("otherIntermediaryAccounts", "c) Do you have/had accounts opened to other intermediaries ?");
	}

	public String clientType() {
		return get("clientType", "Client type");
	}

	/**
	 * Follow-up prompt for a yes answer. ifYesPleaseDetails further down has almost the same
	 * wording under its own key.
	 */
	public String pleaseDetailMsg() {
		return get("pleaseDetailMsg", "If yes, give more details...");
	}

	/**
	 * Two literals joined with +: the first ends with a comma and the second begins with a space,
	 * which gives the single ", " at the join.
	 */
	public String caMemberMessage() {
		return get("caMemberMessage", "Are you a member of the CA Board or employee of permanent / temporary drive a company to BSE, a financial investment company or other intermediary authorized by CNVM," +
				" or a member or employee of the usual capital market institutions or commissions of these institutions or have special degree relatives in this position?");
	}

	public String husbanWifeName() {
		return get("husbanWifeName", "Wife/Husband name");
	}

	public String profession() {
		return get("profession", "Profession");
	}

	public String civilState() {
		return get("civilState", "Marital status");
	}

	/**
	 * Employment fields: position held, employer activity, occupation and work place are separate
	 * keys, and none is composed from another.
	 */
	public String workFunction() {
		return get("workFunction", "Position held");
	}


	public String employerActivityPurpose() {
		return get("employerActivityPurpose", "The activity of the employer");
	}

	public String ocupation() {
		return get("ocupation", "Occupation");
	}

	/**
	 * The parenthetical instruction is part of the label text itself, so any place that shows this
	 * label shows the instruction too.
	 */
	public String workPlace() {
		return get("workPlace", "Work place (If you are a pensioner mentioned last job)");
	}

	public String bvb() {
		return get("bvb", "BSE");
	}

	public String indices() {
		return get("indices", "Indices");
	}

	public String commodities() {
		return get("commodities", "Commodities");
	}

	/**
	 * The warning states that the currency cannot change after registration. Enforcing that is up
	 * to the registration code, not this accessor.
	 */
	public String currencySelectMsg() {
		return get("currencySelectMsg", "Please choose the correct currency for your deposits, this cannot be changed after registration.");
	}

	/**
	 * The abbreviations in parentheses reappear on their own as the text of otherAddressDetails
	 * below. They are separate literals, so a change to one does not reach the other.
	 */
	public String completeAddress() {
		return get("completeAddress", "Complete address (street, no. bl. fl. apt.)");
	}

	public String newPassword() {
		return get("newPassword", "New password");
	}

	public String changePassword() {
		return get("changePassword", "Change password");
	}

	public String otherAddressDetails() {
		return get("otherAddressDetails", "bl. fl. apt.");
	}

	public String value() {
		return get("value", "Value");
	}

	public String investmentProfile() {
		return get("investmentProfile", "Investment profile");
	}

	public String homeAddress() {
		return get("homeAddress", "Home address");
	}

	/**
	 * 'idSeries' and 'idNumber' return "ID Series" and "ID Number". The Account Prefs accessors
	 * further down, 'idSeriesString' and 'idnumberString', return just "Series" and "Number", so
	 * pick by the text wanted.
	 */
	public String idSeries() {
		return get("idSeries", "ID Series");
	}

	public String idNumber() {
		return get("idNumber", "ID Number");
	}

	public String empoweredPersonDetails() {
		return get("empoweredPersonDetails", "Empowered person details");
	}

	public String bankAddress() {
		return get("bankAddress", "Bank address");
	}

	public String swiftCode() {
		return get("swiftCode", "SWIFT Code");
	}

	public String answer() {
		return get("answer", "Answer");
	}

	/**
	 * The security questions are ten separate accessors rather than one indexed list. Code that
	 * offers all of them calls questionNO1 through questionNO10 one by one, and an eleventh
	 * question needs its own method and key in the same pattern.
	 */
	public String questionNO1() {
		return get("questionNO1", "What is your favorite movie character?");
	}

	public String questionNO2() {
		return get("questionNO2", "What was your mother's maiden name?");
	}

	public String questionNO3() {
		return get("questionNO3", "On what street is your graduated high-school?");
	}

	public String questionNO4() {
		return get("questionNO4", "What is your favorite team ?");
	}

	public String questionNO5() {
		return get("questionNO5", "What is the first name of your favorite uncle?");
	}

	public String questionNO6() {
		return get("questionNO6", "What is the nickname of your oldest child?");
	}

	public String questionNO7() {
		return get("questionNO7", "Where did you spend your honeymoon?");
	}

	public String questionNO8() {
		return get("questionNO8", "Where did you met your lifetime partner?");
	}

	public String questionNO9() {
		return get("questionNO9", "Who is your favorite writer?");
	}

	public String questionNO10() {
		return get("questionNO10", "What was your favorite meal when you ere a child?");
	}

	/**
	 * Label for the question picker. The chosen question's text comes from the questionNO
	 * accessors above, and answer labels the reply field.
	 */
	public String securityQuestion() {
		return get("securityQuestion", "Security question");
	}

	public String pleaseCompleteAllMandatoryFields() {
		return get("pleaseCompleteAllMandatoryFields", "Please complete all mandatory fields!");
	}

	public String nextStep() {
		return get("nextStep", "Next step");
	}

	/**
	 * The four funds-source options start lowercase, unlike most labels, and three of them share
	 * the phrase "funds borrowed from". Each is still a complete, separate literal with its own
	 * key.
	 */
	public String borrowedFoundsFromIndividualPerson() {
		return get("borrowedFoundsFromIndividualPerson", "funds borrowed from an individual person");
	}

	public String borrowedFoundsFromOtherLegalPerson() {
		return get("borrowedFoundsFromOtherLegalPerson", "funds borrowed from a legal person, other than a credit institution");
	}

	public String borrowedFoundsFromCreditInstitution() {
		return get("borrowedFoundsFromCreditInstitution", "funds borrowed from a credit institution");
	}

	public String ownFounds() {
		return get("ownFounds", "own funds");
	}

	/**
	 * The quoted terms inside these four "click here" texts are single quotes within a
	 * double-quoted Java string, so they need no escaping. They are plain text, not references to
	 * other keys.
	 */
	public String clickHereMorePoliticallyExposedPerson() {
		return get("clickHereMorePoliticallyExposedPerson", "Click here for more about 'Politically exposed person'");
	}

	public String clickHereMoreInitiatedPerson() {
		return get("clickHereMoreInitiatedPerson", "Click here for more about 'Initiated person'");
	}

	public String clickHereMoreRealBenef() {
		return get("clickHereMoreRealBenef", "Click here for more about 'Real beneficiary'");
	}

	public String clickHereMoreCategInvestm() {
		return get("clickHereMoreCategInvestm", "Click here for more about 'Investment framing'");
	}

	/**
	 * Yes and No answers to the investment-category question. The two literals are independent.
	 */
	public String investIncadrationYesMsg() {
		return get("investIncadrationYesMsg", "Yes, I qualify for an investment category");
	}

	public String investIncadrationNoMsg() {
		return get("investIncadrationNoMsg", "No, I don't qualify for any investment categories");
	}

	/**
	 * The digit count 4 is fixed in both the key and the text. verifiedCardsDetailMsg further down
	 * repeats the same "last 4 digits" wording in its own literal.
	 */
	public String specifyLast4cardDigits() {
		return get("specifyLast4cardDigits", "Specify the last 4 digits of your card");
	}

	public String specifyIBAN() {
		return get("specifyIBAN", "Specify IBAN code");
	}

	/**
	 * Payment method options. cardPayment and wireDeposit further down label related choices under
	 * other keys.
	 */
	public String card() {
		return get("card", "Card");
	}

	public String bankTransfer() {
		return get("bankTransfer", "Bank transfer");
	}

	public String numberAndSeries() {
		return get("numberAndSeries", "Number and series");
	}

	public String identificationDetails() {
		return get("identificationDetails", "Identification data");
	}


	public String accountHolderDetails() {
		return get("accountHolderDetails", "Account holder data");
	}

	public String clientEvaluation() {
		return get("clientEvaluation", "Client evaluation");
	}

	public String mainDetails() {
		return get("mainDetails", "Main details");
	}

	public String automaticAuthentication() {
		return get("automaticAuthentication", "Automatic login");
	}

	public String authenticationCredentialsMsg() {
		return get("authenticationCredentialsMsg", "These are your login credentials");
	}

	public String empoweredPersonsIntroMsg() {
		return get("empoweredPersonsIntroMsg", "Empowered persons to make decisions regarding the account and for the account owner, in relation to Sample Trading Company");
	}

	public String additionalInformation() {
		return get("additionalInformation", "Additional information");
	}

	public String paymentIdentification() {
		return get("paymentIdentification", "Payment identification");
	}

	public String otherSources() {
		return get("otherSources", "Other sources");
	}

	public String foundsSource() {
		return get("foundsSource", "Founds source");
	}

	public String homeOrCompanyAddressAndCountry() {
		return get("homeOrCompanyAddressAndCountry", "Home address/company address and Country");
	}

	public String investmentStatemnt() {
		return get("investmentStatemnt", "Investor's statement regarding investment framing");
	}

	/**
	 * The parenthetical condition is part of the text. Whether a second address is asked for at
	 * all is decided by the form, not here.
	 */
	public String companyAddressMsg() {
		return get("companyAddressMsg", "Company address (if differs from correspondence address)");
	}

	public String residenceAddressMsg() {
		return get("residenceAddressMsg", "Residence address (if differs from home address)");
	}

	public String fiscalNumberOrEquiv() {
		return get("fiscalNumberOrEquiv", "Fiscal number or equivalent");
	}

	/**
	 * Permission-denial text. NotEnoughPrivillages further down covers a similar case and adds a
	 * request to log in again.
	 */
	public String noRightsForActionMsg() {
		return get("noRightsForActionMsg", "You do not have permission for this action!");
	}

	public String modifyAccountDetails() {
		return get("modifyAccountDetails", "Modify account details");
	}

	public String pleaseLoginToMakePaymentMsg() {
		return get("pleaseLoginToMakePaymentMsg", "Please login to make a deposit...");
	}

	/**
	 * The three instrument texts are not in English. The middle one reads as the other two
	 * combined, but it is a separate literal, so editing either of the others leaves it unchanged.
	 */
	public String bvbInstrumentsString() {
		return get("bvbInstrumentsString", "Instrumente financiare listate la BVB");
	}

	public String bvbAndFinancialInstrumentsString() {
		return get("bvbAndFinancialInstrumentsString", "Instrumente financiare derivate (CFD) si instrumente financiare listate la BVB");
	}

	public String financialInstrumentsString() {
		return get("financialInstrumentsString", "Instrumente financiare derivate (CFD)");
	}

	//Account Prefs strings

	public String accountTypeString() {
		// From here the accessors carry a "String" suffix in both method and key. The suffix is
		// part of the key, so 'idSeriesString' ("Series") and 'idSeries' ("ID Series") are
		// unrelated keys with different texts.
		return get("accountTypeString", "Account type");
	}

	public String idSeriesString() {
		return get("idSeriesString", "Series");
	}

	/**
	 * Three keys pass the same text: 'firstIDdocumentString', 'iDdocumentString' and
	 * 'secondIDdocumentString'. Only the key tells them apart when get receives them.
	 */
	public String firstIDdocumentString() {
		return get("firstIDdocumentString", "Identity document");
	}

	public String iDdocumentString() {
		return get("iDdocumentString", "Identity document");
	}

	public String secondIDdocumentString() {
		return get("secondIDdocumentString", "Identity document");
	}

	public String citizenshipString() {
		return get("citizenshipString", "Citizenship");
	}

	/**
	 * As with the identity-document trio, 'idnumberString' and 'secondIDnumberString' share the
	 * text "Number" and differ only in key.
	 */
	public String idnumberString() {
		return get("idnumberString", "Number");
	}
	
	public String secondIDnumberString() {
		return get("secondIDnumberString", "Number");
	}

	public String bankAccNumberString() {
		return get("bankAccNumberString", "Account number");
	}

	public String bankName() {
		return get("bankName", "Bank");
	}

	public String dateOfIssueString() {
		return get("dateOfIssueString", "Date of issue");
	}

	public String expirationDateString() {
		return get("expirationDateString", "Date of expiration");
	}

	public String issuedByString() {
		return get("issuedByString", "Issued by");
	}

	public String placeOfBitrhString() {
		return get("placeOfBitrhString", "Place of birth");
	}

	public String nationalityString() {
		return get("nationalityString", "Nationality");
	}

	public String originCountryString() {
		return get("originCountryString", "Country of origin");
	}

	public String ibanString() {
		return get("ibanString", "IBAN");
	}

	public String realBeneficiaryString() {
		return get("realBeneficiaryString", "Real beneficiary");
	}

	public String publicFunctionString() {
		return get("publicFunctionString", "Public function");
	}

	public String residentPersonString() {
		return get("residentPersonString", "Resident person");
	}

	/**
	 * These person-status labels are plain captions: real beneficiary, public function, resident,
	 * professional client, initiated and politically exposed. The "click here" texts further up
	 * point to explanations of the same terms under other keys.
	 */
	public String proffesionalClientString() {
		return get("proffesionalClientString", "Professional client");
	}

	public String initiatedPersonString() {
		return get("initiatedPersonString", "Initiated person");
	}

	public String politicallyExposedPersonString() {
		return get("politicallyExposedPersonString", "Politically exposed person");
	}

	public String location() {
		return get("location", "Location/City");
	}

	/**
	 * The key says branch or subsidiary, but the text shows only "Branch".
	 */
	public String branchSubsidiaryString() {
		return get("branchSubsidiaryString", "Branch");
	}

	public String personalDetails() {
		return get("personalDetails", "Personal details");
	}

	/**
	 * Identity document types. passport, nationalId and driverLicense further down form a second
	 * set under other keys, with overlapping texts such as "Passport".
	 */
	public String identityCard() {
		return get("identityCard", "ID Card");
	}

	public String internationalPassport() {
		return get("internationalPassport", "Passport");
	}

	public String identityBuletin() {
		return get("identityBuletin", "Identity bulletin");
	}
	
	public String legalInformation() {
		return get("legalInformation", "Legal information");
	}
	
	/**
	 * The 'Adv' suffix keeps these keys apart from 'no', which returns "No." with a period further
	 * down; 'noAdv' gives "No" without it.
	 */
	public String yesAdv() {
		return get("yesAdv", "Yes");
	}
	
	public String noAdv() {
		return get("noAdv", "No");
	}
	
	public String passportData() {
		return get("passportData", "Passport data");
	}
	
	public String validateAccount() {
		return get("validateAccount", "Validate account");
	}
	
	//Profile docs
	
	public String size() {
		// A bare label with no unit. The size value and its unit have to come from whatever shows
		// the file list.
		return get("size", "Size");
	}
	
	public String companyDocuments() {
		return get("companyDocuments", "Company documents");
	}
	
	public String trashedDocuments() {
		return get("trashedDocuments", "Trashed documents");
	}
	
	public String publicDocuments() {
		return get("publicDocuments", "Public documents");
	}
	
	public String uploadDocument() {
		return get("uploadDocument", "Upload document");
	}
	
	public String description() {
		return get("description", "Description");
	}
	
	/**
	 * Editor-mode pair: rich text versus raw HTML. copyPasteHTMLhere below is the hint text for
	 * the HTML mode.
	 */
	public String richTextEdit() {
		return get("richTextEdit", "Rich text edit");
	}
	
	public String htmlEdit() {
		return get("htmlEdit", "HTML edit");
	}
	
	public String copyPasteHTMLhere() {
		return get("copyPasteHTMLhere", "You can copy and paste any text in html/css format...");
	}
	
	public String quickAdd() {
		return get("quickAdd", "Quick add");
	}
	
	public String logo() {
		return get("logo", "Logo");
	}
	
	public String picture() {
		return get("picture", "Picture");
	}
	
	public String userAndPassword() {
		return get("userAndPassword", "User & password");
	}
	
	public String other() {
		return get("other", "Other");
	}
	
	public String country() {
		return get("country", "Country");
	}
	
	/**
	 * The requirement to choose a template is only worded here. The check itself happens outside
	 * this class.
	 */
	public String mustSelectTempleteToGenerateMsg() {
		return get("mustSelectTempleteToGenerateMsg", "You must select a valid template to generate a report!");
	}
	
	/**
	 * The quoted module name inside this text is typed out again rather than taken from myReports.
	 * Renaming that module's label therefore means editing both literals.
	 */
	public String reportWillBeAvailableMsg() {
		return get("reportWillBeAvailableMsg", "The report will be available in a few moments in 'My reports'.");
	}
	
	public String availableReports() {
		return get("availableReports", "Available reports");
	}
	
	public String myReports() {
		return get("myReports", "My reports");
	}
	
	public String reportType() {
		return get("reportType", "Report type");
	}
	
	public String generateReport() {
		return get("generateReport", "Generate report");
	}
	
	public String apply() {
		return get("apply", "Apply");
	}
	
	//Object sharing
	
	public String sharing() {
		// Sharing texts for objects: the section label, an empty-state message and the add action.
		return get("sharing", "Sharing");
	}

	/**
	 * Empty state for an object with no viewers. The ellipsis is part of the literal.
	 */
	public String noViewerAddedMsg() {
		return get("noViewerAddedMsg", "This object is not shared to any other user...");
	}
	
	public String addViewers() {
		return get("addViewers", "Add viewers");
	}
	
	//Todo lists strings
	
	public String accepted() {
		// Task states for the to-do lists: accepted, suspended, started, done, rejected and New.
		// Each is its own key, and no ordering between the states is expressed here.
		return get("accepted", "Accepted");
	}
	
	public String suspended() {
		return get("suspended", "Suspended");
	}
	
	public String started() {
		return get("started", "Started");
	}
	
	public String done() {
		return get("done", "Done");
	}
	
	public String rejected() {
		return get("rejected", "Rejected");
	}
	
	/**
	 * Named New with a capital because new is a reserved word in Java and cannot be a method name.
	 * The key follows the method name, so it is 'New' too.
	 */
	public String New() {
		return get("New", "New");
	}

	/**
	 * Priority scale low / medium / high, labelled by priority below. 'medium' here and 'mediu'
	 * above share the text "Medium".
	 */
	public String low() {
		return get("low", "Low");
	}

	public String medium() {
		return get("medium", "Medium");
	}
	
	public String high() {
		return get("high", "High");
	}

	public String delay() {
		return get("delay", "Delay");
	}

	/**
	 * Assignment filters: assigned to me, supervised by me and unassigned. Each key stands alone,
	 * and none is derived from another.
	 */
	public String assignedToMe() {
		return get("assignedToMe", "Assigned to me");
	}

	public String supervisedByMe() {
		return get("supervisedByMe", "Supervised to me");
	}

	/**
	 * Both keys give the same text. Only the key distinguishes the singular use from the plural
	 * one.
	 */
	public String unassigned() {
		return get("unassigned", "Unassigned");
	}
	
	public String unassignedPlural() {
		return get("unassignedPlural", "Unassigned");
	}
	
	public String emailNotification() {
		return get("emailNotification", "Send email for notification");
	}
	
	/**
	 * Effective start and end are separate from dueDate below: three date labels under three keys.
	 */
	public String effectiveEndDate() {
		return get("effectiveEndDate", "Effective end");
	}
	
	public String effectiveStartDate() {
		return get("effectiveStartDate", "Effective start");
	}

	public String dueDate() {
		return get("dueDate", "Due date");
	}
	
	public String assignedTo() {
		return get("assignedTo", "Assigned to");
	}
	
	public String supervisor() {
		return get("supervisor", "Supervisor");
	}
	
	public String priority() {
		return get("priority", "Priority");
	}
	
	public String filters() {
		return get("filters", "Filters");
	}

	/**
	 * Password-change outcome. The fields it refers to are labelled by currentPassword,
	 * newPassword and confirmPassword.
	 */
	public String yourPasswordHasBeenChangedMsg() {
		return get("yourPasswordHasBeenChangedMsg", "Your password has been succesfully updated");
	}

	public String currentPassword() {
		return get("currentPassword", "Current password");
	}

	/**
	 * The comparison of the two password fields happens in calling code; this accessor only
	 * supplies the text.
	 */
	public String passwordsDoNotMatchMsg() {
		return get("passwordsDoNotMatchMsg", "Passwords do not match!");
	}

	public String confirmPassword() {
		return get("confirmPassword", "Confirm password");
	}

	public String password() {
		return get("password", "Password");
	}

	public String accountCreationEmailDetailsMsg() {
		return get("accountCreationEmailDetailsMsg", "After registration, the username and password will be send to your email address.");
	}

	/**
	 * Demo and real account registration titles. realAccount and demoAccount further down are
	 * shorter labels under other keys.
	 */
	public String registerDemoAccount() {
		return get("registerDemoAccount", "Register demo account");
	}

	public String registerRealAccount() {
		return get("registerRealAccount", "Register real account");
	}

	public String usernameInvalid() {
		return get("usernameInvalid", "Invalid username");
	}

	public String paymentForm() {
		return get("paymentForm", "Payment registration");
	}

	public String amount() {
		return get("amount", "Amount");
	}

	public String yourAccountPrefsHasBeenCreatedMsg() {
		return get("yourAccountPrefsHasBeenCreatedMsg", "Your account has been succesfully created!");
	}

	public String exEmployees() {
		return get("exEmployees", "Ex employees");
	}
	
	/**
	 * The capitalised keys here (ConfirmEmail, Years, Days, Months, Weeks) differ from any
	 * lowercase key by case alone, which Java string comparison treats as different.
	 */
	public String ConfirmEmail() {
		return get("ConfirmEmail", "Confirm email");
	}

	/**
	 * Plural duration units. Year, Month and day elsewhere are singular labels under separate
	 * keys.
	 */
	public String Years() {
		return get("Years", "Years");
	}

	public String Days() {
		return get("Days", "Days");
	}

	public String Months() {
		return get("Months", "Months");
	}

	public String Weeks() {
		return get("Weeks", "Weeks");
	}
	
	public String PJR() {
		return get("PJR", "C.A, T, J");
	}
	
	public String codes() {
		return get("codes", "Codes");
	}
	
	/**
	 * The examples in parentheses are sample keywords inside the text only; they do not feed any
	 * search.
	 */
	public String searchContactsOnMapByKeywords() {
		return get("searchContactsOnMapByKeywords", "Now search for contacts by your desired keywords (ie. ltd, cabinet, lawyer).");
	}
	
	/**
	 * The radii 250 and 500 m are fixed in the text only. Nothing here links them to the radius a
	 * search really uses, so a change of radius elsewhere leaves this message stating the old
	 * values.
	 */
	public String contactsMapRadiusSearchMsg() {
		return get("contactsMapRadiusSearchMsg", "Click on the PhoneCodesMap to search for contacts in a 250 or 500m radius.");
	}
	
	public String myDomainContacts() {
		return get("myDomainContacts", "Company contacts");
	}
	
	public String searchLocationOnMap() {
		return get("searchLocationOnMap", "Search address location");
	}
	
	public String searchInRadius() {
		return get("searchInRadius", "Search contacts in selected radius");
	}
	
	public String clearRadius() {
		return get("clearRadius", "Clear radius");
	}
	
	public String clientSupport() {
		return get("clientSupport", "Client support");
	}
	
	public String displayMap() {
		return get("displayMap", "Display Map");
	}
	
	/**
	 * Activity categories: orders, invoices, email offers, meetings and phone contact. Each is a
	 * standalone key with no shared prefix.
	 */
	public String orderIssuing() {
		return get("orderIssuing", "Orders issued");
	}
	
	public String invoiceIssuing() {
		return get("invoiceIssuing", "Invoice activities");
	}
	
	public String emailOffers() {
		return get("emailOffers", "Email offers");
	}
	
	public String meetings() {
		return get("meetings", "Meetings");
	}
	
	public String phoneContact() {
		return get("phoneContact", "Phone contact");
	}
	
	public String date() {
		return get("date", "Date");
	}

	public String hour() {
		return get("hour", "Hour");
	}
	
	/**
	 * The key speaks of creating a report, the text of exporting results. The key is what must
	 * stay unchanged.
	 */
	public String createSearchReport() {
		return get("createSearchReport", "Export query results");
	}
	
	//Contact search strings
	
	public String publicContacts() {
		// 'publicContacts' here and 'PublicContacts' further down both give "Public contacts".
		// They differ only in the case of the key's first letter, so get receives two distinct
		// keys.
		return get("publicContacts", "Public contacts");
	}
	
	/**
	 * Confirmation shown before a duplicate contact is created. createDuplicate below is the
	 * button text.
	 */
	public String duplicateContactContinueMsg() {
		return get("duplicateContactContinueMsg", "This action will create a duplicate, not taken contact. Continue?");
	}
	
	public String createDuplicate() {
		return get("createDuplicate", "Create duplicate");
	}
	
	/**
	 * Same text as Loading further down, but under a different key.
	 */
	public String loadingOrPleaseWait() { 
		return get("loadingOrPleaseWait", "Loading...");
	}
	
	public String theme() {
		return get("theme", "Theme");
	}

	/**
	 * Confirmation for releasing an agent's contacts. setContactsAsNotTaken below is the action
	 * label, and neither text is built from the other.
	 */
	public String releaseContactsForThisAgent() {
		return get("releaseContactsForThisAgent", "This action will release contacts for this agent");
	}

	public String setContactsAsNotTaken() {
		return get("setContactsAsNotTaken", "Release contacts for selected agent");
	}

	public String inactivePermisionInDomainMsg() {
		return get("inactivePermisionInDomainMsg", "This module cannot be accessed because it is not active!");
	}

	public String setActive() {
		return get("setActive", "Set active");
	}

	public String active() {
		return get("active", "Active");
	}

	public String activeModules() {
		return get("activeModules", "Active modules");
	}

	/**
	 * States that module changes take effect after the next reload. Nothing here triggers that
	 * reload.
	 */
	public String updateModuleVisibilitySettingsMsg() {
		return get("updateModuleVisibilitySettingsMsg",
				"Changes to module settings will be visible to users after the next application reload.");
	}

	public String moduleVisibilitySettings() {
		return get("moduleVisibilitySettings", "Modules visibility settings");
	}

	/**
	 * Like grantable and setGrantable further down, these visibility texts start lowercase.
	 */
	public String setVisible() {
		return get("setVisible", "set visible");
	}

	public String visible() {
		return get("visible", "visible");
	}

	public String permissions() {
		return get("permissions", "Permissions");
	}
	
	/**
	 * Says a reload is needed for language changes. This class returns a text on each call, but it
	 * has no way to refresh texts a screen has already shown.
	 */
	public String reloadAppToEnablePrefsMsg() {
		return get("reloadAppToEnablePrefsMsg", "You must reload the application page for language changes to take effect." );
	}
	
	public String addStar() {
		return get("addStar", "Add star");
	}
	
	public String removeStar() {
		return get("removeStar", "Remove star");
	}
	
	/**
	 * A fragment that the query follows, e.g. this text plus " 'tax'". The query itself is not
	 * part of the literal.
	 */
	public String searchResultsFor() {
		return get("searchResultsFor", "Search results for");
	}
	
	public String jobsAtEbas() {
		return get("jobsAtEbas", "Acme Jobs");
	}

	/**
	 * Key 'newFeatures' carries the short text "New!".
	 */
	public String newFeatures() {
		return get("newFeatures", "New!");
	}

	/**
	 * From here a run of keys start with a capital letter: Delete, MoreActions, SetLabel, Reload,
	 * Refresh, RemoveLabel. The case is part of each key.
	 */
	public String Delete() {
		return get("Delete", "Delete");
	}
	
	public String MoreActions() {
		return get("MoreActions", "More actions...");
	}
	
	public String SetLabel() {
		return get("SetLabel", "Set label...");
	}
	
	/**
	 * Pager texts: first, previous, next and last. next_short further down gives the same "Next"
	 * under another key.
	 */
	public String first() {
		return get("first", "First");
	}
	
	public String previous() {
		return get("previous", "Previous");
	}
	
	public String Reload() {
		return get("Reload", "Reload");
	}	
	
	public String Refresh() {
		return get("Refresh", "Refresh");
	}	

	public String RemoveLabel() {
		return get("RemoveLabel", "Remove label");
	}	

	public String last() {
		return get("last", "last");
	}
	
	public String next() {
		return get("next", "Next");
	}
	
	/**
	 * Selection-menu texts: select, All, None, Starred, Unstarred.
	 */
	public String select() {
		return get("select", "Select");
	}
	
	public String All() {
		return get("All", "All");
	}
	
	public String None() {
		return get("None", "None");
	}

	public String Starred() {
		return get("Starred", "Starred");
	}

	public String Unstarred() {
		return get("Unstarred", "Unstarred");
	}

	/**
	 * Both texts are lowercase fragments that fit between numbers, e.g. "page 2 of 5" built by the
	 * caller from page(), a number, of() and a total.
	 */
	public String page() {
		return get("page", "page");
	}

	public String of() {
		return get("of", "of");
	}
	
	public String noDataWasSent() {
		return get("noDataWasSent", "No data received!");
	}

	public String noResultsFound() {
		return get("noResultsFound", "No results.");
	}

	public String notLoggedIn() {
		return get("notLoggedIn", "Not logged in!");
	}
	
	/**
	 * 'more' and 'More' are two keys that differ only by case, with texts that differ the same
	 * way.
	 */
	public String more() {
		return get("more", "more");
	}

	public String More() {
		return get("More", "More");
	}
	
	public String Less() {
		return get("Less", "Less");
	}
	
	public String Search() {
		return get("Search", "Search");
	}
	
	/**
	 * Advanced search and hide options form a show/hide pair of labels under separate keys.
	 */
	public String AdvancedSearch() {
		return get("AdvancedSearch", "Advanced search");
	}
	
	public String HideOptions() {
		return get("HideOptions", "Hide options");
	}
	
	/**
	 * The text says "all words" and ends with an ellipsis. allWordsInExactOrder and
	 * allWordsInAnyOrder below are lowercase qualifiers without those words.
	 */
	public String SearchEntriesThatContain() {
		return get("SearchEntriesThatContain", "Search entries that contain all words...");
	}
	
	public String DynamicSearch() {
		return get("DynamicSearch", "Dynamic search");
	}

	public String Labels() {
		return get("Labels", "Labels");
	}

	public String BackToTable() {
		return get("BackToTable", "Back to table");
	}

	public String NewLabel() {
		return get("NewLabel", "New label");
	}

	public String Create() {
		return get("Create", "Create");
	}

	public String Cancel() {
		return get("Cancel", "Cancel");
	}

	public String EditLabels() {
		return get("EditLabels", "Edit labels");
	}

	/**
	 * Lowercase 'add' and capitalised 'Add' are separate keys whose texts differ only in case.
	 * 'remove' is capitalised, while 'rename' and 'add' are not.
	 */
	public String remove() {
		return get("remove", "Remove");
	}

	public String rename() {
		return get("rename", "rename");
	}

	public String add() {
		return get("add", "add");
	}

	public String Add() {
		return get("Add", "Add");
	}

	public String allWordsInExactOrder() {
		return get("allWordsInExactOrder", "in exact order");
	}

	public String allWordsInAnyOrder() {
		return get("allWordsInAnyOrder", "in any order");
	}

	/**
	 * Describes what an empty search box does. The behaviour itself is implemented by the search
	 * code, not here.
	 */
	public String IfTexboxEmptyRetrieveAll() {
		return get("IfTexboxEmptyRetrieveAll", "If the search box is empty, it will retrieve all entries");
	}

	public String IfCheckedExecutionAtOptionChange() {
		return get("IfCheckedExecutionAtOptionChange", "If checked, search will be executed when some options have changed.");
	}

	public String UseTextFromSearchbox() {
		return get("UseTextFromSearchbox", "Use text from searchbox");
	}

	/**
	 * Key 'OfficialMonitor' returns "Official Documents"; the key and the text share no words.
	 */
	public String OfficialMonitor() {
		return get("OfficialMonitor", "Official Documents");
	}

	public String Jurisprudence() {
		return get("Jurisprudence", "Jurisprudence");
	}

	public String Admin() {
		return get("Admin", "Admin");
	}

	public String AddNewSearch() {
		return get("AddNewSearch", "Add a new search");
	}

	/**
	 * 'MyResults' returns "All documents", the same text as allPublications and allDocuments
	 * further down, each under its own key.
	 */
	public String MyResults() {
		return get("MyResults", "All documents");
	}

	public String MySearches() {
		return get("MySearches", "My Searches");
	}

	public String AddSearchEntry() {
		return get("AddSearchEntry", "Add a new search entry");
	}

	public String TextToSearch() {
		return get("TextToSearch", "Text to search");
	}

	public String StartDate() {
		return get("StartDate", "Start date");
	}

	public String EndDate() {
		return get("EndDate", "End date");
	}

	/**
	 * The parenthesised details (automatic, every day, until the end date) are part of the
	 * literal. No schedule is set here.
	 */
	public String activeSearchMessage() {
		return get("activeSearchMessage", "active search (automatic, every day, to the specified end date)");
	}

	public String AddSearch() {
		return get("AddSearch", "Add search");
	}

	public String EditSearchEntry() {
		return get("EditSearchEntry", "Edit search entry");
	}

	public String Save() {
		return get("Save", "Save");
	}

	/**
	 * User-management labels: add, edit and add-new are three separate keys with three separate
	 * texts.
	 */
	public String AddUser() {
		return get("AddUser", "Add user");
	}

	public String EditUser() {
		return get("EditUser", "Edit user");
	}

	public String AddNewUser() {
		return get("AddNewUser", "Add a new user");
	}

	public String AllUsers() {
		return get("AllUsers", "All users");
	}

	public String GuestWithEmail() {
		return get("GuestWithEmail", "Guest with email");
	}

	public String Payers() {
		return get("Payers", "Payers");
	}	

	public String Fullname() {
		return get("Fullname", "Fullname");
	}		

	public String Email() {
		return get("Email", "E-mail");
	}		

	public String MakeAdmin() {
		return get("MakeAdmin", "Make admin");
	}		

	/**
	 * Error text paired with RefreshPage below, which labels the action a user can take next.
	 */
	public String ErrorReceivingResp() {
		return get("ErrorReceivingResp", "Error receiving response from server...");
	}		

	public String RefreshPage() {
		return get("RefreshPage", "Refresh page");
	}		

	public String Loading() {
		return get("Loading", "Loading...");
	}		

	public String Edit() {
		return get("Edit", "Edit");
	}		

	public String SignOut() {
		return get("SignOut", "Sign out");
	}		

	public String SignIn() {
		return get("SignIn", "Sign in");
	}

	public String HelpMenuItem() {
		return get("HelpMenuItem", "Help");
	}		

	/**
	 * Insert and update outcomes, each a separate key. DeleteSuccessful further down completes the
	 * set.
	 */
	public String InsertSuccessful() {
		return get("InsertSuccessful", "Insert successful");
	}

	public String UpdateSuccessful() {
		return get("UpdateSuccessful", "Update successful");
	}	

	public String RegisteredUser() {
		return get("RegisteredUser", "Registered user");
	}	

	public String CannotExecuteOperation() {
		return get("CannotExecuteOperation", "Operation could not be completed");
	}	

	public String NormalUser() {
		return get("NormalUser", "Normal");
	}	

	public String NotRegisterd() {
		return get("NotRegisterd", "Not registerd");
	}	

	public String Registered() {
		return get("Registered", "Registered");
	}

	public String SearchEntry() {
		return get("SearchEntry", "Search entry");
	}	

	/**
	 * Input-check messages for dates, selection and empty text boxes. The checks themselves are
	 * made by the callers.
	 */
	public String DatesMustBeValid() {
		return get("DatesMustBeValid", "Dates must have a valid value");
	}	

	public String NoEntriesSelected() {
		return get("NoEntriesSelected", "No entries selected");
	}	

	public String TextBoxesMustBeFilled() {
		return get("TextBoxesMustBeFilled", "Textboxes must not be empty!");
	}	

	public String DeleteSuccessful() {
		return get("DeleteSuccessful", "Delete successful");
	}

	/**
	 * Partial-failure text for bulk deletion, alongside DeleteSuccessful and the confirmation
	 * AreYouSureDelete.
	 */
	public String SomeEntriesNotDeleted() {
		return get("SomeEntriesNotDeleted", "Some entries could not be deleted!");
	}	

	public String AreYouSureDelete() {
		return get("AreYouSureDelete", "Are you sure you want to delete these entries?");
	}	

	public String searching() {
		return get("searching", "searching...");
	}	

	/**
	 * Ends with a colon, so it introduces a list of characters that the caller shows after it.
	 */
	public String clickOnChar() {
		return get("clickOnChar", "Click on the character you want to insert:");
	}	

	public String SpecialChars() {
		return get("SpecialChars", "Special Characters");
	}	

	public String Hide() {
		return get("Hide", "Hide");
	}	

	/**
	 * 'MustBeRegisteredForMoreFunc' and 'MustBeRegisteredForCompleteSearches' carry nearly
	 * identical texts under two keys; the second starts with "You".
	 */
	public String MustBeRegisteredForMoreFunc() {
		return get("MustBeRegisteredForMoreFunc", "Must be registered to use all of the application's functions!");
	}	

	/**
	 * Login-required texts for saving here and for downloading further down, each under its own
	 * key.
	 */
	public String mustBeAuthenifiedForSavingMsg() {
		return get("mustBeAuthenifiedForSavingMsg", "To save your data you must be logged in!");
	}

	public String MustBeRegisteredForCompleteSearches() {
		return get("MustBeRegisteredForCompleteSearches", "You must be registered to use all of the application's functions!");
	}	

	public String mustBeAuthenifiedForDownloadMsg() {
		return get("mustBeAuthenifiedForDownloadMsg", "To download files you must be logged in!");
	}

	public String Options() {
		return get("Options", "Options");
	}

	public String RedefineSearchIfNoMatch() {
		return get("RedefineSearchIfNoMatch", "If no match is found, you may want to redefine your search!");
	}

	public String ReloadDocIfWainting() {
		return get("ReloadDocIfWainting", "If loading the document takes too long, you can try to reload the document");
	}

	public String Hints() {
		return get("Hints", "Hints");
	}

	public String Close() {
		return get("Close", "Close");
	}

	public String SearchForDocuments() {
		return get("SearchForDocuments", "Enter text in the textbox and search for documents!");
	}

	/**
	 * Order form: OrderFormular labels the form and SendOrder its button. The field labels follow.
	 */
	public String OrderFormular() {
		return get("OrderFormular", "Order Form");
	}

	public String SendOrder() {
		return get("SendOrder", "Send order");
	}

	public String ClickHereToRegister() {
		return get("ClickHereToRegister", "Click here to register!");
	}

	public String PID() {
		return get("PID", "PID");
	}

	public String Address() {
		return get("Address", "Address");
	}

	public String Phone() {		
		return get("Phone", "Phone no.");
	}

	public String RepresentativePhone() {
		return get("RepresentativePhone", "Reprezentative's phone nr.");
	}

	public String EMailList() {
		return get("EMailList", "E-mails list");
	}

	public String ContractDuration() {
		return get("ContractDuration", "Contract duration");
	}

	public String AgentID() {
		return get("AgentID", "'Agent's ID");
	}

	public String RepresentativeFullname() {
		return get("RepresentativeFullname", "Representative's full name");
	}

	public String PaymentMode() {
		return get("PaymentMode", "Payment mode");
	}

	/**
	 * Payment frequencies in lowercase (monthly, quarterly, halfyearly, yearly), labelled by
	 * PaymentMode above.
	 */
	public String monthly() {
		return get("monthly", "monthly");
	}

	public String quarterly() {
		return get("quarterly", "quarterly");
	}

	public String halfyearly() {
		return get("halfyearly", "halfyearly");
	}

	public String yearly() {
		return get("yearly", "yearly");
	}

	/**
	 * Count label for accounts. someAccountsMayNotBeValid below starts lowercase, so it reads as a
	 * note added after something else.
	 */
	public String NrOfAccounts() {
		return get("NrOfAccounts", "No. of accounts");
	}

	public String someAccountsMayNotBeValid() {
		return get("someAccountsMayNotBeValid", "some accounts may be invalid!");
	}

	public String AreYouSureSendForm() {
		return get("AreYouSureSendForm", "Are you sure you want to send order?");
	}

	public String Documents() {
		return get("Documents", "Documents");
	}

	public String Orders() {
		return get("Orders", "Orders");
	}

	public String AllOrders() {
		return get("AllOrders", "All orders");
	}

	/**
	 * The hint is only text. Whether the search handles diacritical marks is up to the search
	 * code.
	 */
	public String UseSpecialChars() {
		return get("UseSpecialChars", "Use special characters (diacritical marks) when searching!");
	}

	public String NotEnoughPrivillages() {
		return get("NotEnoughPrivillages", "You do not have enough privillages for the requested action. Please login again.");
	}

	public String LearnMore() {
		return get("LearnMore", "Learn more");
	}

	public String Contacts() {
		return get("Contacts", "Contacts");
	}

	public String MORomania() {
		return get("MORomania", "OM Romania");
	}

	public String MORepMoldova() {
		return get("MORepMoldova", "OM Moldavia Rep.");
	}

	public String OJEU() {
		return get("OJEU", "OJ European Union");
	}

	public String BPIRO() {
		return get("BPIRO", "BPI Romania");
	}

	/**
	 * A fragment that a source name follows; the name is not part of the literal.
	 */
	public String SearchingIn() {
		return get("SearchingIn", "Searching in");
	}
	
	public String hideMenu() {
		return get("hideMenu", "Hide menu");
	}
	
	public String entryDoesNotExist() {
		return get("entryDoesNotExist", "Requested entry does not exist");
	}
	
	public String documentDoesNotExist() {
		return get("documentDoesNotExist", "Requested document does not exist!");
	}

	/**
	 * The text stops after "We recommend", so it reads as complete only when the caller appends
	 * something after it.
	 */
	public String useOtherBrowserMessage() {
		return get("useOtherBrowserMessage", "You are currently using Internet Explorer! We recommend");
	}

	public String Payer() {
		return get("Payer", "Payer");
	}

	/**
	 * Document filters by year, month and part. Each has a label (Year, Month, Part) and an "any"
	 * option (anyYear, anyMonth, anyPart).
	 */
	public String documentsFromYear() {
		return get("documentsFromYear", "Documents from year");
	}

	public String documentsContainingPart() {
		return get("documentsContainingPart", "Documents containing part");
	}

	public String documentsFromMonth() {
		return get("documentsFromMonth", "Documents from month");
	}

	public String Year() {
		return get("Year", "Year");
	}

	public String Part() {
		return get("Part", "Part");	
	}

	public String Month() {
		return get("Month", "Month");
	}

	/**
	 * 'allFem' gives lowercase "all", separate from 'All' ("All") above. Only the key tells them
	 * apart.
	 */
	public String allFem() {
		return get("allFem", "all");
	}

	public String anyYear() {
		return get("anyYear", "any year");
	}

	public String anyMonth() {
		return get("anyMonth", "any month");
	}

	public String anyPart() {
		return get("anyPart", "any part");
	}
	
	/**
	 * Timeout text for a slow search. sessionExpiredOrModifiedMsg below covers a different
	 * failure, and neither decides when it is shown.
	 */
	public String searchTimeTooLongMsg() {
		return get("searchTimeTooLongMsg", "Retrieving results is taking to long. Please try again...");
	}
	
	public String sessionExpiredOrModifiedMsg() {
		return get("sessionExpiredOrModifiedMsg", "Your session has expired or has been updated. A new login may be needed.");
	}	
	
	public String EditContact() {
		return get("EditContact", "Edit contact");
	}
	
	public String AddContact() {
		return get("AddContact", "Add contact");
	}

	public String AddNewContact() {
		return get("AddNewContact", "Add a new contact");
	}

	public String name() {
		return get("name", "Name");
	}

	/**
	 * 'established' gives "Established year", while 'establishmentYear' further down gives
	 * "Founded". These are two keys for the same kind of value.
	 */
	public String established() {
		return get("established", "Established year");
	}

	public String jointStock() {
		return get("jointStock", "Joint stock");
	}

	public String nrEmployees() {
		return get("nrEmployees", "No. of employees");
	}

	public String weblink() {
		return get("weblink", "Web link");
	}

	public String ISO() {
		return get("ISO", "ISO");
	}

	public String dailySchedule() {
		return get("dailySchedule", "Daily schedule");
	}

	public String tradeRegister() {
		return get("tradeRegister", "Trade register");
	}

	public String fax() {
		return get("fax", "Fax");
	}
	
	public String businessTurnover() {
		return get("businessTurnover", "Business turnover");
	}

	public String activities() {
		return get("activities", "Activities");
	}

	public String generalInfo() {
		return get("generalInfo", "General information");
	}

	public String street() {
		return get("street", "Street");
	}

	/**
	 * Method and key 'no' give "No." with a period, the abbreviation used next to a street name.
	 * noAdv, which gives "No", is a different key.
	 */
	public String no() {
		return get("no", "No.");
	}

	public String city() {
		return get("city", "City");
	}

	/**
	 * Key 'district' returns "County".
	 */
	public String district() {
		return get("district", "County");
	}

	public String sector() {
		return get("sector", "Sector");
	}
	
	public String postalCode() {
		return get("postalCode", "Postal code");
	}
	
	/**
	 * Column and section labels for the last-searches view: Text, Ip, Lastsearch and NoOfSearches
	 * follow below.
	 */
	public String lastSearches() {
		return get("lastSearches", "Last searches");
	}
	
	public String Text() {
		return get("Text", "Text");
	}
	
	public String Ip() {
		return get("Ip", "IP");
	}
	
	public String Lastsearch() {
		return get("Lastsearch", "Last search");
	}
	
	public String NoOfSearches() {
		return get("NoOfSearches", "No. of searches");
	}
	
	public String backTo() {
		return get("backTo", "Back to");
	}
	
	public String unableToGetEntries() {
		return get("unableToGetEntries", "Your request could not be completed. Please retry");
	}
	
	public String searchResults() {
		return get("searchResults", "search results");
	}
	
	public String iePopupMessage() {
		return get("iePopupMessage", "When openning a document for the first time, a message may apear to allow popups. This is required to display the selected document");
	}
	
	public String MyAccount() {
		return get("MyAccount", "My account");
	}
	
	/**
	 * Title abbreviations, each with its period inside the literal.
	 */
	public String titleMister() {
		return get("titleMister", "Mr.");
	}
	
	public String titleMissis() {
		return get("titleMissis", "Mrs.");
	}

	public String titleMiss() {
		return get("titleMiss", "Miss.");
	}

	public String titleDoctor() {
		return get("titleDoctor", "Dr.");
	}

	/**
	 * Company-type abbreviations. Several keys and texts differ (typeAIP gives "AI", typeIPURl
	 * gives "IS"), so the key cannot be read off the visible text.
	 */
	public String typeLTD() {
		return get("typeLTD", "LTD");
	}

	public String typeCO() {
		return get("typeCO", "CO");
	}

	public String typeLLC() {
		return get("typeLLC", "LLC");
	}

	public String typeAA() {
		return get("typeAA", "AA");
	}
	
	public String typeAIP() {
		return get("typeAIP", "AI");
	}

	public String typeIIP() {
		return get("typeIIP", "IIP");
	}
	
	public String typeLTDP() {
		return get("typeLTDP", "LTDP");
	}

	public String typePublicInstitution() {
		return get("typePublicInstitution", "Public institution");
	}

	public String notes() {
		return get("notes", "Notes");
	}

	public String firstName() {
		return get("firstName", "First name");
	}
	
	public String lastName() {
		return get("lastName", "Last name");
	}

	/**
	 * 'pid' here and 'PID' further up differ only by case, and both give "PID".
	 */
	public String pid() {
		return get("pid", "PID");
	}

	public String title() {
		return get("title", "Title");
	}

	public String fid() {
		return get("fid", "FID");
	}
	
	public String companyType() {
		return get("companyType", "Company type");
	}

	/**
	 * 'isprivate', 'privateContact' and the later 'Private' are three separate keys for privacy
	 * wording.
	 */
	public String isprivate() {
		return get("isprivate", "Private");
	}
	
	public String privateContact() {
		return get("privateContact", "Private contact");
	}
	
	public String lastActivity() {
		return get("lastActivity", "Last activity");
	}

	public String noSearches() {
		return get("noSearches", "No searches");
	}
	
	public String noActivity() {
		return get("noActivity", "No activity");
	}

	public String OJTED() {
		return get("OJTED", "Public tenders EU-RO");
	}

	public String CB() {
		return get("CB", "Central Bank");
	}

	public String STT() {
		return get("STT", "Official Statistics");
	}

	/**
	 * Phone-number kinds. The two fax kinds combine fax with home or work in their own literals
	 * rather than reusing home() or work().
	 */
	public String home() {
		return get("home", "Home");
	}

	public String work() {
		return get("work", "Work");
	}

	public String voip() {
		return get("voip", "VoIP");
	}

	public String mobile() {
		return get("mobile", "Mobile");
	}

	public String primary() {
		return get("primary", "Primary");
	}

	public String faxFromHome() {
		return get("faxFromHome", "Fax from home");
	}

	public String faxFromWork() {
		return get("faxFromWork", "Fax from work");
	}

	/**
	 * Permission labels for the user and for modules, under separate keys.
	 */
	public String currentUserRights() {
		return get("currentUserRights", "User's current permissions");
	}
	
	public String moduleRights() {
		return get("moduleRights", "User's current module permissions");
	}

	/**
	 * Starts lowercase, like the visibility pair further up.
	 */
	public String grantable() {
		return get("grantable", "grantable");
	}

	public String setGrantable() {
		return get("setGrantable", "set grantable");
	}

	public String myAccountInfoMessage() {
		return get("myAccountInfoMessage", "Here you can view your latest searches.");
	}

	public String MyContacts() {
		return get("MyContacts", "My contacts");
	}

	/**
	 * Key 'AllContacts' returns "All clients", while MyContacts returns "My contacts".
	 */
	public String AllContacts() {
		return get("AllContacts", "All clients");
	}

	public String PublicContacts() {
		return get("PublicContacts", "Public contacts");
	}

	/**
	 * Warns that the chosen action needs exactly one selected entry. Counting the selection is up
	 * to the caller.
	 */
	public String actionAppliesForOneEntryOnly() {
		return get("actionAppliesForOneEntryOnly", "The selected action applies only for one selection");
	}

	public String makeOrder() {
		return get("makeOrder", "Make order");
	}

	public String generateInvoice() {
		return get("generateInvoice", "Generate invoice");
	}

	/**
	 * One of three keys around the same rule, together with contactMustBeAttachedMsg and
	 * orderMustHaveContactAttached further down. Each has its own wording.
	 */
	public String contactNotAttachedToOrderMsg() {
		return get("contactNotAttachedToOrderMsg", "This order does not have a contact attached.");
	}

	public String or() {
		return get("or", "or");
	}

	public String attachContact() {
		return get("attachContact", "Attach contact");
	}

	public String attachedContact() {
		return get("attachedContact", "Attached contact");
	}

	public String changeContact() {
		return get("changeContact", "Change contact");
	}

	public String searchAndSelectObjectsMsg() {
		return get("searchAndSelectObjectsMsg", "Search the needed objects and then click on them for selection");
	}

	public String SaveModifications() {
		return get("SaveModifications", "Save modifications");
	}

	/**
	 * The confirmation says saved data cannot be changed. This class does not enforce that.
	 */
	public String AreYouSureSaveFormMsg() {
		return get("AreYouSureSaveFormMsg", "Please confirm save. Once saved, the information cannot be changed!");
	}

	public String genericFailureMsg() {
		return get("genericFailureMsg", "Requested action could not be completed. Please try again or refresh the page.");
	}

	public String clientsOrder() {
		return get("clientsOrder", "Clients Orders");
	}

	public String agentsOrder() {
		return get("agentsOrder", "Agents Orders");
	}

	public String invoices() {
		return get("invoices", "Invoices");
	}

	public String typeIPURl() {
		return get("typeIPURl", "IS");
	}

	public String NewOrder() {
		return get("NewOrder", "New order");
	}

	public String viewInvoice() {
		return get("viewInvoice", "View invoice");
	}

	public String EditOrder() {
		return get("EditOrder", "Edit order");
	}

	public String contactMustBeAttachedMsg() {
		return get("contactMustBeAttachedMsg", "A contact must be attached before sending the order");
	}

	/**
	 * Override action and its confirmation. The confirmation warns that every field is
	 * overwritten; the overwrite itself happens elsewhere.
	 */
	public String overrideCompleteForm() {
		return get("overrideCompleteForm", "override/complete form");
	}

	public String fieldOverrideConfirmMsg() {
		return get("fieldOverrideConfirmMsg", "This action will override all fields in the form! Continue ?");
	}

	public String Order() {
		return get("Order", "Order");
	}

	public String createContactLP() {
		return get("createContactLP", "Create legal person");
	}

	public String createContactIP() {
		return get("createContactIP", "Create individual");
	}

	public String cannotCreateContactIfAttachedMsg() {
		return get("cannotCreateContactIfAttachedMsg", "Cannot create contact on an order with one already attached!");
	}

	public String owner() {
		return get("owner", "Owner");
	}

	public String viewProfile() {
		return get("viewProfile", "view profile");
	}

	public String searchSuggestions() {
		return get("searchSuggestions", "Search suggestions");
	}

	public String BOPI() {
		return get("BOPI", "BOPI-OSIM");
	}

	/**
	 * Both texts end with a colon, so a type name follows them.
	 */
	public String EditPublicationsTypeEntry() {
		return get("EditPublicationsTypeEntry", "Edit publications type:");
	}

	public String AddPublicationsTypeEntry() {
		return get("AddPublicationsTypeEntry", "Add publications type:");
	}

	public String PublicationsTypeName() {
		return get("PublicationsTypeName", "Name");
	}

	public String PublicationsSubtypeName() {
		return get("PublicationsSubtypeName", "Subtype");
	}

	public String findPostalCodeAddress() {
		return get("findPostalCodeAddress", "Find postal code / address");
	}

	public String orderNoGmail() {
		return get("orderNoGmail", "You don't have an email address");
	}

	public String createAccount() {
		return get("createAccount", "Create account");
	}

	public String createAccountWhenInvoiceGeneratedMsg() {
		return get("createAccountWhenInvoiceGeneratedMsg", "Do you want to create user account ?");
	}

	public String Show() {
		return get("Show", "Show");
	}

	public String thousands() {
		return get("thousands", "thousands");
	}

	public String clickStarToMark() {
		return get("clickStarToMark", "Click on the star to mark this object!");
	}

	public String ANC() {
		return get("ANC", "ANC");
	}
	
	/**
	 * Field-validation texts for email format, empty fields, integers, any number, and input
	 * outside the suggestions. Each only words a check made elsewhere.
	 */
	public String emailFieldValidationMsg() {
		return get("emailFieldValidationMsg", "Field must have a valid email format!");
	}
	
	public String emptyFieldsWarningMsg() {
		return get("emptyFieldsWarningMsg", "This filed cannot be empty!");
	}
	
	public String fieldMustHaveIntValueMsg() {
		return get("fieldMustHaveIntValueMsg", "Field must contain an integer value!");
	}
	
	public String fieldMustHaveFloatValueMsg() {
		return get("fieldMustHaveFloatValueMsg", "Field must contain a number value!");
	}
	
	public String textNotInTheGivenSuggestionsMsg() {
		return get("textNotInTheGivenSuggestionsMsg", "Warning! The input text doesn't exist in the given suggestions!");
	}
	
	/**
	 * Autosave states: autosaved, autosaving, and autosaveFailure further down.
	 */
	public String autosaved() {
		return get("autosaved", "Autosaved");
	}

	public String autosaving() {
		return get("autosaving", "Autosaving");
	}

	public String modifyAll() {
		return get("modifyAll", "Modify all");
	}

	public String undoAll() {
		return get("undoAll", "Undo all");
	}

	public String changesUndone() {
		return get("changesUndone", "Changes have been undone");
	}

	/**
	 * Confirmation before reverting all changes. changesUndone above reports the result
	 * afterwards.
	 */
	public String AreYouSureUndoAllChanges() {
		return get("AreYouSureUndoAllChanges", "All changes will be reverted. Are you sure you want to continue ?");
	}

	/**
	 * Group-management texts: add, edit, singular and plural labels, and parent selection.
	 */
	public String addGroup() {
		return get("addGroup", "Add group");
	}

	public String editGroup() {
		return get("editGroup", "Edit group");
	}

	public String group() {
		return get("group", "Group");
	}

	public String groups() {
		return get("groups", "Groups");
	}

	public String selectParentGroup() {
		return get("selectParentGroup", "Select parent group");
	}

	public String parentGroup() {
		return get("parentGroup", "Parent group");
	}

	public String thisGroupHasNoParentMsg() {
		return get("thisGroupHasNoParentMsg", "This group has no parent.");
	}

	public String thisUserHasNoGroupMsg() {
		return get("thisUserHasNoGroupMsg", "This user does not belong to any group.");
	}

	public String selectGroup() {
		return get("selectGroup", "Select group.");
	}

	public String viewSubgroupsInTable() {
		return get("viewSubgroupsInTable", "View subgroups");
	}

	public String addImage() {
		return get("addImage", "Add image");
	}

	public String setImage() {
		return get("setImage", "Set image");
	}

	/**
	 * Upload hint. imageUploadedTooLargeMsg below and fileUploadedTooLargeMsg further down are the
	 * image and file versions of the size warning.
	 */
	public String clickBellowToUploadMsg() {
		return get("clickBellowToUploadMsg", "Click bellow on textbox/button to choose file");
	}

	public String imageUploadedTooLargeMsg() {
		return get("imageUploadedTooLargeMsg", "The image uploaded is too large!");
	}

	public String searchIn() {
		return get("searchIn", "Search in");
	}

	/**
	 * Pet-module texts run from here to animalSpecies and share no common key prefix.
	 */
	public String pets() {
		return get("pets", "Pets");
	}

	public String petsOwners() {
		return get("petsOwners", "Pets owners");
	}

	public String addPet() {
		return get("addPet", "Add pet");
	}

	public String allPets() {
		return get("allPets", "All pets");
	}

	public String animalType() {
		return get("animalType", "Animal type");
	}

	public String race() {
		return get("race", "Race");
	}

	public String birthDate() {
		return get("birthDate", "Birth date");
	}

	public String addPetOwner() {
		return get("addPetOwner", "Add pet owner");
	}

	public String allPetsOwners() {
		return get("allPetsOwners", "All pets owners");
	}
	
	public String createdBy() {
		return get("createdBy", "Created by");
	}
	
	public String birthYear() {
		return get("birthYear", "Birth year");
	}

	public String addTreatment() {
		return get("addTreatment", "Add treatment");
	}

	public String treatmentsTable() {
		return get("treatmentsTable", "Treatments table");
	}

	public String noTreatmentAddedMsg() {
		return get("noTreatmentAddedMsg", "No treatment added...");
	}

	public String type() {
		return get("type", "Type");
	}

	public String vaccine() {
		return get("vaccine", "Vaccine");
	}

	public String treatment() {
		return get("treatment", "Treatment");
	}

	public String usedProduct() {
		return get("usedProduct", "Used product");
	}

	public String selectOwner() {
		return get("selectOwner", "Select owner");
	}
	
	/**
	 * Both texts say an owner must be set before a pet is saved. Enforcing that is outside this
	 * class.
	 */
	public String unableToAddPetWithoutOwnerMsg() {
		return get("unableToAddPetWithoutOwnerMsg", "Cannot add without setting the owner first!");
	}
	
	public String thisPetHasNoOwnerMsg() {
		return get("thisPetHasNoOwnerMsg", "The owner for this pet has not been selected");
	}

	public String animalSpecies() {
		return get("animalSpecies", "Species");
	}	
	
	public String addressesHistory() {
		return get("addressesHistory", "Addresses history");
	}

	public String saveAddress() {
		return get("saveAddress", "Save address");
	}

	public String saveImage() {
		return get("saveImage", "Save image");
	}

	public String viewUsersInTable() {
		return get("viewUsersInTable", "View users");
	}

	/**
	 * Group contents: subgroups and users, with empty-state texts for each.
	 */
	public String subgroups() {
		return get("subgroups", "Subgroups");
	}

	public String groupUsers() {
		return get("groupUsers", "Group users");
	}

	public String noSubgroupsMsg() {
		return get("noSubgroupsMsg", "This group does not have any subgroups");
	}

	public String noGroupUsersMsg() {
		return get("noGroupUsersMsg", "This group does not have any users");
	}

	public String menu() {
		return get("menu", "Menu");
	}

	public String open() {
		return get("open", "Open");
	}

	/**
	 * 'ShowMore' gives "Show more", separate from 'More' and 'more' above.
	 */
	public String ShowMore() {
		return get("ShowMore", "Show more");
	}

	public String others() {
		return get("others", "others");
	}

	/**
	 * 'JSP' gives the same text as 'Jurisprudence' above, under its own key.
	 */
	public String JSP() {
		return get("JSP", "Jurisprudence");
	}

	public String status() {
		return get("status", "Status");
	}

	public String client() {
		return get("client", "Client");
	}

	/**
	 * 'taken' and 'contactsTaken' both give "Taken", and 'notTaken' and 'contactsNotTaken' both
	 * give "Not taken". Each pair is two keys with one text.
	 */
	public String taken() {
		return get("taken", "Taken");
	}

	public String notTaken() {
		return get("notTaken", "Not taken");
	}

	/**
	 * Take and dismiss actions for a contact. dismiss further down also gives "Dismiss" under its
	 * own key.
	 */
	public String takeThisContact() {
		return get("takeThisContact", "Take");
	}

	public String dismissThisContact() {
		return get("dismissThisContact", "Dismiss");
	}

	public String agent() {
		return get("agent", "Agent");
	}

	public String myClients() {
		return get("myClients", "My Clients");
	}

	public String contactsNotTaken() {
		return get("contactsNotTaken", "Not taken");
	}

	public String setStatusClient() {
		return get("setStatusClient", "Make client");
	}

	public String setStatusAvailable() {
		return get("setStatusAvailable", "Set status available");
	}

	public String addNewNote() {
		return get("addNewNote", "Add a new note");
	}

	public String reasonForDissmissContact() {
		return get("reasonForDissmissContact", "Specify the reason for dismissing this contact");
	}

	public String contactsTaken() {
		return get("contactsTaken", "Taken");
	}

	public String AllJurisprudence() {
		return get("AllJurisprudence", "All jurisprudence");
	}
	
	/**
	 * Court-location labels. The keys carry a 'Juris' prefix plus a place name, and the texts
	 * carry the place name alone; 'JurisBucuresti' returns "Bucharest".
	 */
	public String AppealsCourt() {
		return get("AppealsCourt", "Appeals court");
	}
	
	public String JurisPitesti() {
		return get("JurisPitesti", "Pitesti");
	}
	
	public String JurisAlbaIulia() {
		return get("JurisAlbaIulia", "Alba Iulia");
	}
	
	public String JurisBacau() {
		return get("JurisBacau", "Bacau");
	}
	
	public String JurisOradea() {
		return get("JurisOradea", "Oradea");
	}
	
	public String JurisTimiosara() {
		return get("JurisTimiosara", "Timisoara");
	}
	
	public String JurisSuceava() {
		return get("JurisSuceava", "Suceava");
	}
	
	public String JurisPloiesti() {
		return get("JurisPloiesti", "Ploiesti");
	}
	
	public String JurisTarguMures() {
		return get("JurisTarguMures", "Targu Mures");
	}
	
	public String JurisIasi() {
		return get("JurisIasi", "Iasi");
	}
	
	public String JurisGalati() {
		return get("JurisGalati", "Galati");
	}
	
	public String JurisBrasov() {
		return get("JurisBrasov", "Brasov");
	}
	
	public String JurisBucuresti() {
		return get("JurisBucuresti", "Bucharest");
	}
	
	public String JurisCluj() {
		return get("JurisCluj", "Cluj");
	}
	
	public String JurisConstanta() {
		return get("JurisConstanta", "Constanta");
	}
	
	public String JurisCraiova() {
		return get("JurisCraiova", "Craiova");
	}
	
	public String ICCJ() {
		return get("ICCJ", "SCJ");
	}
	
	public String autosaveFailure() {
		return get("autosaveFailure", "Autosave failure.");
	}
	
	public String mandatoryFieldMsg() {
		return get("mandatoryFieldMsg", "Text field cannot be empty!");
	}
	
	public String contactMustBeTakenMsg() {
		return get("contactMustBeTakenMsg", "To execute this operation, the contact must be taken!");
	}
	
	public String CEDO() {
		return get("CEDO", "E.C.H.R.");
	}
	
	public String revisionsHistory() {
		return get("revisionsHistory", "Revisions");
	}
	
	public String exactLocationLink() {
		return get("exactLocationLink", "Exact location link");
	}
	
	/**
	 * The key passed to get is 'PhoneCodesMap', not 'map', so here the method name cannot be used
	 * to find the key.
	 */
	public String map() {
		return get("PhoneCodesMap", "Map");
	}
	
	/**
	 * Revision-restore flow: the action, the confirmation, the wait text and the completion text.
	 */
	public String restoreRevision() {
		return get("restoreRevision", "Restore revision");
	}
	
	public String restoreDone() {
		return get("restoreDone", "Restore complete!");
	}
	
	public String pleaseWait() {
		return get("pleaseWait", "Please wait...");
	}
	
	public String restoreRevisionConfirmMsg() {
		return get("restoreRevisionConfirmMsg", "This operation will set this revision as current entry. Continue ?");
	}
	
	/**
	 * A fragment that the list of offending characters follows.
	 */
	public String invalidCharacters() {
		return get("invalidCharacters", "The following characters are invalid");
	}
	
	/**
	 * The notification keys here return journal wording ("Journal", "My journal", "Hide journal",
	 * "Show journal"), while notifs further down returns "Notifications". Choose by the text
	 * wanted, not by the name.
	 */
	public String notifications() {
		return get("notifications", "Journal");
	}
	
	public String AllNotifications() {
		return get("AllNotifications", "All entries");
	}
	
	public String insertNoteFailure() {
		return get("insertNoteFailure", "Note could not be inserted!");
	}
	
	public String MyNotifications() {
		return get("MyNotifications", "My journal");
	}
	
	public String currentRevision() {
		return get("currentRevision", "Current revision");
	}
	
	public String viewContact() {
		return get("viewContact", "View contact");
	}
	
	public String products() {
		return get("products", "Products");
	}
	
	public String allProducts() {
		return get("allProducts", "All products");
	}
	
	public String newProduct() {
		return get("newProduct", "Add product");
	}
	
	public String Product() {
		return get("Product", "Product");
	}
	
	public String noReasonSpecified() {
		return get("noReasonSpecified", "No reason specified");
	}
	
	public String dismissContact() {
		return get("dismissContact", "Dismiss contact:");
	}
	
	public String createContact() {
		return get("createContact", "Create contact");
	}
	
	public String orderMustHaveContactAttached() {
		return get("orderMustHaveContactAttached", "Order must have a contact attached!");
	}
	
	public String userNotifications() {
		return get("userNotifications", "User notifications");
	}
	
	public String hideNotifications() {
		return get("hideNotifications", "Hide journal");
	}
	
	public String showNotifications() {
		return get("showNotifications", "Show journal");
	}
	
	public String Addresses() {
		return get("Addresses", "Addresses");
	}
	
	public String postalAddress() {
		return get("postalAddress", "Postal address");
	}
	
	/**
	 * A fragment that a login provider's name follows.
	 */
	public String authenticationBy() {
		return get("authenticationBy", "Login with");
	}
	
	public String editAddress() {
		return get("editAddress", "Edit address");
	}
	
	public String homePage() {
		return get("homePage", "Homepage");
	}
	
	public String profile() {
		return get("profile", "Profile");
	}
	
	public String locationOnMap() {
		return get("locationOnMap", "Location on the PhoneCodesMap");
	}
	
	public String deleteSelected() {
		return get("deleteSelected", "Delete selections");
	}

	public String allAddresses() {
		return get("allAddresses", "All addresses");
	}
	
	/**
	 * Contact channel lists: phones, emails, web links and postal addresses.
	 */
	public String phones() {
		return get("phones", "Phones");
	}
	
	public String emails() {
		return get("emails", "Emails");
	}

	public String weblinks() {
		return get("weblinks", "Web links");
	}
	
	public String postalAddresses() {
		return get("postalAddresses", "Postal addresses");
	}
	
	public String contactAddresses() {
		return get("contactAddresses", "Contact addresses");
	}
	
	public String keyShortcuts() {
		return get("keyShortcuts", "Keyboard shortcuts");
	}
	
	/**
	 * The two help lines describe keyboard shortcuts that are handled elsewhere, so changing the
	 * bindings does not change these texts. The first ends with a comma, so the second follows it.
	 */
	public String addressHelpText1() {
		return get("addressHelpText1", "ENTER/ESCAPE on the first textbox to open/hide popup,");
	}
	
	public String addressHelpText2() {
		return get("addressHelpText2", "ALT+A and ENTER to focus on 'Add...' and select address");
	}

	public String Representative() {
		return get("Representative", "Representative");
	}

	public String selectUIVersion() {
		return get("selectUIVersion", "View version");
	}
	
	public String sendOffer() {
		return get("sendOffer", "Send offer");
	}
	
	/**
	 * Saved and not-saved outcomes for preferences, under separate keys.
	 */
	public String preferencesSavedMsg() {
		return get("preferencesSavedMsg", "Your preferences have been saved!");
	}
	
	public String preferencesNotSavedMsg() {
		return get("preferencesNotSavedMsg", "Your preferences could not be saved!");
	}
	
	/**
	 * 'upload' gives "Upload!", while 'upload_Verb' further down gives "Upload". They are separate
	 * keys.
	 */
	public String upload() {
		return get("upload", "Upload!");
	}
	
	/**
	 * Ends with a colon, so the upload email address follows.
	 */
	public String uploadByEmailMsg() {
		return get("uploadByEmailMsg", "To attach a file send an email to this address:");
	}
	
	public String uploadFile() {
		return get("uploadFile", "Upload file");
	}
	
	public String allPublications() {
		return get("allPublications", "All documents");
	}
	
	public String saving() {
		return get("saving", "Saving");
	}
	
	public String archive() {
		return get("archive", "Archive");
	}
	
	public String documentType() {
		return get("documentType", "Document type");
	}

	public String errorAtImageUploadAndRetry() {
		return get("errorAtImageUploadAndRetry", "An error has occured while uploading image. Please try again...");
	}

	/**
	 * 'SearchName' gives "Name", as do 'name' and 'PublicationsTypeName'. These are three keys for
	 * one text.
	 */
	public String SearchName() {
		return get("SearchName", "Name");
	}

	public String serverConnectionCouldNotBeEstablishedMsg() {
		return get("serverConnectionCouldNotBeEstablishedMsg", "Server connection could not be established. Try reloading the page...");
	}
	
	/**
	 * Pet-treatment action texts in lowercase. The uppercase words are part of each literal.
	 */
	public String mountCROTAL() {
		return get("mountCROTAL", "mount CROTAL");
	}
	
	public String mountMicrocip() {
		return get("mountMicrocip", "mount MICROCIP");
	}
	
	public String sterilization() {
		return get("sterilization", "sterilization");
	}
	
	public String keyWords() {
		return get("keyWords", "Keywords");
	}
	
	public String domain() {
		return get("domain", "Domain");
	}
	
	public String subdomain() {
		return get("subdomain", "Subdomain");
	}
	
	public String uploadedCVs() {
		return get("uploadedCVs", "Uploaded CVs");
	}
	
	/**
	 * Active and inactive account states, each a separate key.
	 */
	public String activeAccount() {
		return get("activeAccount", "Active account");
	}
	
	public String inactiveAccount() {
		return get("inactiveAccount", "Inctive account");
	}
	
	public String downloadSelected() {
		return get("downloadSelected", "Download selected");
	}
	
	public String documentsOperationDelayWarningMsg() {
		return get("documentsOperationDelayWarningMsg", "It may take a few minutes until your documents will be visible");
	}
	
	public String register() {
		return get("register", "Register");
	}
	
	public String myDocuments() {
		return get("myDocuments", "My documents");
	}
	
	public String addDocument() {
		return get("addDocument", "Add document");
	}
	
	public String viewMyDocs() {
		return get("viewMyDocs", "View my documents");
	}
	
	/**
	 * Upload outcomes for failure and success.
	 */
	public String unableToUploadFileMsg() {
		return get("unableToUploadFileMsg", "Unable to upload file. Please try again later...");
	}
	
	public String uploadSuccesful() {
		return get("uploadSuccesful", "Document uploaded succesfuly!");
	}
	
	public String sex() {
		return get("sex", "Sex");
	}
	
	public String establishmentYear() {
		return get("establishmentYear", "Founded");
	}
	
	/**
	 * Size warning for files. maxFileUploadMsg below gives the limit as a separate fragment.
	 */
	public String fileUploadedTooLargeMsg() {
		return get("fileUploadedTooLargeMsg", "Selected file is too large!");
	}
	
	/**
	 * Stops before the limit, e.g. this text plus " 5 MB". The number and unit come from the
	 * caller.
	 */
	public String maxFileUploadMsg() {
		return get("maxFileUploadMsg", "Maximum file size is");
	}
	
	/**
	 * The '_Verb' suffix is part of the key. 'aCV' and 'aJobDescription' below are lowercase
	 * phrases that fit after it, as in "Upload" + " " + "a CV".
	 */
	public String upload_Verb() {
		return get("upload_Verb", "Upload");
	}
	
	public String aCV() {
		return get("aCV", "a CV");
	}
	
	public String aJobDescription() {
		return get("aJobDescription", "job description");
	}
	
	public String companyLogo() {
		return get("companyLogo", "Company logo");
	}
	
	public String myPicture() {
		return get("myPicture", "My picture");
	}
	
	/**
	 * Singular and "all" labels for solicitants.
	 */
	public String solicitants() {
		return get("solicitants", "Solicitants");
	}
	
	public String allSolicitants() {
		return get("allSolicitants", "All solicitants");
	}
	
	public String attachedDocuments() {
		return get("attachedDocuments", "Uploaded documents history");
	}
	
	public String applyToJobs() {
		return get("applyToJobs", "Apply to jobs");
	}
	
	public String downloadAttached() {
		return get("downloadAttached", "Download documents");
	}
	
	/**
	 * File-selection messages: no file chosen, the choose action and a validation failure.
	 */
	public String noFileSelectedMsg() {
		return get("noFileSelectedMsg", "You have not selected any file");
	}
	
	public String chooseFile() {
		return get("chooseFile", "Choose file");
	}
	
	public String fileValidationFailureMsg() {
		return get("fileValidationFailureMsg", "Name must not be empty and cannot contain invalid charactes!");
	}
	
	public String dismiss() {
		return get("dismiss", "Dismiss");
	}
	
	public String noDocumentSelected() {
		return get("noDocumentSelected", "No document selected.");
	}

	public String noContactSelected() {
		return get("noContactSelected", "No contact selected.");
	}
	
	public String incorrectFileTypeMsg() {
		return get("incorrectFileTypeMsg", "Attention! Selected file type is incorrect!");
	}
	
	public String here() {
		return get("here", "here");
	}
	
	/**
	 * A standalone question that follows a statement placed before it by the caller.
	 */
	public String continueQuestion() {
		return get("continueQuestion", "Continue?");
	}
	
	public String interval() {
		return get("interval", "Interval");
	}
	
	public String loginProvidersTitleMsg() {
		return get("loginProvidersTitleMsg", "Login with your email account");
	}
	
	public String choose() {
		return get("choose", "Choose...");
	}
	
	/**
	 * A lowercase action, so it reads inside a line rather than as a title.
	 */
	public String loginAsGuest() {
		return get("loginAsGuest", "login as guest");
	}
	
	/**
	 * 'ageLangPrefix' returns just "age", while age() further down returns the capitalised label.
	 */
	public String ageLangPrefix() {
		return get("ageLangPrefix", "age");
	}
	
	public String authentifying() {
		return get("authentifying", "Authentication...");
	}
	
	public String pricePerUnit() {
		return get("pricePerUnit", "Price per unit");
	}
	
	public String createQuickOrder() {
		return get("createQuickOrder", "Create quick order");
	}
	
	public String financialInformationByYear() {
		return get("financialInformationByYear", "Financial information by year");
	}
	
	public String mainInformation() {
		return get("mainInformation", "Main information");
	}
	
	public String Display() {
		return get("Display", "Display");
	}
	
	public String maxUsersNoMsg() {
		return get("maxUsersNoMsg", "Max no. of users (domain and its groups");
	}
	
	public String GroupUsers() {
		return get("GroupUsers", "Group users");
	}
	
	public String repositionAddressesMsg() {
		return get("repositionAddressesMsg", "Reposition address");
	}
	
	public String allGroups() {
		return get("allGroups", "All Groups");
	}
	
	public String invoiceValue() {
		return get("invoiceValue", "Invoice value");
	}
	
	public String myOrders() {
		return get("myOrders", "My orders");
	}
	
	/**
	 * The text ends before whatever the order was first created with, which the caller appends.
	 */
	public String orderFirstCreatedMsg() {
		return get("orderFirstCreatedMsg", "Order was first created with");
	}
	
	public String NrOfPayments() {
		return get("NrOfPayments", "No. of payments");
	}
	
	public String orderTotalValue() {
		return get("orderTotalValue", "Total order value");
	}
	
	public String clientInformation() {
		return get("clientInformation", "Client information");
	}
	
	public String currency() {
		return get("currency", "Currency");
	}
	
	public String orderAgentLink() {
		return get("orderAgentLink", "Order agent link");
	}
	
	public String myDomain() {
		return get("myDomain", "My domain");
	}
	
	public String myGroup() {
		return get("myGroup", "My group");
	}
	
	public String contract() {
		return get("contract", "Contract");
	}
	
	/**
	 * A lowercase qualifier placed after an amount, e.g. "100 EUR" followed by this text.
	 */
	public String withoutVAT() {
		return get("withoutVAT", "without VAT");
	}
	
	/**
	 * Three email roles: primary, login and secondary, each under its own key.
	 * contactMustHaveEmailAddressMsg further down mentions the first two.
	 */
	public String primaryEmail() {
		return get("primaryEmail", "Primary Email");
	}
	
	public String loginEmail() {
		return get("loginEmail", "Login Email");
	}
	
	public String secondaryEmail() {
		return get("secondaryEmail", "Secondary Email");
	}
	
	public String cannotCreateOrderWithoutEmailMsg() {
		return get("cannotCreateOrderWithoutEmailMsg", "Cannot create order without a selected email");
	}
	
	/**
	 * Both calendar labels end with a colon so the value follows. Their keys say invoice, but the
	 * texts say calendar.
	 */
	public String invoiceCalendarUser() {
		return get("invoiceCalendarUser", "Calendar user email:");
	}
	
	public String invoiceCalendarPassw() {
		return get("invoiceCalendarPassw", "Calendar user passw:");
	}
	
	public String userName() {
		return get("userName", "Username");
	}
	
	public String CancelGroup() {
		return get("CancelGroup", "Cancel group");
	}
	
	public String ManageDomain() {
		return get("ManageDomain", "Manage domain");
	}
	
	public String users() {
		return get("users", "Users");
	}
	
	public String dashboard() {
		return get("dashboard", "Dashboard");
	}
	
	/**
	 * Key 'admins' returns "Administrators".
	 */
	public String admins() {
		return get("admins", "Administrators");
	}
	
	public String groupName() {
		return get("groupName", "Group name");
	}
	
	public String groupDescription() {
		return get("groupDescription", "Group description");
	}
	
	public String addMembersToGroup() {
		return get("addMembersToGroup", "Add users to group");
	}
	
	/**
	 * A fragment that opens a count, e.g. this text plus " 10 users".
	 */
	public String thisDomainHas() {
		return get("thisDomainHas", "This domain has");
	}
	
	public String removeFromGroup() {
		return get("removeFromGroup", "Remove from this group");
	}
	
	public String memberOfGroup() {
		return get("memberOfGroup", "Member of group");
	}
	
	/**
	 * The key names a group, but the text says domain. Only the key has to stay fixed.
	 */
	public String thisGroupHasUnlimitedUsersMsg() {
		return get("thisGroupHasUnlimitedUsersMsg", "This domain can have an unlimited number of users.");
	}
	
	/**
	 * Ends with a colon, so the list of users that were not added follows.
	 */
	public String theseUsesWerentAddedMsg() {
		return get("theseUsesWerentAddedMsg", "These users were not added:");
	}
	
	public String age() {
		return get("age", "Age");
	}
	
	public String typeNGO() {
		return get("typeNGO", "NGO");
	}

	public String clinicalSigns() {
		return get("clinicalSigns", "clinical signs");
	}

	public String person() {
		return get("person", "Person");
	}

	public String addEvent() {
		return get("addEvent", "Add event");
	}

	/**
	 * 'cutomNotifications' returns "Custom", the same text as 'custom' further down.
	 */
	public String cutomNotifications() {
		return get("cutomNotifications", "Custom");
	}

	public String addCustomNotification() {
		return get("addCustomNotification", "Add another notification");
	}

	public String details() {
		return get("details", "Details");
	}

	public String pleaseSelectEventTypeMsg() {
		return get("pleaseSelectEventTypeMsg", "Please select event type!");
	}

	public String mockups() {
		return get("mockups", "Mockups");
	}

	public String templates() {
		return get("templates", "Templates");
	}

	public String revision() {
		return get("revision", "Revision");
	}

	public String note() {
		return get("note", "Note");
	}

	public String provider() {
		return get("provider", "Provider");
	}

	public String contact() {
		return get("contact", "Contact");
	}

	public String user() {
		return get("user", "User");
	}

	/**
	 * 'searchNown' gives "Search", the same text as 'Search' above, under a separate key.
	 */
	public String searchNown() {
		return get("searchNown", "Search");
	}

	public String view() {
		return get("view", "View");
	}

	public String notification() {
		return get("notification", "Notification");
	}

	public String document() {
		return get("document", "Document");
	}

	public String allDocuments() {
		return get("allDocuments", "All documents");
	}

	/**
	 * Key 'mailingAddress' gives only "Mailing", a word that needs a noun from elsewhere to read
	 * as a full label.
	 */
	public String mailingAddress() {
		return get("mailingAddress", "Mailing");
	}

	public String residenceAddress() {
		return get("residenceAddress", "Address of residence");
	}

	public String adesyTitle() {
		return get("adesyTitle", "Adesy Title");
	}

	public String adesyTitleHref() {
		return get("adesyTitleHref", "Adesy Title Href");
	}

	public String adesyText() {
		return get("adesyText", "Adesy Text");
	}

	public String adesyURL() {
		return get("adesyURL", "Adesy URL");
	}

	public String adesyPlaceholder() {
		return get("adesyPlaceholder", "Adesy Placeholder");
	}

	/**
	 * Browser-capability message. The check for canvas support is not in this class.
	 */
	public String cannotCreateCanvasMsg() {
		return get("cannotCreateCanvasMsg", "Please upgrade to a newer browser to view this object.");
	}

	public String generalActivity() {
		return get("generalActivity", "General activity");
	}
	
	/**
	 * Contact validation rules: postal address, name and PID, a representative for legal persons,
	 * and email addresses. Each is only a message; the checks are elsewhere.
	 */
	public String contactMustHaveValidPostalMsg() {
		return get("contactMustHaveValidPostalMsg", "Contact must have a postal address!");
	}

	public String contactMustHaveNamePIDMsg() {
		return get("contactMustHaveNamePIDMsg", "Contact must have name and PID specified!");
	}

	public String someEntitiesNotStarredMsg() {
		return get("someEntitiesNotStarredMsg", "Some entities may not have been starred or your connection is lost");
	}

	public String activity() {
		return get("activity", "Activity");
	}

	public String accountActivity() {
		return get("accountActivity", "Account activity");
	}

	public String contactLPMustHaveRepresentativeMsg() {
		return get("contactLPMustHaveRepresentativeMsg", "Legal person contact must have representative name specified!");
	}

	public String contactMustHaveEmailAddressMsg() {
		return get("contactMustHaveEmailAddressMsg", "Contact must have valid primery and login email addresses!");
	}

	public String testers() {
		return get("testers", "Testers");
	}

	public String customId() {
		return get("customId", "Custom ID");
	}

	public String typeSCA() {
		return get("typeSCA", "PPL");
	}

	/**
	 * Moving users: the action label here and the prompt moveUsersToGroupMsg below, which ends
	 * with a colon before the target group.
	 */
	public String moveUsers() {
		return get("moveUsers", "Move users...");
	}

	public String newAgentEmail() {
		return get("newAgentEmail", "New agent email");
	}

	public String enitityUpdateInProgressMsg() {
		return get("enitityUpdateInProgressMsg", "Update is now in progress. In will be completed in a few moments...");
	}

	public String moveUsersToGroupMsg() {
		return get("moveUsersToGroupMsg", "Move selected users to another group:");
	}

	public String yourAccountPrefsMsg() {
		return get("yourAccountPrefsMsg", "General settings");
	}

	public String language() {
		return get("language", "Language");
	}

	public String resetFormAndKeepState() {
		return get("resetFormAndKeepState", "Reset form and mentain state");
	}

	public String warning() {
		return get("warning", "Warning");
	}

	public String searchOrSelectAFilter() {
		return get("searchOrSelectAFilter", "Search or select a filter...");
	}

	public String parentDomainName() {
		return get("parentDomainName", "Parent domain");
	}

	public String OK() {
		return get("OK", "OK");
	}

	/**
	 * Enable and disable labels for email notifications of one type.
	 */
	public String enableNotifEmailSubscription() {
		return get("enableNotifEmailSubscription", "Enable Email notifications for this type");
	}

	public String disableNotifEmailSubscription() {
		return get("disableNotifEmailSubscription", "Disable Email notifications for this type");
	}

	public String error() {
		return get("error", "Error");
	}

	public String disabled() {
		return get("disabled", "Disabled");
	}

	public String enabled() {
		return get("enabled", "Enabled");
	}

	public String day() {
		return get("day", "Day");
	}

	/**
	 * Weekday names are separate keys. Their source order (Sunday, Monday, Thursday, Wednesday,
	 * Tuesday, Friday, Saturday) has no effect, since each is called by name.
	 */
	public String Sunday() {
		return get("Sunday", "Sunday");
	}

	public String Monday() {
		return get("Monday", "Monday");
	}

	public String Thursday() {
		return get("Thursday", "Thursday");
	}

	public String Wednesday() {
		return get("Wednesday", "Wednesday");
	}

	public String Tuesday() {
		return get("Tuesday", "Tuesday");
	}

	public String Friday() {
		return get("Friday", "Friday");
	}

	public String Saturday() {
		return get("Saturday", "Saturday");
	}

	public String timezone() {
		return get("timezone", "Timezone");
	}

	public String myLocation() {
		return get("myLocation", "My location");
	}

	public String underMaintenance() {
		return get("underMaintenance", "Under maintenance...");
	}

	public String wellBeBackSoon() {
		return get("wellBeBackSoon", "We'll be back soon!");
	}

	/**
	 * Pending and executed states, each a separate key.
	 */
	public String pending() {
		return get("pending", "Pending");
	}

	public String executed() {
		return get("executed", "Executed");
	}

	/**
	 * Client classifications eligible / professional / retail, labelled by contactClassification
	 * below. 'profesional' and 'proffesionalClientString' above are different keys with different
	 * texts.
	 */
	public String eligible() {
		return get("eligible", "Eligible counterparty");
	}

	public String profesional() {
		return get("profesional", "Professional");
	}

	public String retail() {
		return get("retail", "Retail");
	}

	public String contactClassification() {
		return get("contactClassification", "Client classification");
	}

	public String contactCategorization() {
		return get("contactCategorization", "Client categorization");
	}

	/**
	 * Nickname and gender labels. male and female below are the gender values.
	 */
	public String nickname() {
		return get("nickname", "Nickname");
	}

	public String gender() {
		return get("gender", "Gender");
	}

	public String male() {
		return get("male", "Male");
	}

	public String female() {
		return get("female", "Female");
	}

	/**
	 * Named Public and Private with capitals because public and private are reserved words in
	 * Java. The keys follow the method names.
	 */
	public String Public() {
		return get("Public", "Public");
	}

	public String Private() {
		return get("Private", "Private");
	}

	public String accountCreatedByInviteMsg() {
		return get("accountCreatedByInviteMsg", "Your account has been created and an email has been sent to you. Please check your address for further instructions.");
	}

	public String forgotPasswordSubmitConfirmMsg() {
		return get("forgotPasswordSubmitConfirmMsg", "Submit successful! Information regarding your credentials have been sent to you, please check your email address!");
	}

	public String supportCenter() {
		return get("supportCenter", "Support center");
	}

	public String platformMessage() {
		return get("platformMessage", "Platform message");
	}

	public String realAccount() {
		return get("realAccount", "Real account");
	}

	public String demoAccount() {
		return get("demoAccount", "Demo account");
	}

	public String copyToClipboardMsg() {
		return get("copyToClipboardMsg", "Copy selected text to clipboard?");
	}

	public String referralNeededForAccountMsg() {
		return get("referralNeededForAccountMsg", "You cannot request an account without a valid referral!");
	}

	public String pleaseUploadImageMsg() {
		return get("pleaseUploadImageMsg", "Please upload an image!");
	}

	public String accountTypes() {
		return get("accountTypes", "Account types");
	}

	public String reports() {
		return get("reports", "Reports");
	}

	/**
	 * Request types: call-back, email-back and partnership.
	 */
	public String requestCallBack() {
		return get("requestCallBack", "Request call-back");
	}

	public String requestEmailBack() {
		return get("requestEmailBack", "Request email-back");
	}

	public String requestPartnership() {
		return get("requestPartnership", "Partnership request");
	}

	/**
	 * A lowercase fragment that a date follows.
	 */
	public String since() {
		return get("since", "since");
	}

	public String notValidated() {
		return get("notValidated", "Not validated");
	}

	public String selectAll() {
		return get("selectAll", "Select all");
	}

	public String invalidCharactersInField() {
		return get("invalidCharactersInField", "Field contains invalid characters!");
	}

	public String broughtBy() {
		return get("broughtBy", "Brought by");
	}

	public String kycApproved() {
		return get("kycApproved", "KYC Approved");
	}

	public String rebatePlan() {
		return get("rebatePlan", "Rebate plan");
	}

	public String riskLevel() {
		return get("riskLevel", "Risk level");
	}

	public String docsExpirationDateMsg() {
		return get("docsExpirationDateMsg", "Please specify the expiration date where applicable.");
	}

	public String joinRebatePlan() {
		return get("joinRebatePlan", "Join Rebate Plan");
	}

	public String complianceForm() {
		return get("complianceForm", "Compliance");
	}

	public String switchToReal() {
		return get("switchToReal", "Switch to real");
	}

	public String requestApprovdeCheckEmailMsg() {
		return get("requestApprovdeCheckEmailMsg", "Your request was approved. Please check your email address for further details!");
	}

	public String category() {
		return get("category", "Category");
	}

	/**
	 * Date-range choices: current month, last month and custom. previousMonth and last3Months
	 * further down are separate keys.
	 */
	public String currentMonth() {
		return get("currentMonth", "Current month");
	}

	public String lastMonth() {
		return get("lastMonth", "Last month");
	}

	public String custom() {
		return get("custom", "Custom");
	}

	public String filterBy() {
		return get("filterBy", "Filter by");
	}

	/**
	 * A lowercase qualifier that modifies another word placed by the caller.
	 */
	public String partial() {
		return get("partial", "partial");
	}

	public String deposit() {
		return get("deposit", "Deposit");
	}

	public String searchFiltersSelectMsg() {
		return get("searchFiltersSelectMsg", "Click on the desired field name to add a filter.");
	}

	public String notifs() {
		return get("notifs", "Notifications");
	}

	public String dismissAllNotificationsWarn() {
		return get("dismissAllNotificationsWarn", "Are you sure you want to clear all dismissible notifications?");
	}

	/**
	 * The literal ends with a space so that text appended directly stays separated, e.g. this
	 * prefix plus the text of termsAndConditions gives "...accept the Terms & Conditions".
	 */
	public String termsAndCondMsgPrefix() {
		return get("termsAndCondMsgPrefix", "I have read, understood and accept the ");
	}

	public String promoCode() {
		return get("promoCode", "Promo code");
	}

	/**
	 * The trailing space belongs to the literal and reaches get unchanged.
	 */
	public String tableLimitReachedMsg() {
		return get("tableLimitReachedMsg", "You have reached the limit of maximum displayed entries. For more results please change your search interval. ");
	}

	public String attachments() {
		return get("attachments", "Attachments");
	}

	/**
	 * Shown when another user saved the entity first. Detecting that the update times differ is
	 * not done here.
	 */
	public String differentUpdateTimesWarning() {
		return get("differentUpdateTimesWarning", "Another user has saved information regarding this entity. Would you like to refresh the current data?");
	}

	public String saveSearchMessage() {
		return get("saveSearchMessage", "Are you sure you want to save your current search?");
	}

	public String alertForNewResults() {
		return get("alertForNewResults", "Repeat the search each day and notify me");
	}

	public String filter() {
		return get("filter", "Filter");
	}

	public String alert() {
		return get("alert", "Alert");
	}

	public String saveThisSearch() {
		return get("saveThisSearch", "Save this search");
	}

	/**
	 * The quoted module name is typed into the text, and the trailing space belongs to the
	 * literal.
	 */
	public String searchSavedMsg() {
		return get("searchSavedMsg", "Your search has been succesfuly saved. You can find it in the 'Searches' module. ");
	}

	public String last3Months() {
		return get("last3Months", "Last 3 months");
	}

	public String comment() {
		return get("comment", "Comment");
	}

	/**
	 * The template keeps ${0} for the row limit. The cast to Object[] passes the String array as
	 * the whole argument array, so its first element fills ${0}, e.g. "500"; without the cast,
	 * javac warns about the inexact varargs argument. Called with no arguments, params is an empty
	 * array, not null.
	 */
	public String maxReportsResultMsg(String ... params) {
		return getWithParameters("maxReportsResultMsg", "You cannot view more than ${0} lines. You can export the entire table if you need a full set of data.", (Object[]) params);
	}

	/**
	 * Same shape as maxReportsResultMsg: one placeholder, with the varargs passed through under
	 * the same cast, e.g. "1000" fills ${0}.
	 */
	public String maxExportResulstMsg(String ... params) {
		return getWithParameters("maxExportResulstMsg", "You can export maximum ${0} results.", (Object[]) params);
	}

	public String previousMonth() {
		return get("previousMonth", "Previous month");
	}

	public String today() {
		return get("today", "Today");
	}

	public String action() {
		return get("action", "Action");
	}

	public String journal() {
		return get("journal", "Journal");
	}

	/**
	 * The key is 'Domains' with a capital while the method is domains. The same applies to
	 * frequency and 'Frequency' below, so the method name does not give the key exactly.
	 */
	public String domains() {
		return get("Domains", "Domains");
	}

	public String frequency() {
		return get("Frequency", "Frequency");
	}

	/**
	 * Key 'dismissAll' returns "Clear all".
	 */
	public String dismissAll() {
		return get("dismissAll", "Clear all");
	}

	/**
	 * Key 'duplicate' returns "Make a copy".
	 */
	public String duplicate() {
		return get("duplicate", "Make a copy");
	}

	public String nothingAdded() {
		return get("nothingAdded", "Nothing added...");
	}

	public String summary() {
		return get("summary", "Summary");
	}

	public String invoicing() {
		return get("invoicing", "Invoicing");
	}

	public String upcomingInvoices() {
		return get("upcomingInvoices", "Upcoming invoices");
	}

	public String dealing() {
		return get("dealing", "Dealing");
	}

	public String actionId() {
		return get("actionId", "Action ID");
	}

	public String withdrawals() {
		return get("withdrawals", "Withdrawals");
	}

	public String withdrawalRequests() {
		return get("withdrawalRequests", "Withdrawal requests");
	}

	/**
	 * Approve, decline and confirm actions, each under its own key.
	 */
	public String approve() {
		return get("approve", "Approve");
	}

	public String decline() {
		return get("decline", "Decline");
	}

	public String confirm() {
		return get("confirm", "Confirm");
	}

	public String refundableDeposits() {
		return get("refundableDeposits", "Refundable Deposits");
	}

	public String history() {
		return get("history", "History");
	}

	/**
	 * Refund action and its state, plus unconfirm below, each a separate key.
	 */
	public String refund() {
		return get("refund", "Refund");
	}

	public String refunded() {
		return get("refunded", "Refunded");
	}

	public String unconfirm() {
		return get("unconfirm", "Unconfirm");
	}

	public String defaultDepositFailureMsg() {
		return get("defaultDepositFailureMsg", "Deposit Failure");
	}

	/**
	 * The rule that an empty due date means an unlimited offer is only stated in this text.
	 * Handling an empty date is up to the caller.
	 */
	public String bonusRequestDueDateMsg() {
		return get("bonusRequestDueDateMsg", "Due date (if left empty, it will be considered an Unlimited offer)");
	}

	/**
	 * Two literals joined after a period: the first ends with a space, which keeps the two
	 * sentences apart.
	 */
	public String templateNotifEditMsg() {
		return get("templateNotifEditMsg", "Set the desired document IDs for each language code. " +
				"Please make sure that each document is shared with the domain's Drive account!");
	}

	public String openInNewTab() {
		return get("openInNewTab", "Open in new tab");
	}

	public String maxSessExceededMsg() {
		return get("maxSessExceededMsg", "You have been logged out of this session because you have connected on another device of this type. You will be redirected to login...");
	}

	public String allCategories() {
		return get("allCategories", "All categories");
	}

	public String chatBan() {
		return get("chatBan", "Chat ban");
	}

	public String lastUpdate() {
		return get("lastUpdate", "Last update time");
	}

	public String notificationMessage() {
		return get("notificationMessage", "Notification message");
	}

	public String viewDomain() {
		return get("viewDomain", "View domain");
	}

	/**
	 * A single String fills ${0} and travels to getWithParameters as a one-element varargs array,
	 * e.g. destination "the login page".
	 */
	public String redirectTimerMsg(String destination) {
		return getWithParameters("redirectTimerMsg", "In a few moments you will be automatically redirected to ${0}", destination);
	}

	public String surveyData() {
		return get("surveyData", "Survey data");
	}

	public String contactName() {
		return get("contactName", "Contact name");
	}

	public String contactBec() {
		return get("contactBec", "Contact BEC");
	}

	public String field() {
		return get("field", "Field");
	}

	public String response() {
		return get("response", "Response");
	}

	public String survey() {
		return get("survey", "Survey");
	}

	public String remindMeLater() {
		return get("remindMeLater", "Remind me later");
	}

	public String selectColor() {
		return get("selectColor", "Select color");
	}

	public String notifEditTimePassedMsg() {
		return get("notifEditTimePassedMsg", "The maximum time allowed to edit this note has expired!");
	}

	/**
	 * As with other joined literals, the trailing space of the first piece separates "location"
	 * from "and".
	 */
	public String blacklistedIPMsg() {
		return get("blacklistedIPMsg", "You cannot access the application from your location " +
				"and your current IP! Please contact the support departement for more information.");
	}

	public String ifYesPleaseDetails() {
		return get("ifYesPleaseDetails", "If yes, please provide details");
	}

	public String lastSalesAgent() {
		return get("lastSalesAgent", "Last sales agent");
	}

	public String addTogroup() {
		return get("addTogroup", "Add to group");
	}

	public String meetingContactDate() {
		return get("meetingContactDate", "Meeting / Contact date");
	}

	public String takeContacts() {
		return get("takeContacts", "Take contacts");
	}

	public String contactMustBeClientMsg() {
		return get("contactMustBeClientMsg", "Contact must be client to perform this action!");
	}

	/**
	 * Validity states valid / invalid / irrelevant, each a separate key.
	 */
	public String valid() {
		return get("valid", "Valid");
	}

	public String invalid() {
		return get("invalid", "Invalid");
	}

	public String irrelevant() {
		return get("irrelevant", "Irrelevant");
	}

	public String referenceObjectDetails() {
		return get("referenceObjectDetails", "Reference details");
	}

	public String editDocument() {
		return get("editDocument", "Edit document");
	}

	public String uncategorized() {
		return get("uncategorized", "Uncategorized");
	}

	public String modules() {
		return get("modules", "Modules");
	}

	/**
	 * The minimum of two shortcuts appears only in the text. Enforcing it is outside this class.
	 */
	public String dndShortcutsMsg() {
		return get("dndShortcutsMsg", "Drag items from bellow to the menu or vice-versa to handle custom shortcuts (minimum 2 shortcuts)");
	}

	public String pleaseSelectEntryMsg() {
		return get("pleaseSelectEntryMsg", "Please select a file type first!");
	}

	public String subtype() {
		return get("subtype", "Subtype");
	}

	public String verifiedPaymentCards() {
		return get("verifiedPaymentCards", "Verified payment cards");
	}

	/**
	 * A lowercase detail hint placed beside a field.
	 */
	public String verifiedCardsDetailMsg() {
		return get("verifiedCardsDetailMsg", "last 4 digits, comma separated");
	}

	/**
	 * Ends with a colon, so the address follows. myBitcoinAddressIs below ends with a space
	 * instead, so an address appended directly still stays separated.
	 */
	public String btcAddressRetrieveMsg() {
		return get("btcAddressRetrieveMsg", "To deposit bitcoin into your account use the folowing address:");
	}

	public String myBitcoinAddressIs() {
		return get("myBitcoinAddressIs", "My Bitcoin address is ");
	}

	public String baseCurrency() {
		return get("baseCurrency", "Base currency");
	}

	public String priceCurrency() {
		return get("priceCurrency", "Price currrency");
	}

	public String price() {
		return get("price", "Price");
	}

	public String total() {
		return get("total", "Total");
	}

	public String commission() {
		return get("commission", "Commission");
	}

	public String available() {
		return get("available", "Available");
	}

	public String clientIdentifier() {
		return get("clientIdentifier", "Client Identifier");
	}

	public String tradewatch() {
		return get("tradewatch", "Tradewatch");
	}

	/**
	 * The text refers to an image and a code box shown elsewhere. Nothing here creates the image
	 * or checks the code.
	 */
	public String twoStepAuthLoginMsg() {
		return get("twoStepAuthLoginMsg", "Scan the image below with your Google Authenticator app and enter the code in the box");
	}

	public String invalidOrExpiredCodeMsg() {
		return get("invalidOrExpiredCodeMsg", "Invalid or expired code. Please try again!");
	}

	public String nationalIdType() {
		return get("nationalIdType", "National ID Type");
	}

	public String manualTransferMsg() {
		return get("manualTransferMsg", "Manual transfer");
	}

	public String toMyAccount() {
		return get("toMyAccount", "To my account");
	}

	public String wireDeposit() {
		return get("wireDeposit", "Wire deposit");
	}

	/**
	 * The key names crypto and bank accounts, while the text reads "Withdrawal Accounts".
	 */
	public String myCryptoAndBankAccounts() {
		return get("myCryptoAndBankAccounts", "Withdrawal Accounts");
	}

	public String paymentProvider() {
		return get("paymentProvider", "Payment provider");
	}

	public String paymentType() {
		return get("paymentType", "Payment type");
	}

	public String regarding() {
		return get("regarding", "Regarding");
	}

	public String severity() {
		return get("severity", "Severity");
	}

	public String verification() {
		return get("verification", "Verification");
	}

	public String authenticatorCodeMsg() {
		return get("authenticatorCodeMsg", "Input code from authenticator (according to your username)");
	}

	public String orDnDFilesHere() {
		return get("orDnDFilesHere", "or drop files here");
	}

	public String accountSettings() {
		return get("accountSettings", "Account settings");
	}

	public String acceptNewsFeedCheckMsg() {
		return get("acceptNewsFeedCheckMsg", "I wish to receive newsletters and marketing material");
	}

	public String passport() {
		return get("passport", "Passport");
	}

	public String nationalId() {
		return get("nationalId", "National ID");
	}

	public String driverLicense() {
		return get("driverLicense", "Driver License");
	}

	/**
	 * The age is a parameter, not part of the literal, so the key's "18" says nothing about the
	 * value shown: passing "21" fills ${0} with 21.
	 */
	public String above18OrOlderWarningMsg(String age) {
		return getWithParameters("above18OrOlderWarningMsg", "You must be ${0} years or older!", age);
	}

	public String documentMustNotBeExpiredMsg() {
		return get("documentMustNotBeExpiredMsg", "The provided document must not be expired!");
	}

	public String applyPrimaryStatus() {
		return get("applyPrimaryStatus", "Select primary status");
	}

	public String applySecondaryStatus() {
		return get("applySecondaryStatus", "Apply secondary status");
	}

	public String secondaryStatuses() {
		return get("secondaryStatuses", "Secondary statuses");
	}

	public String quantity() {
		return get("quantity", "Quantity");
	}

	public String lastIntroducer() {
		return get("lastIntroducer", "Last introducer");
	}

	public String introducer() {
		return get("introducer", "Introducer");
	}

	public String mainStatus() {
		return get("mainStatus", "Main status");
	}

	public String dealType() {
		return get("dealType", "Deal Type");
	}

	public String cardPayment() {
		return get("cardPayment", "Card payment");
	}

	public String invoiceNumber() {
		return get("invoiceNumber", "Invoice number");
	}

	public String securityCode() {
		return get("securityCode", "Security code");
	}

	public String paymentHistory() {
		return get("paymentHistory", "Payment history");
	}

	/**
	 * Save label and section label for private data, under separate keys.
	 */
	public String savePrivateData() {
		return get("savePrivateData", "Save Private Data");
	}

	public String privateData() {
		return get("privateData", "Private Data");
	}

	/**
	 * The key is 'invoiceVerifCode', shorter than the method name and ending in a different word.
	 * The text says "code".
	 */
	public String invoiceVerificationNumber() {
		return get("invoiceVerifCode", "Invoice verification code");
	}

	public String lastLoginOption() {
		return get("lastLoginOption", "Last Login Option");
	}

	public String otherLoginOptions() {
		return get("otherLoginOptions", "Other Login Options");
	}

	public String connectionLost() {
		return get("connectionLost", "Connection lost");
	}

	/**
	 * Retry action. It pairs with connectionLost above, and neither performs the retry.
	 */
	public String retry() {
		return get("retry", "Retry");
	}

	/**
	 * Network error texts, each under its own key, for offline state, an unfinished request and a
	 * generic failure.
	 */
	public String internetOfflineCheckWarnMsg() {
		return get("internetOfflineCheckWarnMsg", "Internet seems to be offline. Please check your network settings and try again.");
	}

	public String requestNotCompletedWarnMsg() {
		return get("requestNotCompletedWarnMsg", "Your request could not be completed at this time. Please tap to try again!");
	}

	/**
	 * Joined literals: the first piece ends with a space before "internet".
	 */
	public String genericRequestErrorMessage() {
		return get("genericRequestErrorMessage",
				"Your request could not be completed at the moment. Please check your " +
						"internet connection and try again in a few moments.");
	}

	public String logout() {
		return get("logout", "Logout");
	}

	public String about() {
		return get("about", "About");
	}

	public String myProfile() {
		return get("myProfile", "My Profile");
	}

	public String gallery() {
		return get("gallery", "Gallery");
	}

	public String photoLibrary() {
		return get("photoLibrary", "Photo library");
	}

	public String camera() {
		return get("camera", "Camera");
	}

	/**
	 * Key 'Video' is capitalised, while the method name is lowercase.
	 */
	public String video() {
		return get("Video", "Video");
	}

	public String download() {
		return get("download", "Download");
	}

	public String editProfile() {
		return get("editProfile", "Edit profile");
	}

	public String news() {
		return get("news", "News");
	}

	public String tomorrow() {
		return get("tomorrow", "Tomorrow");
	}

	public String objectNotFoundMsg() {
		return get("objectNotFoundMsg", "Requested information could not be found");
	}

	public String linkNotExistMsg() {
		return get("linkNotExistMsg", "The link you are looking for does not exist");
	}

	public String thisProfileDoesNotExist() {
		return get("thisProfileDoesNotExist", "This profile does not exist");
	}

	public String sessionExpiredMsg() {
		return get("sessionExpiredMsg", "Your session has expired, please login again");
	}

	public String linkCopiedToClipboard() {
		return get("linkCopiedToClipboard", "Link copied to clipboard!");
	}

	public String when() {
		return get("when", "When");
	}

	public String favourite() {
		return get("favourite", "Favourite");
	}

	public String pleaseTryAgain() {
		return get("pleaseTryAgain", "Please try again");
	}

	public String changesSavedMsg() {
		return get("changesSavedMsg", "Your changes have been saved!");
	}

	public String skip() {
		return get("skip", "Skip");
	}

	public String gotIt() {
		return get("gotIt", "Got it");
	}

	/**
	 * The '_short' suffix keeps this key apart from 'next' above, even though both give "Next".
	 */
	public String next_short() {
		return get("next_short", "Next");
	}

	public String allowRequestedPermissionsMsg() {
		return get("allowRequestedPermissionsMsg", "Please allow the requested access in the Settings permissions section in order to continue!");
	}

	public String nickNameAlreadyRegistered() {
		return get("nickNameAlreadyRegistered", "This nickname is already registered! Please chose a new one");
	}

	public String openSettings() {
		return get("openSettings", "Open Settings");
	}

	/**
	 * The provider name is the only parameter and fills ${0}.
	 */
	public String unableToSignInErrMsg(String provider) {
		return getWithParameters("unableToSignInErrMsg", "Unable to sign in with ${0}. Please try again in a few moments.", provider);
	}

	/**
	 * Same placeholder scheme. The literal is split across two lines, with the space at the end of
	 * the first piece.
	 */
	public String loginRequestErrMsg(String provider) {
		return getWithParameters("loginRequestErrMsg", "Your ${0} login request " +
				"could not be completed at this time. Please check your internet connection and try again.", provider);
	}

	public String loggingIn() {
		return get("loggingIn", "Logging in");
	}

	public String loginCanceledMsg() {
		return get("loginCanceledMsg", "Login was canceled by user.");
	}

	public String termsAndConditions() {
		return get("termsAndConditions", "Terms & Conditions");
	}

	public String loginTermsCheckMsg() {
		return get("loginTermsCheckMsg", "Please read and agree with terms and conditions to proceed!");
	}

	public String checkingUser() {
		return get("checkingUser", "Checking user...");
	}

	public String genericWaitMsg() {
		return get("genericWaitMsg", "This will take a few moments");
	}

	public String tapHereToOpen() {
		return get("tapHereToOpen", "Tap here to open");
	}

	/**
	 * Key 'Tip' is capitalised while the method is tip. 'Tips' further down is a different key.
	 */
	public String tip() {
		return get("Tip", "Tip");
	}

	public String selectCountry() {
		return get("selectCountry", "Select country");
	}

	public String taxRegistrationNumber() {
		return get("taxRegistrationNumber", "Tax Registration Number (VAT)");
	}

	public String regNumberOrPersonalId() {
		return get("regNumberOrPersonalId", "Reg. number / Personal ID");
	}

	public String companyName() {
		return get("companyName", "Company name");
	}

	public String addressShortDescription() {
		return get("addressShortDescription", "Address short description");
	}

	public String contactPerson() {
		return get("contactPerson", "Contact person");
	}

	public String billingAddress() {
		return get("billingAddress", "Billing address");
	}

	public String deliveryAddress() {
		return get("deliveryAddress", "Delivery address");
	}

	public String useBillingAsDeliveryAddressMsg() {
		return get("useBillingAsDeliveryAddressMsg", "Use billing address as delivery address");
	}

	public String share() {
		return get("share", "Share");
	}

	public String payment() {
		return get("payment", "Payment");
	}

	public String paymentInfo() {
		return get("paymentInfo", "Payment info");
	}

	public String paymentSuccessMsg() {
		return get("paymentSuccessMsg", "Payment success!");
	}

	public String payNow() {
		return get("payNow", "Pay now");
	}

	public String balance() {
		return get("balance", "Balance");
	}

	public String newVersionAlertTitle() {
		return get("newVersionAlertTitle", "Time to update");
	}

	public String newVersionAlertMessage() {
		return get("newVersionAlertMessage", "A new version of sampleapp.example is now available!");
	}

	public String updateNow() {
		return get("updateNow", "Update now");
	}

	public String payWith() {
		return get("payWith", "Pay with");
	}

	public String paymentFailureMsg() {
		return get("paymentFailureMsg", "Your payment was denied!");
	}

	public String paymentSuccessConfirmMsg() {
		return get("paymentSuccessConfirmMsg", "Thank you for your order, the products will be delivered to you by the respective sellers.");
	}

	public String emailValidationConfirmMsg() {
		return get("emailValidationConfirmMsg", "We will now send you an email for you the validation, please check you email address in a few moments.");
	}

	public String emailSentMsg() {
		return get("emailSentMsg", "Email sent! Please check your email address.");
	}

	public String fillPhoneBoxMsg() {
		return get("fillPhoneBoxMsg", "Please fill the phone code and number box!");
	}

	public String resendCode() {
		return get("resendCode", "Resend code");
	}

	public String inputVerifCodeMsg() {
		return get("inputVerifCodeMsg", "Please input the verification code!");
	}

	public String verificationComplete() {
		return get("verificationComplete", "Verification complete!");
	}

	public String verificationCodeNotValid() {
		return get("verificationCodeNotValid", "Verification code is not valid!");
	}

	public String verifyCode() {
		return get("verifyCode", "Verify code");
	}

	/**
	 * ${0} takes the app name, and the text stops after "is", so the code itself has to be
	 * appended by the caller.
	 */
	public String yourAppVerificationCodeMsg(String appName) {
		return getWithParameters("yourAppVerificationCodeMsg", "Your ${0} verification code is", appName);
	}

	public String smsSentSuccessfullyMsg() {
		return get("smsSentSuccessfullyMsg", "SMS Sent Successfully");
	}

	public String smsFailedMsg() {
		return get("smsFailedMsg", "SMS Failed to Send, Please try again");
	}

	/**
	 * Joined literals: the second piece starts with the space that follows the first sentence's
	 * period.
	 */
	public String verifyTitleIntroMsg() {
		return get("verifyTitleIntroMsg", "Verify your phone number using an SMS verification code." +
				" This will provide security and will make it easier for you too recover your account.");
	}

	public String changePhoto() {
		return get("changePhoto", "Change photo");
	}

	public String changeProfilePhoto() {
		return get("changeProfilePhoto", "Change profile photo");
	}

	public String cropCoverPhoto() {
		return get("cropCoverPhoto", "Crop cover photo");
	}

	public String cropAvatarPhoto() {
		return get("cropAvatarPhoto", "Crop avatar photo");
	}

	public String you() {
		return get("you", "You");
	}

	public String chatDetailsNewConversation() {
		return get("chatDetailsNewConversation", "New conversation");
	}

	public String reply_verb() {
		return get("reply_verb", "Reply");
	}

	public String writeComment() {
		return get("writeComment", "Write a comment");
	}

	public String comments() {
		return get("comments", "Comments");
	}

	public String noComments() {
		return get("noComments", "No comments");
	}

	public String hideReplies() {
		return get("hideReplies", "Hide replies");
	}

	public String viewReplies() {
		return get("viewReplies", "View replies");
	}

	public String newPostComment() {
		return get("newPostComment", "New post commnent");
	}

	public String loadPreviousReplies() {
		return get("loadPreviousReplies", "Load previous replies");
	}

	public String postRemovedByUser() {
		return get("postRemovedByUser", "This post was removed by user.");
	}

	public String commentsDisabledForProfile() {
		return get("commentsDisabledForProfile", "Comments are disabled for this profile!");
	}

	public String commentsDisabledForPost() {
		return get("commentsDisabledForPost", "Comments are disabled for this post!");
	}

	public String shareConfirmationMsg() {
		return get("shareConfirmationMsg", "Are you sure you want to share this on your wall?");
	}

	public String noReplies() {
		return get("noReplies", "No replies");
	}

	/**
	 * Three starred-by variants exist: two names (this one, filling ${0} and ${1} in argument
	 * order), one name plus a count (starredByMsg2), and a single name (starredByMsg3). The caller
	 * picks one by how many people starred.
	 */
	public String starredByMsg1(String first, String second) {
		return getWithParameters("starredByMsg1", "${0} and ${1} starred this", first, second);
	}

	/**
	 * The int count becomes a String by concatenation with "", e.g. 4 becomes "4", so
	 * getWithParameters receives two Strings. A negative count would pass through unchanged as
	 * "-1".
	 */
	public String starredByMsg2(String name, int count) {
		return getWithParameters("starredByMsg2", "${0} and ${1} others starred this", name, "" + count);
	}

	public String starredByTitle() {
		return get("starredByTitle", "Starred by");
	}

	public String noStarsMsg() {
		return get("noStarsMsg", "No stars yet");
	}

	/**
	 * Argument order matters: user fills ${0} (who shared) and owner fills ${1} (whose post).
	 */
	public String userHasSharedPostMsg(String user, String owner) {
		return getWithParameters("userHasSharedPostMsg", "${0} has shared ${1}'s post", user, owner);
	}

	public String postShareFromMsg(String source) {
		return getWithParameters("postShareFromMsg", "Post shared from ${0}", source);
	}

	public String starredByMsg3(String name) {
		return getWithParameters("starredByMsg3", "${0} starred this", name);
	}

	public String enableCommentsForPostMsg() {
		return get("enableCommentsForPostMsg", "Enable comments for this post");
	}

	public String deletePostConfirmationMsg() {
		return get("deletePostConfirmationMsg", "Are you sure you want to delete this post?");
	}

	public String publishPostOnWall() {
		return get("publishPostOnWall", "Publish post on my wall");
	}

	public String sharePostPhotoExternal() {
		return get("sharePostPhotoExternal", "Share photo on external app");
	}

	public String shareLinkExternal() {
		return get("shareLinkExternal", "Share link on external app");
	}

	public String sendLinkToChat() {
		return get("sendLinkToChat", "Send link to chat");
	}

	public String copyLink() {
		return get("copyLink", "Copy link");
	}

	public String giveFeedbackOnPostTitle() {
		return get("giveFeedbackOnPostTitle", "Report this post");
	}

	public String checkFeedbackEntriesHelpMsg() {
		return get("checkFeedbackEntriesHelpMsg", "Please check below the entries that apply");
	}

	public String adultOrIllegalContent() {
		return get("adultOrIllegalContent", "Adult or Illegal content");
	}

	public String invasionOfPrivacy() {
		return get("invasionOfPrivacy", "Invasion of Privacy");
	}

	public String harassmentBullying() {
		return get("harassmentBullying", "Harassment & Bullying");
	}

	public String hateSpeech() {
		return get("hateSpeech", "Hate speech");
	}

	public String spam() {
		return get("spam", "Spam");
	}

	public String impersonation() {
		return get("impersonation", "Impersonation");
	}

	public String additionalDetails() {
		return get("additionalDetails", "Additional feedback details");
	}

	public String feedbackReceived() {
		return get("feedbackReceived", "Feedback received");
	}

	public String feedbackInfoReceivedMsg() {
		return get("feedbackInfoReceivedMsg", "Your feedback was registered!");
	}

	public String noFeedbackEntryCheckedMsg() {
		return get("noFeedbackEntryCheckedMsg", "Please check at least one entry from the check list!");
	}

	public String imageDownloadMsg() {
		return get("imageDownloadMsg", "Image was saved in your gallery");
	}

	public String imageDownloadErrMsg() {
		return get("imageDownloadErrMsg", "Image could not be saved. Please try again.");
	}

	public String shareTo() {
		return get("shareTo", "Share to");
	}

	public String shareSuccessfulMsg() {
		return get("shareSuccessfulMsg", "Share successful!");
	}

	public String hidePost() {
		return get("hidePost", "Hide post");
	}

	public String hidePostsFromUser() {
		return get("hidePostsFromUser", "Hide posts from user");
	}

	public String unhidePost() {
		return get("unhidePost", "Unhide post");
	}

	public String unhidePostsFromUser() {
		return get("unhidePostsFromUser", "Unhide posts from user");
	}

	public String hiddenPostMsg() {
		return get("hiddenPostMsg", "You will no longer see this post in your wall or public walls");
	}

	public String hiddenPostsFromUserMsg() {
		return get("hiddenPostsFromUserMsg", "You will no longer see posts from this user in your wall or public walls");
	}

	public String unhiddenPostMsg() {
		return get("unhiddenPostMsg", "You will now see this post");
	}

	public String unhiddenPostsFromUserMsg() {
		return get("unhiddenPostsFromUserMsg", "You will now see posts from this user");
	}

	public String blockedPeople() {
		return get("blockedPeople", "Blocked people");
	}

	public String blockUser() {
		return get("blockUser", "Block user");
	}

	public String unblockUser() {
		return get("unblockUser", "Unblock user");
	}

	/**
	 * Joined literals, with the separating space at the end of the first piece.
	 */
	public String blockUserConfirmMsg() {
		return get("blockUserConfirmMsg", "Are you sure you want to block this user? " +
				"He will not be able to see your profile, your posts or contact you on the chat.");
	}

	public String unblockUserConfirmMsg() {
		return get("unblockUserConfirmMsg", "Are you sure you want to unblock this user?");
	}

	public String changedProfilePhoto() {
		return get("changedProfilePhoto", "changed the profile photo");
	}

	public String changedCoverFrame() {
		return get("changedCoverFrame", "changed the cover frame");
	}

	public String follow() {
		return get("follow", "Follow");
	}

	public String unfollow() {
		return get("unfollow", "Unfollow");
	}

	public String invite() {
		return get("invite", "Invite");
	}

	public String invitationSentMsg() {
		return get("invitationSentMsg", "Sent");
	}

	public String inviteWithExternalApps() {
		return get("inviteWithExternalApps", "Invite with external apps");
	}

	public String sendingInvite() {
		return get("sendingInvite", "Sending invitation");
	}

	/**
	 * The long is passed as-is and autoboxed to Long, unlike starredByMsg2, which turns its int
	 * into a String first. How the number is formatted is left to getWithParameters.
	 */
	public String followedByXPeople(long count) {
		return getWithParameters("followedByXPeople", "Followed by ${0} people", count);
	}

	public String accept() {
		return get("accept", "Accept");
	}

	public String userRequestedToFollowMsg(String username) {
		return getWithParameters("userRequestedToFollowMsg", "${0} requested to follow you!", username);
	}

	public String requestApproved() {
		return get("requestApproved", "Request Approved");
	}

	public String requestDeclined() {
		return get("requestDeclined", "Request Declined");
	}

	/**
	 * The text starts lowercase with "and", so it follows a name placed before it. The count
	 * arrives already as a String.
	 */
	public String starredYourProfileMsg2(String count) {
		return getWithParameters("starredYourProfileMsg2", "and ${0} others starred your profile", count);
	}

	public String hasCommentedYourProfile() {
		return get("hasCommentedYourProfile", "Has commented your profile");
	}

	public String hasRemovedYouFromFollowers() {
		return get("hasRemovedYouFromFollowers", "has removed you from his followers!");
	}

	/**
	 * ${0} is followed by "'s"; the apostrophe is literal text.
	 */
	public String hasCommentedUsersProfile(String username) {
		return getWithParameters("hasCommentedUsersProfile", "Has commented ${0}'s profile", username);
	}

	public String hasCommentedToYourPost() {
		return get("hasCommentedToYourPost", "Has commented to your post");
	}

	public String hasCommentedToPostInterestedInMsg() {
		return get("hasCommentedToPostInterestedInMsg", "Has commented to a post you are interested in");
	}

	/**
	 * The "@" before ${0} is literal, so a username passed in with its own "@" would show two.
	 */
	public String hasCommentedGoingToPost(String username) {
		return getWithParameters("hasCommentedGoingToPost", "Has commented @${0}", username);
	}

	public String starredYourProfileMsg() {
		return get("starredYourProfileMsg", "starred your profile");
	}

	public String starredYourPostMsg1() {
		return get("starredYourPostMsg1", "starred your post");
	}

	/**
	 * Same lowercase "and" opening as starredYourProfileMsg2, for posts instead of profiles.
	 */
	public String starredYourPostMsg2(String count) {
		return getWithParameters("starredYourPostMsg2", "and ${0} others starred your post", count);
	}

	public String markAllAsRead() {
		return get("markAllAsRead", "Mark all as read");
	}

	/**
	 * Mark-all confirmations for notifications and chats. markAllAsReadTitle below serves as their
	 * title.
	 */
	public String markAllNotifsAsReadMsg() {
		return get("markAllNotifsAsReadMsg", "Are you sure you want to mark all notifications as read?");
	}

	public String markAllChatsAsReadMsg() {
		return get("markAllChatsAsReadMsg", "Are you sure you want to mark all chat conversations as read?");
	}

	public String Profiles() {
		return get("Profiles", "Profiles");
	}

	public String Chat() {
		return get("Chat", "Chat");
	}

	public String markAllAsReadTitle() {
		return get("markAllAsReadTitle", "Confirm mark as read");
	}

	public String emailValidation() {
		return get("emailValidation", "Email validation");
	}

	public String phoneValidation() {
		return get("phoneValidation", "Phone validation");
	}

	/**
	 * The limits 5 and 25 and the allowed characters appear only in the text. Nothing in this
	 * class validates a nickname.
	 */
	public String invalidNicknameMsg() {
		return get("invalidNicknameMsg", "Nickname is not valid! Must contain 5 up to 25 latin " +
				"characters, numbers, periods (.) or underscores (_)");
	}

	public String free() {
		return get("free", "Free");
	}

	public String cropPhoto() {
		return get("cropPhoto", "Crop photo");
	}

	public String newPost() {
		return get("newPost", "New Post");
	}

	public String post() {
		return get("post", "Post");
	}

	public String noMessages() {
		return get("noMessages", "No messages");
	}

	public String enterMessage() {
		return get("enterMessage", "Write a message");
	}

	public String removeFollower() {
		return get("removeFollower", "Remove follower");
	}

	/**
	 * The name fills ${0} inside a question.
	 */
	public String removeFollowerConfirmationMsg(String name) {
		return getWithParameters("removeFollowerConfirmationMsg", "Are you sure you want to stop ${0} from following you?", name);
	}

	public String postUploadInBgMsg() {
		return get("postUploadInBgMsg", "Your post will be uploaded in background");
	}

	public String postUploadedMsg() {
		return get("postUploadedMsg", "Post added successfully!");
	}

	public String profilePrivacyMsg() {
		return get("profilePrivacyMsg", "This account is private. To view all information you need to be accepted as follower.");
	}

	public String cancelRequest() {
		return get("cancelRequest", "Cancel request");
	}

	public String followers() {
		return get("followers", "Followers");
	}

	public String following() {
		return get("following", "Following");
	}

	public String livesIn() {
		return get("livesIn", "Lives in");
	}

	public String worksAs() {
		return get("worksAs", "Works as");
	}

	public String posts() {
		return get("posts", "Posts");
	}

	public String unfollowConfirmationMsg() {
		return get("unfollowConfirmationMsg", "Are you sure you want to unfollow this user?");
	}

	/**
	 * Three literals joined, each of the first two ending with a space.
	 */
	public String removeAccClientMsg() {
		return get("removeAccClientMsg", "This action will suspend your account. Other people " +
				"will not be able to see your profile or find you when searching. If you choose " +
				"to login again, your account will be automatically activated.");
	}

	public String suspendAccountSettingTitle() {
		return get("suspendAccountSettingTitle", "Suspend Account");
	}

	public String suspendAccountSettingSummary() {
		return get("suspendAccountSettingSummary", "Remove your account from the app");
	}

	public String closedAccountMsg() {
		return get("closedAccountMsg", "This user has closed his account.");
	}

	public String chatWith() {
		return get("chatWith", "Chat with");
	}

	public String autoPostProfilePhotoChangeSettingTitle() {
		return get("autoPostProfilePhotoChangeSettingTitle", "Auto post profile photo change");
	}

	public String autoPostProfilePhotoChangeSettingSummary() {
		return get("autoPostProfilePhotoChangeSettingSummary", "Toggle on to automatically post on your wall when you change your profile photo");
	}

	public String useNicknameSettingTitle() {
		return get("useNicknameSettingTitle", "Use nickname");
	}

	public String useNicknameSettingSummary() {
		return get("useNicknameSettingSummary", "People will see your nickname instead of name");
	}

	public String discoverFriends() {
		return get("discoverFriends", "Discover friends");
	}

	public String newMessage() {
		return get("newMessage", "New message");
	}

	public String newPostStarsMsg() {
		return get("newPostStarsMsg", "Your post has new stars");
	}

	/**
	 * Follow events (following, accepted, declined), each a one-parameter template with the
	 * username in ${0}.
	 */
	public String userIsFollowingYouMsg(String username) {
		return getWithParameters("userIsFollowingYouMsg", "${0} is following you!", username);
	}

	public String userAcceptedFollowRequestMsg(String username) {
		return getWithParameters("userAcceptedFollowRequestMsg", "${0} accepted your follow request!", username);
	}

	public String userDeclinedFollowRequestMsg(String username) {
		return getWithParameters("userDeclinedFollowRequestMsg", "${0} declined your follow request!", username);
	}

	public String tapToSeeRequest() {
		return get("tapToSeeRequest", "tap to see request");
	}

	public String allNotifsMarkedAsReadConfirmationMsg() {
		return get("allNotifsMarkedAsReadConfirmationMsg", "All Notifications were marked as read");
	}

	public String noNotes() {
		return get("noNotes", "No notes");
	}

	public String allChatsMarkedAsReadConfirmationMsg() {
		return get("allChatsMarkedAsReadConfirmationMsg", "All chats were marked as read");
	}

	public String Tips() {
		return get("Tips", "Tips");
	}

	public String downloadingFileNotifMsg() {
		return get("downloadingFileNotifMsg", "Downloading file... Please check the notification bar for updates.");
	}

	public String clickToSet() {
		return get("clickToSet", "Click to set");
	}

	public String privacyPolicy() {
		return get("privacyPolicy", "Privacy policy");
	}

	public String termsOfService() {
		return get("termsOfService", "Terms of service");
	}

	public String notSpecified() {
		return get("notSpecified", "Not specified");
	}

	/**
	 * The '_verb' suffix is part of these keys, as with upload_Verb and reply_verb, although the
	 * capitalisation of the suffix differs between them.
	 */
	public String change_verb() {
		return get("change_verb", "Change");
	}

	public String rate_verb() {
		return get("rate_verb", "Rate");
	}

}
