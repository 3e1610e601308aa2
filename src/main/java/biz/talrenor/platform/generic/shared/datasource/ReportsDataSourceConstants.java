/*
 * Holds the string keys for the reports data source as public static final literals. Most keys are
 * the id, then "<>", then a method name, as in "ReportsDataSource<>getCysecPreview". The ID_
 * constants are bare method names, and three REPORT_ keys also leave out the prefix. Each field is
 * a compile-time constant, so Java copies its text into every class that reads it, and a changed
 * value only reaches those classes once they are recompiled.
 */
package biz.talrenor.platform.generic.shared.datasource;

/**
 * Every member is static, so the fields are read through the class, as in
 * ReportsDataSourceConstants.REPORT_CYSEC_PREVIEW.
 */
public class ReportsDataSourceConstants {
    /**
     * Each prefixed key below writes "ReportsDataSource" out as a literal rather than building it
     * from this field, so changing this value alone leaves those keys as they are.
     */
    public static final String REPORTS_DATASOURCE_ID 
    = "ReportsDataSource";
    
    /**
     * Its method part is getExposureSummaryReport, which is a separate string from the method
     * parts of the exposure preview and exposure entries keys further down.
     */
    public static final String  REPORT_EXPOSURE_SUMMARY 
    = "ReportsDataSource<>getExposureSummaryReport"; 

    /**
     * The method part after "<>", getClientSummaryPreview, is the same text as
     * ID_CLIENT_SUMMARY_PREVIEW. The resume and subtotals keys match ID_CLIENT_SUMMARY_RESUME and
     * ID_CLIENT_SUMMARY_SUBTOTALS in the same way.
     */
    public static final String  REPORT_CLIENT_SUMMARY_PREVIEW
    = "ReportsDataSource<>getClientSummaryPreview";

    public static final String  REPORT_CLIENT_SUMMARY_RESUME
    = "ReportsDataSource<>getClientSummaryResume";

    public static final String  REPORT_CLIENT_SUMMARY_SUBTOTALS
    = "ReportsDataSource<>getClientSummarySubtotals";

    public static final String  REPORT_BALANCE_SUMMARY_PREVIEW
    = "ReportsDataSource<>getBalanceSummaryPreview";

    /**
     * For agents and introducers the method part starts with get, while the matching preview IDs
     * start with generate, so removing the prefix from these keys does not give those IDs.
     */
    public static final String  REPORT_AGENTS_SUMMARY_PREVIEW
    = "ReportsDataSource<>getAgentsSummaryPreview";

    public static final String  REPORT_INTRODUCERS_SUMMARY_PREVIEW
    = "ReportsDataSource<>getIntroducersSummaryPreview";

    public static final String  REPORT_CYSEC_PREVIEW
    = "ReportsDataSource<>getCysecPreview";
    
    /**
     * The preview and resume keys end in the same text as ID_TRADING_SUMMARY_PREVIEW and
     * ID_TRADING_SUMMARY_RESUME.
     */
    public static final String  REPORT_TRADING_SUMMARY_PREVIEW
    = "ReportsDataSource<>getTradingSummaryPreview";
    
    public static final String  REPORT_TRADING_SUMMARY_RESUME
    = "ReportsDataSource<>getTradingSummaryResume";
    
    public static final String  REPORT_OPEN_POSITIONS_PREVIEW
    = "ReportsDataSource<>getOpenPositionsPreview";
    
    public static final String  REPORT_EXPOSURE_PREVIEW
    = "ReportsDataSource<>getExposurePreview";
    
    /**
     * For example, REPORT_EXPOSURE_PREVIEW without its "ReportsDataSource<>" prefix is
     * getExposurePreview, but this ID is generateExposurePreview, so the two strings cannot stand
     * in for each other.
     */
    public static final String  ID_EXPOSURE_PREVIEW
    = "generateExposurePreview";
    
    public static final String  ID_EXPOSURE_REPORT
    = "generateExposureReport";
    
    public static final String  REPORT_END_OF_DAY_POSITIONS_PREVIEW
    = "ReportsDataSource<>getEndOfDayPositionsPreview";
    
    /**
     * Unlike the exposure pair, this ID equals the method part of
     * REPORT_END_OF_DAY_POSITIONS_PREVIEW: both are getEndOfDayPositionsPreview.
     */
    public static final String  ID_END_OF_DAY_POSITIONS_PREVIEW
    = "getEndOfDayPositionsPreview";
    
    public static final String  ID_END_OF_DAY_POSITIONS_REPORT
    = "getEndOfDayPositionsReport";
    
