/*
 * Holds the parameter names, method names, response words and error codes for a payment and
 * credit-transaction exchange; the class has only constants and no behaviour.
 */
package biz.talrenor.platform.generic.shared;

public class TransactionConstants {
	/**
	 * Request parameter names; each value is the literal key sent or read, so both sides must use
	 * the same text.
	 */
	public static final String PARAM_PAYMENT_MODE = "paymentMode";
	public static final String PARAM_ORDERID = "orderId";
	public static final String PARAM_ORDERDESC = "orderDesc";
	public static final String PARAM_APP = "app";
	public static final String PARAM_PRODUCTS = "products";
	public static final String PARAM_VALUE = "value";
	
	public static final String PARAM_TRANSACTION_KEY="paymentKey";
	public static final String PARAM_STATUS="status";
	public static final String PARAM_DEST_ACCOUNT_ID="destAccount";
	/**
	 * Parameter whose value is one of the METHOD_ constants below.
	 */
	public static final String PARAM_METHOD = "method";
	
	public static final String METHOD_REGISTER = "register";
	public static final String METHOD_FINALIZE = "finalize";
	public static final String METHOD_TRANSFER_CREDIT = "transferCredit";
	public static final String METHOD_CHECK_TRANSACTION_STATUS = "checkTransactionStatus";
	public static final String METHOD_READ_CREDIT = "readCreditPoints";
	
	/**
	 * Outcome words for a response: success, error or abuse.
	 */
	public static final String RESPONSE_OK = "OK";
	public static final String RESPONSE_ERROR = "Error";
	public static final String RESPONSE_ABUSE = "Abuse";
	
	/**
	 * Error codes in camelCase; two of them lack the ERROR_ prefix but hold the same style of code
	 * text.
	 */
	public static final String ERROR_INVALID_DEST_ACCOUNT_PARAM = "invalidDestAccountParam";
	public static final String ERROR_CREDIT_ACCOUNT = "creditAccountError";
	public static final String ERROR_UPDATE_TRANSACTION_STATUS = "updateTransactionStatus";
	public static final String ERROR_READ_COUNTER = "readCounterError";
	public static final String ERROR_WRONG_TRANSACTION_KEY = "wrongTransactionKey";
	public static final String ERROR_INITIATE_TRANSACTION = "insertTransactionError";
	public static final String ERROR_INSUFFICIENT_VALUE = "insufficientValue";
	public static final String ERROR_INVALID_VALUE = "invalidValue";
	public static final String WRONG_PRODUCTS_PARAM = "wrongProductsParam";
	public static final String WRONG_TRANSACTION_PARAMS = "wrongTransactionParams";
	public static final String ERROR_GUEST_USER = "guestUser";
	
	/**
	 * Holds a tag name rather than a numeric amount.
	 */
	public static final String DEFAULT_CREDIT_AMOUNT_TAG = "initialCreditPoints";
	
}
