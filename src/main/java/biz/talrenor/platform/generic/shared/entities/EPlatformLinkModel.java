/*
 * Record for a platform link: a name, a use count and a use limit, an expiration date, an enabled
 * flag and a numeric id. It implements both the GWT IsSerializable marker and
 * java.io.Serializable, so the same object can travel through GWT RPC and through Java
 * serialization. The FIELD_ constants give property names as strings for code that refers to
 * stored fields by name.
 */
package biz.talrenor.platform.generic.shared.entities;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.Date;

/**
 * Model class for generic platform link
 */
public class EPlatformLinkModel extends EObjectModel implements IsSerializable, Serializable {
	
	public static final String FIELD_KEY = "key";
	public static final String FIELD_OWNER = "owner";
	public static final String FIELD_NAME = "name";
	public static final String FIELD_MAX_USES = "maxUses";
	public static final String FIELD_USES = "uses";
	public static final String FIELD_CREATION_TIME = "creationTime";
	public static final String FIELD_EXPIRATION_TIME = "expirationTime";
	public static final String FIELD_RESERVED_DATA_MAP = "reservedDataMap";	
	public static final String FIELD_ID = "id";
	public static final String FIELD_ENABLED = "enabled";
	
	/**
	 * Key inside the reserved data map under which a link keeps an attached key.
	 */
	public static final String RESERVED_DATA_FIELD_ATTACHED_KEY = "attachedKey";
	
	/**
	 * Known values for the id field.
	 */
	public static final int ID_EMAIL_BONUS_REQUEST_APPROVE = 1;
	public static final int ID_EMAIL_WITHDRAWAL_REQUEST_CANCEL = 2;

	private String name;
	/**
	 * Both counters read 0 until set. Nothing in this class compares uses with maxUses or checks
	 * expiration or enabled.
	 */
	private long maxUses;
	private long uses;
	private Date expiration;
	private boolean enabled; 

	private long id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getMaxUses() {
		return maxUses;
	}

	public void setMaxUses(long maxUses) {
		this.maxUses = maxUses;
	}

	public long getUses() {
		return uses;
	}

	public void setUses(long uses) {
		this.uses = uses;
	}

	public Date getExpiration() {
		return expiration;
	}

	public void setExpiration(Date expiration) {
		this.expiration = expiration;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	
}