    public static final String  REPORT_USER_ACTIVITY_PREVIEW
    = "ReportsDataSource<>getUserActivityPreview";
    
    /**
     * Both user activity IDs begin with generate, while REPORT_USER_ACTIVITY_PREVIEW ends in
     * getUserActivityPreview.
     */
    public static final String  ID_USER_ACTIVITY_PREVIEW
    = "generateUserActivityPreview";
    
    public static final String  ID_USER_ACTIVITY_REPORT
    = "generateUserActivityReport";
    
    public static final String  ID_AGENTS_SUMMARY_REPORT
    = "generateAgentsSummaryReport";
    
    public static final String  ID_AGENTS_SUMMARY_PREVIEW
    = "generateAgentsSummaryPreview";
    
    public static final String  ID_INTRODUCERS_SUMMARY_REPORT
    = "generateIntroducersSummaryReport";
    
    public static final String  ID_INTRODUCERS_SUMMARY_PREVIEW
    = "generateIntroducersSummaryPreview";
    
    /**
     * There are four client summary IDs, all starting with get. Only preview, resume and subtotals
     * have prefixed REPORT_ counterparts; the report ID has none.
     */
    public static final String  ID_CLIENT_SUMMARY_REPORT
    = "getClientSummaryReport";
    
    public static final String  ID_CLIENT_SUMMARY_PREVIEW
    = "getClientSummaryPreview";
    
    public static final String  ID_CLIENT_SUMMARY_RESUME
    = "getClientSummaryResume";
    
    public static final String  ID_CLIENT_SUMMARY_SUBTOTALS
    = "getClientSummarySubtotals";
    
    /**
     * Of the balance summary IDs, only the preview has a prefixed counterpart,
     * REPORT_BALANCE_SUMMARY_PREVIEW.
     */
    public static final String  ID_BALANCE_SUMMARY_REPORT
    = "getBalanceSummaryReport";
    
    public static final String  ID_BALANCE_SUMMARY_PREVIEW
    = "getBalanceSummaryPreview";
    
    public static final String  ID_CYSEC_REPORT
    = "getCysecReport";
    
    public static final String  ID_CYSEC_PREVIEW
    = "getCysecPreview";
    
    public static final String  ID_TRADING_SUMMARY_REPORT
    = "getTradingSummaryReport";
    
    public static final String  ID_TRADING_SUMMARY_PREVIEW
    = "getTradingSummaryPreview";
    
    public static final String  ID_TRADING_SUMMARY_RESUME
    = "getTradingSummaryResume";
    
    /**
     * The open positions IDs start with generate, while REPORT_OPEN_POSITIONS_PREVIEW ends in
     * getOpenPositionsPreview.
     */
    public static final String  ID_OPEN_POSITIONS_REPORT
    = "generateOpenPositionsReport";
    
    public static final String  ID_OPEN_POSITIONS_PREVIEW
    = "generateOpenPositionsPreview";
    
    /**
     * In this pair the preview starts with generate and the report with get, so one ID cannot be
     * made from the other just by swapping Preview for Report.
     */
    public static final String  ID_MIFID2_PREVIEW
    = "generateMiFID2Preview";
    
    public static final String  REPORT_MIFID2_PREVIEW
    = "ReportsDataSource<>getMiFID2Preview";
    
    public static final String  ID_MIFID2_REPORT
    = "getMiFID2Report";
    
    /**
     * Although it is named GET_ and not REPORT_, it is built the same way; its method part is
     * getTradingReports.
     */
    public static final String  GET_TRADING_REPORT
    = "ReportsDataSource<>getTradingReports";
    
    /**
     * Both trading frequency IDs start with get, and the preview ID equals the method part of
     * REPORT_TRADING_FREQUENCY_PREVIEW.
     */
    public static final String  ID_TRADING_FREQUENCY_PREVIEW
    = "getTradingFrequencyPreview";
    
    public static final String  ID_TRADING_FREQUENCY_REPORT
    = "getTradingFrequencyReport";
    
    public static final String  REPORT_TRADING_FREQUENCY_PREVIEW
    = "ReportsDataSource<>getTradingFrequencyPreview";
    
    /**
     * These two spell EMIR in capitals, while the exposure, trades and users IDs below spell it
     * Emir. Java string equality is case-sensitive, so each spelling must be kept exactly.
     */
    public static final String  ID_EMIR_PREVIEW
    = "generateEMIRPreview";
    
    public static final String  ID_EMIR_REPORT
    = "getEMIRReport";
    
    public static final String  ID_EMIR_EXPOSURE_PREVIEW
    = "generateEmirExposurePreview";
    
