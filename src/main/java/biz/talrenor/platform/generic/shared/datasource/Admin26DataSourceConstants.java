/*
 * Method identifiers for the Admin26DataSource, each built as the datasource id, the separator
 * "<>", and a method name; for example METHOD_26_GET_MATCHES is "Admin26DataSource<>getMatches".
 * Every field is a compile-time constant, so javac copies its value into classes that use it, and
 * those classes must be recompiled when a value changes.
 */
package biz.talrenor.platform.generic.shared.datasource;

public class Admin26DataSourceConstants {

    /**
     * Prefix shared by every constant below; changing it changes all of them.
     */
    public final static String Admin26_DATASOURCE_ID = "Admin26DataSource";

    public final static String METHOD_26_GET_MATCHES = Admin26_DATASOURCE_ID + "<>getMatches";
    public final static String METHOD_26_GET_NEXT_MATCHES = Admin26_DATASOURCE_ID + "<>getNextMatches";
    public final static String METHOD_26_GET_PAST_MATCHES = Admin26_DATASOURCE_ID + "<>getPastMatches";
    /**
     * The constant name and the method part differ here ("getMatchesForInterval"), so search by
     * the string when tracing it.
     */
    public final static String METHOD_26_GET_INTERVAL_MATCHES = Admin26_DATASOURCE_ID + "<>getMatchesForInterval";
    public final static String METHOD_26_GET_NEXT_PREDICTIONS = Admin26_DATASOURCE_ID + "<>getNextPredictions";
    public final static String METHOD_26_GET_MATCH_PAST_RESULTS = Admin26_DATASOURCE_ID + "<>getMatchPastResults";
    public final static String METHOD_26_GET_PREDICTIONS = Admin26_DATASOURCE_ID + "<>getPredictions";
    public final static String METHOD_26_GET_MYPREDICTIONS = Admin26_DATASOURCE_ID + "<>getMyPredictions";
    public final static String METHOD_26_GET_TEAMCONTACTS = Admin26_DATASOURCE_ID + "<>getTeamContacts";
    /**
     * Method part is "get26AllContacts", not "getAllContacts".
     */
    public final static String METHOD_26_GET_ALLCONTACTS = Admin26_DATASOURCE_ID + "<>get26AllContacts";
    public final static String METHOD_26_GET_LEAGUECONTACTS = Admin26_DATASOURCE_ID + "<>getLeagueContacts";
    /**
     * Resolves to "getPopularLeagueContacts".
     */
    public final static String METHOD_26_GET_POPULAR_LEAGUES = Admin26_DATASOURCE_ID + "<>getPopularLeagueContacts";
    public final static String METHOD_26_GET_MYTICKETS = Admin26_DATASOURCE_ID + "<>getMyTickets";
    public final static String METHOD_26_GET_EVENTS = Admin26_DATASOURCE_ID + "<>getEvents";
    /**
     * Resolves to "getOldBets", whose name shares nothing with HITS.
     */
    public final static String METHOD_26_GET_HITS = Admin26_DATASOURCE_ID + "<>getOldBets";
    public final static String METHOD_26_GENERATE_AND_GET_NEXTBET = Admin26_DATASOURCE_ID + "<>generateAndGetNextBet";
    public final static String METHOD_26_GET_NEXTBET = Admin26_DATASOURCE_ID + "<>getNextBet";
    public final static String METHOD_26_GENERATE_AND_GET_NEXT_TICKET = Admin26_DATASOURCE_ID + "<>generateAndGetNextTicket";
    public final static String METHOD_26_GET_LEAGUE_MATCHES = Admin26_DATASOURCE_ID + "<>getLeagueMatches";
    public final static String METHOD_26_GET_LIVE_MATCHES = Admin26_DATASOURCE_ID + "<>getLiveMatches";
    /**
     * Method parts here are the short forms "getAllStarred" and "getNextStarred".
     */
    public final static String METHOD_26_GET_ALL_STARRED_MATCHES = Admin26_DATASOURCE_ID + "<>getAllStarred";
    public final static String METHOD_26_GET_NEXT_STARRED_MATCHES = Admin26_DATASOURCE_ID + "<>getNextStarred";
}
