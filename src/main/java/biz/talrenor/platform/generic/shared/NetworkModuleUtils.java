/*
 * Role names for network members, plus the keys for two member counts.
 */
package biz.talrenor.platform.generic.shared;

public class NetworkModuleUtils {
    public final static String ROLE_NETWORK_ROOT = "NetworkRoot";
    public final static String ROLE_NETWORK_HEAD = "NetworkHead";
    public final static String ROLE_NETWORK_MANAGER = "NetworkManager";
    public final static String ROLE_NETWORK_INFLUENCER = "NetworkInfluencer";
    /**
     * The leaf role's string is "Client", not a network-prefixed name like the other four roles.
     */
    public final static String ROLE_NETWORK_LEAF = "Client";
    
    public final static String TOTAL_MEMBERS_COUNT = "networkMembersCount";
    public final static String CHILDREN_COUNT = "childrenMembersCount";
}
