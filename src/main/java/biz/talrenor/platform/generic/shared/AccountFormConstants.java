/*
 * Holds the string keys that name account-opening form fields, plus a few fixed field values such
 * as client categories, risk classes and trading-platform codes. Every member is a public static
 * final String set from a literal, so the class keeps no state and has no methods; other code
 * reads these names instead of repeating the literals. Each is a compile-time constant, so javac
 * copies the literal into every class that uses it, and a changed value reaches those callers only
 * after they are recompiled.
 */
package biz.talrenor.platform.generic.shared;

/**
 * Only the string value of each constant is seen by code that matches keys: renaming a field
 * leaves the key as it is, while editing a literal changes the key for every user.
 */
public class AccountFormConstants {
    /**
     * Fields ending in Hidden hold a key without that suffix, and the key does not always echo the
     * field name: acceptedRiskLevelHidden is acceptedRiskLevel, but accountInstrumentsTypeHidden
     * just below is accountType.
     */
    public final static String acceptedRiskLevelHidden = "acceptedRiskLevel";
    public final static String accountInstrumentsTypeHidden = "accountType";
    public final static String bankAddressHidden = "bankAddress";
    public final static String bankCountryHidden = "bankCountry";
    public final static String bankNameHidden = "bankName";
    public final static String bankPaymentModeHidden = "bankPaymentMode";
    /**
     * String.equals and HashMap keys are case-sensitive, so the value bankSwiftCode and a string
     * spelled bankSWIFTCode are different keys.
     */
    public final static String bankSWIFTCodeHidden = "bankSwiftCode";
    public final static String branchSubsidiaryHidden = "branchSubsidiary";
    public final static String caMemberDetailsHidden = "caMemberDetails";
    public final static String civilStateDetailsHidden = "civilStateDetails";
    public final static String clientTypeHidden = "clientType";
    /**
     * Some fields in this block drop the Hidden suffix, as cryptoSource and the expected deposit
     * keys do; no value in the class contains Hidden, which lives only in Java names.
     */
    public final static String cryptoSource = "cryptoSource";
    /**
     * The value shortens the field name here: employerActivityTargetHidden holds
     * emplActivityTarget, and notAppropriateAcknowledge further down holds notApproprAck.
     */
    public final static String employerActivityTargetHidden = "emplActivityTarget";
    public final static String expectedCryptoDeposits = "expectedCryptoDeposits";
    public final static String expectedFiatDeposits = "expectedFiatDeposits";
    public final static String financialInstrumentType = "financialInstrument";
    /**
     * idNumberAndSeriesHidden holds idNumberSeries while idSeriesHidden holds the all lower-case
     * idseries, so copy a key's literal rather than derive it from the field name.
     */
    public final static String idNumberAndSeriesHidden = "idNumberSeries";
    public final static String idSeriesHidden = "idseries";
    public final static String initialInvestmentValueHidden = "initialInvestmentValue";
    public final static String investmentCategoryHidden = "investmentCategory";
    public final static String investmentObjectivesHidden = "investmentObjectives";
    public final static String notAppropriateAcknowledge = "notApproprAck";
    public final static String refuseAdditionlOptionsHidden = "refuseAdditionlOptions";
    public final static String securityQuestionAnswerHidden = "securityQuestionAnswer";
    public final static String securityQuestionHidden = "securityQuestion";
    /**
     * secondIdNumberAndSeriesHidden keeps the camel-case secondIdNumberSeries, unlike the
     * lower-case secondidseries and seconddateOfIssue keys further down.
     */
    public final static String secondIdNumberAndSeriesHidden = "secondIdNumberSeries";
    public final static String timeAccountType = "timeAccountType";
    public final static String tradingFrequency = "tradingFrequency";
    
    /**
     * Keys with the tb_ prefix end in a number that is part of the key itself, so tb_invExpKnowl1
     * and tb_invExpKnowl2 are unrelated strings to any code that compares them exactly.
     */
    public final static String tb_invExpKnowl1 = "tb_invExpKnowl1"; 
    public final static String tb_invExpKnowl2 = "tb_invExpKnowl2";
    public final static String tb_invExpKnowl4 = "tb_invExpKnowl4";
    
