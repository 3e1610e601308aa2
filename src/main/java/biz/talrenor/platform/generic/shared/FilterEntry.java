package biz.talrenor.platform.generic.shared;

/**
 * One search condition: a field, a value and the operator ("=", "<" or ">") between them.
 */
public class FilterEntry {
	private String field;
	private String value;
	private String operator;

	public FilterEntry(String field, String value, String operator) {
		this.field = field;
		this.value = value;
		this.operator = operator;
	}
}