    public static final String  ID_EMIR_EXPOSURE_REPORT
    = "generateEmirExposureReport";
    
    public static final String  ID_EMIR_TRADES_PREVIEW
    = "generateEmirTradesPreview";
    
    public static final String  ID_EMIR_TRADES_REPORT
    = "generateEmirTradesReport";
    
    public static final String  ID_EMIR_USERS_PREVIEW
    = "generateEmirUsersPreview";
    
    public static final String  ID_EMIR_USERS_REPORT
    = "generateEmirUsersReport";
    
    /**
     * This pair splits the same way as the MiFID2 pair above: generate for the preview, get for
     * the report.
     */
    public static final String  ID_MIFID2_USERS_PREVIEW
    = "generateMiFID2UsersPreview";
    
    public static final String  ID_MIFID2_USERS_REPORT
    = "getMiFID2UsersReport";
    
    public static final String  REPORT_MIFID2_USERS_PREVIEW
    = "ReportsDataSource<>getMiFID2UsersPreview";
    
    /**
     * Both trading statistics IDs start with generate, while REPORT_TRADING_STATISTICS_PREVIEW
     * ends in getTradingStatisticsPreview.
     */
    public static final String  ID_TRADING_STATISTICS_PREVIEW
    = "generateTradingStatisticsPreview";
    
    public static final String  ID_TRADING_STATISTICS_REPORT
    = "generateTradingStatisticsReport";
    
    public static final String  REPORT_TRADING_STATISTICS_PREVIEW
    = "ReportsDataSource<>getTradingStatisticsPreview";
    
