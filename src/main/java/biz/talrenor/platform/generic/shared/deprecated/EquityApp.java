package biz.talrenor.platform.generic.shared.deprecated;

/**
 * The equity application, kept only for its application id.
 */
public class EquityApp {
	public static final String ID = "equity";
}
