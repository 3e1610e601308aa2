/*
 * Lists the keys of the official publication datasource, each the id "OffPubDataSource" joined by
 * "<>" to a method name, as compile-time String constants.
 */
package biz.talrenor.platform.generic.shared.datasource;

public class OffPubDataSourceConstants {
    public static final String OFFPUB_DATASOURCE_ID = "OffPubDataSource";

    public static final String METHOD_OFFPUB_INSTIT = OFFPUB_DATASOURCE_ID + "<>getOffPubForInstit";
    public static final String METHOD_OFFPUB_ALL = OFFPUB_DATASOURCE_ID + "<>getAllOffPub";

    public static final String METHOD_OFFPUB_OJIP = OFFPUB_DATASOURCE_ID + "<>getOJIP";
    public static final String METHOD_OFFPUB_OJEURO = OFFPUB_DATASOURCE_ID + "<>getOJEURO";
    public static final String METHOD_OFFPUB_OJMDRO = OFFPUB_DATASOURCE_ID + "<>getOJMDRO";
    public static final String METHOD_OFFPUB_TEDS = OFFPUB_DATASOURCE_ID + "<>getTEDs";
    public static final String METHOD_OFFPUB_OJRORO = OFFPUB_DATASOURCE_ID + "<>getOJRORO";
    public static final String METHOD_OFFPUB_BPIRORO = OFFPUB_DATASOURCE_ID + "<>getBPIRORO";
    public static final String METHOD_OFFPUB_CBB = OFFPUB_DATASOURCE_ID + "<>getCBB";
    public static final String METHOD_OFFPUB_STT = OFFPUB_DATASOURCE_ID + "<>getSTT";

    /**
     * PublicDatasourceConstants maps its public GET_OFF_PUB_DOC key onto this key,
     * "OffPubDataSource<>getDocument".
     */
    public static final String METHOD_OFFPUB_GETDOCUMENT = OFFPUB_DATASOURCE_ID + "<>getDocument";
}