    /**
     * The nine tb_volTrans keys run from 1 to 9, each value identical to its field name.
     */
    public final static String tb_volTrans1 = "tb_volTrans1"; 
    public final static String tb_volTrans2 = "tb_volTrans2"; 
    public final static String tb_volTrans3 = "tb_volTrans3"; 
    public final static String tb_volTrans4 = "tb_volTrans4"; 
    public final static String tb_volTrans5 = "tb_volTrans5";
    public final static String tb_volTrans6 = "tb_volTrans6";
    public final static String tb_volTrans7 = "tb_volTrans7";
    public final static String tb_volTrans8 = "tb_volTrans8";
    public final static String tb_volTrans9 = "tb_volTrans9";
    
    /**
     * The eight USq_ keys repeat their field names letter for letter, so the field name can be
     * read as the key.
     */
    public final static String USq_CurrentMailingOrResidenceAddress = "USq_CurrentMailingOrResidenceAddress";
    public final static String USq_Birthplace = "USq_Birthplace";
    public final static String USq_CurrentTelNumber = "USq_CurrentTelNumber";
    public final static String USq_TaxIDNumber = "USq_TaxIDNumber";
    public final static String USq_CitizenOrRezident = "USq_CitizenOrRezident";
    public final static String USq_EffectvePowerOfAttorney = "USq_EffectvePowerOfAttorney";
    public final static String USq_InstructionsToTransferFunds = "USq_InstructionsToTransferFunds";
    public final static String USq_MailSoleAddress = "USq_MailSoleAddress";

    /**
     * USReportablePerson stands apart from the USq_ group, since neither its name nor its value
     * has the USq_ prefix.
     */
    public final static String USReportablePerson = "USReportablePerson";