    /**
     * From here on the keys have no matching ID_ constants. Several come as ENTRIES and SUMMARY
     * pairs, such as REPORT_ONLINE_USERS_ENTRIES and REPORT_ONLINE_USERS_SUMMARY.
     */
    public static final String  REPORT_SUMMARY_ENTRIES
    = "ReportsDataSource<>getSummaryEntriesReport";
    public static final String  REPORT_MAIN_SUMMARY
    = "ReportsDataSource<>getMainSummaryReport";
    public static final String  REPORT_ONLINE_USERS_ENTRIES
    = "ReportsDataSource<>getOnlineUsersEntriesReport";
    public static final String  REPORT_ONLINE_USERS_SUMMARY
    = "ReportsDataSource<>getOnlineUsersSummaryReport";
    public static final String  REPORT_STOPOUT_ENTRIES
    = "ReportsDataSource<>getStopOutUsersEntriesReport";
    public static final String  REPORT_STOPOUT_SUMMARY
    = "ReportsDataSource<>getStopOutUsersSummaryReport";
    public static final String  REPORT_PROFIT_ENTRIES
    = "ReportsDataSource<>getProfitEntriesReport";
    public static final String  REPORT_PROFIT_SUMMARY
    = "ReportsDataSource<>getProfitSummaryReport";
    public static final String  REPORT_OPEN_POSITIONS_ENTRIES
    = "ReportsDataSource<>getOpenPositionsEntriesReport";
    public static final String  REPORT_OPEN_POSITIONS_SUMMARY
    = "ReportsDataSource<>getOpenPositionsSummaryReport";
    public static final String  REPORT_EXPOSURE_ENTRIES
    = "ReportsDataSource<>getExposureEntriesReport";
    /**
     * This key and the next two have no "ReportsDataSource<>" prefix, so "getMarginCallUsers" is
     * not equal to "ReportsDataSource<>getMarginCallUsers".
     */
    public static final String  REPORT_MARGIN_CALL_USERS
    = "getMarginCallUsers";
    public static final String  REPORT_SUMMARY_GROUP_TOP3_STOPOUT
    = "getGroupTopStopout";
    /**
     * Unlike every other value here, allPlData does not begin with get or generate.
     */
    public static final String  REPORT_SUMMARY_ALL_PLDATA
    = "allPlData";
    public static final String  REPORT_ON_MARGIN_CALL_SUMMARY
    = "ReportsDataSource<>getOnMarginCallSummaryReport";
    /**
     * The REPORT_SUMMARY_ keys are prefixed again, but their method parts end in different ways,
     * for example getPLSummary, getCashflowPerCurrency and getTradingVolume.
     */
    public static final String  REPORT_SUMMARY_PL          
    = "ReportsDataSource<>getPLSummary";
    public static final String  REPORT_SUMMARY_FLOATING_PL 
    = "ReportsDataSource<>getFloatingPLSummary";
    public static final String  REPORT_SUMMARY_CASHFLOW_PER_CURRENCY 
    = "ReportsDataSource<>getCashflowPerCurrency";
    public static final String  REPORT_SUMMARY_OPEN_VALUE  
    = "ReportsDataSource<>getOpenValueSummary";
    public static final String  REPORT_SUMMARY_CURRENT_BALANCE  
    = "ReportsDataSource<>getCurrentBalanceSummary";
    public static final String  REPORT_SUMMARY_SUMMARY  
    = "ReportsDataSource<>getSummarySummaryReport";
    public static final String  REPORT_SUMMARY_DEPOSIT  
    = "ReportsDataSource<>getDepositSummary";
    public static final String  REPORT_SUMMARY_WITHDRAWAL  
    = "ReportsDataSource<>getWithdrawalSummary";
    public static final String  REPORT_SUMMARY_TOTAL_SWAP  
    = "ReportsDataSource<>getTotalSwapSummary";
    public static final String  REPORT_SUMMARY_INVITATIONS  
    = "ReportsDataSource<>getInvitationSummary";
    /**
     * The Top3 keys carry Top3 in their method names, while the later TOP_ keys use Top with no
     * count, as in getTopNetFloatingProfits.
     */
    public static final String  REPORT_SUMMARY_TOP3_STOPOUT  
    = "ReportsDataSource<>getTop3StopoutSummary";
    public static final String  REPORT_SUMMARY_MLM_REGISTRATION  
    = "ReportsDataSource<>getMLMRegistrationSummary";
    public static final String  REPORT_SUMMARY_MLM_COMMISION  
    = "ReportsDataSource<>getMLMCommisionSummary";
    public static final String  REPORT_SUMMARY_TOP3_MLM_COMMISION 
    = "ReportsDataSource<>getTop3MLMCommSummary";
    public static final String  REPORT_SUMMARY_COPY_COMMISION  
    = "ReportsDataSource<>getCopyCommisionSummary";
    public static final String  REPORT_SUMMARY_TOP3_COPY_COMMISSION  
    = "ReportsDataSource<>getTop3CopyCommSummary";
    public static final String  REPORT_SUMMARY_DETAILED_PROFIT  
    = "ReportsDataSource<>getDetailedProfitSummary";
    public static final String  REPORT_SUMMARY_USER_REGISTRATION  
    = "ReportsDataSource<>getUsersRegistrationSummary";
    public static final String  REPORT_SUMMARY_TRADING_VOLUME  
    = "ReportsDataSource<>getTradingVolume";
    public static final String  REPORT_SUMMARY_TOP3_OPEN_WINS  
    = "ReportsDataSource<>getTop3OpenWinsSummary";
    public static final String  REPORT_SUMMARY_TOP3_OPEN_LOSSES  
    = "ReportsDataSource<>getTop3OpenLossesSummary";
    public static final String  REPORT_SUMMARY_TOP3_EQUITY_WINS  
    = "ReportsDataSource<>getTop3EquityWinsSummary";
    public static final String  REPORT_SUMMARY_TOP3_EQUITY_LOSSES  
    = "ReportsDataSource<>getTop3EquityLossesSummary";
    public static final String  REPORT_SUMMARY_PUT_ON_GREEN  
    = "ReportsDataSource<>getPutOnGreenSummary";
    /**
     * Each profits key in this block is followed by a losses key for the same measure.
     */
    public static final String  REPORT_SUMMARY_TOP_NET_FLOATING_PROFITS  
    = "ReportsDataSource<>getTopNetFloatingProfits";
    public static final String  REPORT_SUMMARY_TOP_NET_FLOATING_LOSSES  
    = "ReportsDataSource<>getTopNetFloatingLosses";
    public static final String  REPORT_SUMMARY_TOP_NET_REALIZED_PROFITS  
    = "ReportsDataSource<>getTopNetRealizedProfits";
    public static final String  REPORT_SUMMARY_TOP_NET_REALIZED_LOSSES  
    = "ReportsDataSource<>getTopNetRealizedLosses";
    public static final String  REPORT_SUMMARY_TOP_REALIZED_PROFIT_PER_CILENT  
    = "ReportsDataSource<>getTopRealizedProfitPerClient";
    /**
     * The method part reads getTopRealizeLossesPerClient, which is not the profit key's method
     * name with Profit changed to Losses, so copy this exact text wherever it is matched.
     */
    public static final String  REPORT_SUMMARY_TOP_REALIZED_LOSSES_PER_CILENT  
    = "ReportsDataSource<>getTopRealizeLossesPerClient";
    public static final String  REPORT_SUMMARY_TOP_REALIZED_PROFITS_PER_TRADE  
    = "ReportsDataSource<>getTopRealizedProfitsPerTrade";
    public static final String  REPORT_SUMMARY_TOP_REALIZED_LOSSES_PER_TRADE  
    = "ReportsDataSource<>getTopRealizedLossesPerTrade";
    public static final String  REPORT_SUMMARY_TOP_TRADING_VOLUME  
    = "ReportsDataSource<>getTopTradingVolume";
    public static final String  REPORT_SUMMARY_TOP_TRADING_FREQUENCY  
    = "ReportsDataSource<>getTopTradingFrequencySummary";
    /**
     * Most daily keys add Daily at the end of the non-daily method name, so getTopTradingVolume
     * becomes getTopTradingVolumeDaily. The net realized pair instead puts Daily after Net, as in
     * getTopNetDailyRealizedProfits.
     */
    public static final String  REPORT_SUMMARY_TOP_NET_DAILY_REALIZED_PROFITS  
    = "ReportsDataSource<>getTopNetDailyRealizedProfits";
    public static final String  REPORT_SUMMARY_TOP_NET_DAILY_REALIZED_LOSSES  
    = "ReportsDataSource<>getTopNetDailyRealizedLosses";
    public static final String  REPORT_SUMMARY_TOP_REALIZED_PROFITS_PER_TRADE_DAILY
    = "ReportsDataSource<>getTopRealizedProfitsPerTradeDaily";
    public static final String  REPORT_SUMMARY_TOP_REALIZED_LOSSES_PER_TRADE_DAILY  
    = "ReportsDataSource<>getTopRealizedLossesPerTradeDaily";
    public static final String  REPORT_SUMMARY_TOP_TRADING_VOLUME_DAILY  
    = "ReportsDataSource<>getTopTradingVolumeDaily";
    public static final String  REPORT_SUMMARY_TOP_TRADING_FREQUENCY_DAILY  
    = "ReportsDataSource<>getTopTradingFrequencySummaryDaily";
    /**
     * These are separate from REPORT_ONLINE_USERS_SUMMARY above, which ends in
     * getOnlineUsersSummaryReport.
     */
    public static final String  REPORT_SUMMARY_ONLINE_CLIENTS  
    = "ReportsDataSource<>getOnlineClientsSummary";
    public static final String  REPORT_SUMMARY_ACTIVE_CLIENTS   
    = "ReportsDataSource<>getActiveClientsSummary";
    /**
     * Commision is spelled this way in both the names and the values, and the values must keep
     * this spelling for any comparison against them to match.
     */
    public static final String  REPORT_COMMISION_BY_CLIENT_ENTRIES
    = "ReportsDataSource<>getCommisionByClientEntriesReport";
    public static final String  REPORT_COMMISION_BY_INSTRUMENT_ENTRIES
    = "ReportsDataSource<>getCommisionByInstrumentEntriesReport";
    public static final String  REPORT_COMMISION_SUMMARY 
    = "ReportsDataSource<>getCommisionSummaryReport";
    public static final String  REPORT_CLIENTS_CASHFLOW_ENTRIES
    = "ReportsDataSource<>getClientsCashflowEntriesReport";
    public static final String  REPORT_CASHFLOW_ENTRIES
    = "ReportsDataSource<>getCashflowEntriesReport";
    public static final String  REPORT_CLIENTS_INFO_ENTRIES 
    = "ReportsDataSource<>getClientsInfoEntriesReport";
    public static final String  REPORT_CASHFLOW_SUMMARY
    = "ReportsDataSource<>getCashflowSummaryReport";

    /**
     * These list template and generated reports. They use a METHOD_ prefix instead of REPORT_ but
     * are built the same way.
     */
    public static final String METHOD_REPORTS_DATASOURCE_GETTEMPLETES = "ReportsDataSource<>getTemplateReports";
    public static final String METHOD_REPORTS_DATASOURCE_GETGENERATED = "ReportsDataSource<>getGeneratedReports";
    /**
     * This key's method part is getEmirExposurePreview, while ID_EMIR_EXPOSURE_PREVIEW is
     * generateEmirExposurePreview. The trades and users keys differ from their IDs in the same
     * way.
     */
    public static final String REPORT_EMIR_EXPOSURE_PREVIEW = "ReportsDataSource<>getEmirExposurePreview";
    public static final String REPORT_EMIR_TRADES_PREVIEW = "ReportsDataSource<>getEmirTradesPreview";
    public static final String REPORT_EMIR_USERS_PREVIEW = "ReportsDataSource<>getEmirUsersPreview";

}