    /**
     * From here to the end of the class the fields follow the character-code order of their names,
     * capitals first, so a new key can be placed by its name; BVB and CFD hold account_bvb and
     * account_cfd, values with an account_ prefix their names lack.
     */
    public final static String BVB = "account_bvb";
    public final static String CFD = "account_cfd";
    /**
     * CNPHidden holds pid, a key that shares no text with its field name.
     */
    public final static String CNPHidden = "pid";
    /**
     * TRADING_PLATFORM_HUGA and TRADING_PLATFORM_MT5 share this prefix but hold short lower-case
     * codes, huga and mt5, not field names.
     */
    public final static String TRADING_PLATFORM = "tradingPlatform";
    public final static String TRADING_PLATFORM_HUGA = "huga";
    public final static String TRADING_PLATFORM_MT5 = "mt5";
    /**
     * The VALUE_ constants hold mixed-case text, with a space in Eligible counterparty, so any
     * comparison against them must match case and spacing exactly.
     */
    public final static String VALUE_CATEGORIZATION_ELIGIBLE = "Eligible counterparty";
    public final static String VALUE_CATEGORIZATION_PROFESSIONAL = "Professional";
    public final static String VALUE_CATEGORIZATION_RETAIL = "Retail";
    /**
     * Three risk classes, High, Low and Medium, each a capitalised word.
     */
    public final static String VALUE_CLASSIFICATION_HIGH_RISK = "High";
    public final static String VALUE_CLASSIFICATION_LOW_RISK = "Low";
    public final static String VALUE_CLASSIFICATION_MEDIUM_RISK = "Medium";
    public final static String above18orOlder = "above18orOlder";
    /**
     * The eleven addPerson keys, from addPersonCIIssueDate1 to addPersonPhone1, all end in the
     * digit 1 as part of the key.
     */
    public final static String addPersonCIIssueDate1Hidden = "addPersonCIIssueDate1";
    public final static String addPersonCIIssuedBy1Hidden = "addPersonCIIssuedBy1";
    public final static String addPersonCINo1Hidden = "addPersonCINo1";
    public final static String addPersonCISerie1Hidden = "addPersonCISerie1";
    public final static String addPersonCNP1Hidden = "addPersonCNP1";
    public final static String addPersonCitizenship1Hidden = "addPersonCitizenship1";
    public final static String addPersonEmail1Hidden = "addPersonEmail1";
    public final static String addPersonFax1Hidden = "addPersonFax1";
    public final static String addPersonFullAddress1Hidden = "addPersonFullAddress1";
    public final static String addPersonFullName1Hidden = "addPersonFullName1";
    public final static String addPersonPhone1Hidden = "addPersonPhone1";
    public final static String addressOfResidenceHidden = "addressOfResidence";
    public final static String agreeWithICF = "agreeWithICF";
    public final static String anualFamilyProfitHidden = "anualFamilyProfit";
    public final static String anyTradingExperience = "anyTradingExperience";
    public final static String avgTradingVolume = "avgTradingVolume";
    public final static String bankStatementDateHidden = "bankStatementDate";
    public final static String birthDate = "birthDate";
    public final static String bvbPermanentEmplOrColabor = "bvbPermanentEmplOrColabor";
    public final static String bvbPermanentEmplOrColaborDetails = "bvbPermanentEmplOrColaborDetails";
    public final static String caMemberHidden = "caMember";
    public final static String citizenshipHidden = "citizenship";
    public final static String cityHidden = "city";
    public final static String cityOfBirthHidden = "cityOfBirth";
    public final static String civilStateHidden = "civilState";
    public final static String clientProfessionalOrEligible = "clientProfessionalOrEligible";
    public final static String clientProfessionalOrEligibleDetails = "clientProfessionalOrEligibleDetails";
    public final static String companyCaenCode = "companyCaenCode";
    public final static String companyCapital = "companyCapital";
    public final static String companyConcentrAction = "companyConcentrAction";
    public final static String companyConcentrActionDetails = "companyConcentrActionDetails";
    public final static String companyInsolvencyState = "companyInsolvencyState";
    public final static String companyProfit = "companyProfit";
    public final static String companyRepresentativeAct = "companyRepresentativeAct";
    public final static String companyTarget = "companyTarget";
    public final static String companyTitlesIssue = "companyTitlesIssue";
    public final static String companyTitlesIssueDetails = "companyTitlesIssueDetails";
    public final static String companyTurnover = "companyTurnover";
    public final static String compensationFoundsHidden = "compensationFounds";
    public final static String contractNo = "contractNo";
    public final static String countryCode = "countryCode";
    public final static String countryHiddedn = "country";
    public final static String countryOfBirthHidden = "countryOfBirth";
    public final static String countryOfTaxResidence = "countryOfTaxResidence";
    public final static String currencyHidden = "currency";
    public final static String currentInvestmentPorfolio = "currentInvestmentPorfolio";
    public final static String dateOfIssueHidden = "dateOfIssue";
    public final static String districtHiddedn = "district";
    public final static String employedFinancialMoreOneYear = "employedFinancialMoreOneYear";
    public final static String employerHidden = "employer";
    public final static String employmentStatusHidden = "employmentStatus";
    public final static String employmentTypeHidden = "employmentType";
    public final static String employmentTypeOtherHidden = "employmentTypeOther";
    public final static String estimatedAccTurnover = "estimatedAccTurnover";
    public final static String estimatedGrossIncomePerMonth = "estimatedGrossIncomePerMonth";
    public final static String estimatedGrossIncomePerYear = "estimatedGrossIncomePerYear";
    public final static String experienceLevelHidden = "experienceLevel";
    public final static String expirationDateHidden = "expirationDate";
    public final static String familiarServicesTypes = "familiarServicesTypes";
    public final static String familiarTransactionsTypes = "familiarTransactionsTypes";
    public final static String familtySituation = "familtySituation";
    public final static String firstIDdocumentHidden = "firstIDdocument";
    public final static String firstIDnumberHidden = "firstIDnumber";
    public final static String forexInstrumTradingExperience = "forexInstrumTradingExperience";
    public final static String grossIncome = "grossIncome";
    /**
     * iDdocumenthidden holds the all lower-case iddocument, and idnumberHidden and issuedByHidden
     * likewise hold idnumber and issuedby, matching the lower-case idseries key above.
     */
    public final static String iDdocumenthidden = "iddocument";
    public final static String ibanHidden = "iban";
    public final static String idnumberHidden = "idnumber";
    public final static String initiatedPersonDetailsHidden = "initiatedPersonDetails";
    public final static String initiatedPersonHidden = "initiatedPerson";
    public final static String insider = "insider";
    public final static String insiderDetails = "insiderDetails";
    public final static String investingExperience = "investingExperience";
    public final static String investingPeriod = "investingPeriod";
    public final static String investingPlanAmount = "investingPlanAmount";
    public final static String investmentLoseAll = "investmentLoseAll";
    public final static String investmentObjective = "investmentObjective";
    public final static String issuedByHidden = "issuedby";
    public final static String locationHidden = "location";
    public final static String mainIncome = "mainIncome";
    public final static String nationalityHidden = "nationality";
    public final static String netWorth = "netWorth";
    public final static String occupationHidden = "occupation";
    public final static String operationsPurposesHidden = "operationsPurposes";
    public final static String originCountryHidden = "originCountry";
    /**
     * The two otherIntermediers keys are shortened to otherIntermAccountsDetails and
     * otherIntermAccounts, so their values do not start with the field name.
     */
    public final static String otherIntermediersAccountsDetailsHidden = "otherIntermAccountsDetails";
    public final static String otherIntermediersAccountsHidden = "otherIntermAccounts";
    public final static String otherInvestmentFoundsHidden = "otherInvestmentFounds";
    public final static String otherProffitsourceHidden = "otherProffitsource";
    public final static String otherWorkDomainFoundsHidden = "otherWorkDomainFounds";
    public final static String ownershipStructureHidden = "ownershipStructure";
    public final static String placeOfBirthHidden = "placeOfBirth";
    /**
     * Another shortened key: politicallyExposedPersonHidden holds polExposedPerson.
     */
    public final static String politicallyExposedPersonHidden = "polExposedPerson";
    public final static String postalCodeHidden = "postalCode";
    public final static String professionalClientInform = "professionalClientInform";
    public final static String professionalClientInformedDetails = "professionalClientInformedDetails";
    public final static String proffesionalClientHidden = "proffesionalClient";
    /**
     * proffessionHidden holds profession, so here too the value is not a copy of the field name.
     */
    public final static String proffessionHidden = "profession";
    public final static String profitFundsHidden = "profitFunds";
    public final static String purposeOfTradingHidden = "purposeOfTrading";
    public final static String realBeneficiaryAddressHidden = "realBeneficiaryAddress";
    public final static String realBeneficiaryFoundsHidden = "realBeneficiaryFounds";
    public final static String realBeneficiaryHidden = "realBeneficiary";
    public final static String realBeneficiaryNameHidden = "realBeneficiaryName";
    public final static String realBeneficiaryOtherFoundsHidden = "realBeneficiaryOtherFounds";
    public final static String relevantPerson = "relevantPerson";
    public final static String residenceCountryCode = "residenceCountryCode";
    public final static String residenceCountryHidden = "residenceCountry";
    public final static String residentPersonHidden = "residentPerson";
    /**
     * The second-document keys mix case: seconddateOfIssue, secondexpirationDate, secondidseries
     * and secondissuedby are lower case after second, while secondIDdocument and secondIDnumber
     * keep capitals.
     */
    public final static String secondDateOfIssueHidden = "seconddateOfIssue";
    public final static String secondExpirationDateHidden = "secondexpirationDate";
    public final static String secondIDdocumentHidden = "secondIDdocument";
    public final static String secondIDnumberHidden = "secondIDnumber";
    public final static String secondIdSeriesHidden = "secondidseries";
    public final static String secondIssuedByHidden = "secondissuedby";
    public final static String startTradeImmediately = "startTradeImmediately";
    public final static String streetAndNoHidden = "streetAndNo";
    public final static String studiesHidden = "studies";
    public final static String taxIdNumber = "taxIdNumber";
    /**
     * These tb_clientGenInfo and tb_clientRiskProfile keys end in 5 to 7 and 5 to 6, and as with
     * the tb_ groups above the digit is part of the exact key.
     */
    public final static String tb_clientGenInfo5 = "tb_clientGenInfo5";
    public final static String tb_clientGenInfo6 = "tb_clientGenInfo6";
    public final static String tb_clientGenInfo7 = "tb_clientGenInfo7";
    public final static String tb_clientRiskProfile5 = "tb_clientRiskProfile5";
    public final static String tb_clientRiskProfile6 = "tb_clientRiskProfile6";
    public final static String tb_tradeFreq = "tb_tradeFreq";
    public final static String tradingForexCFDlast2years = "tradingForexCFDlast2years";
    public final static String transBVBCompInitiated = "transBVBCompInitiated";
    public final static String transBVBVotesPercent = "transBVBVotesPercent";
    public final static String workDomainHidden = "workDomain";
    public final static String workFunctionHidden = "workFunction";
    public final static String workPlaceHidden = "workPlace";
}
