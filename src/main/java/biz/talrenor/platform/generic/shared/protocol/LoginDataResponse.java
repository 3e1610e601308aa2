/*
 * Outcome of a login: an authenticated flag, a message, a session ID and the user's email. The
 * success factory sets message OK with the session and email, and the failure factory keeps only
 * the message. toStringFormat renders this as one line in either case.
 */
package biz.talrenor.platform.generic.shared.protocol;

public class LoginDataResponse {

    private boolean authenticated;
    private String message;
    private String sessionID;
    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public boolean isAuthenticated() {
        return authenticated;
    }
    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

	public String getSessionID() {
        return sessionID;
    }
    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }


    /**
     * Set only through the constructor; this class has no getter or setter for it.
     */
    private String userEmail;


    private LoginDataResponse(boolean authenticated, String message, String sessionID, String userEmail){
        this.authenticated=authenticated;
        this.message = message;
        this.sessionID = sessionID;
        this.userEmail = userEmail;
    }

    public static LoginDataResponse createSuccessfulResponse(String sessionID, String userEmail){
        return new LoginDataResponse(true, "OK", sessionID, userEmail);
    }

    public static LoginDataResponse createFailureResponse(String message){
        return new LoginDataResponse(false, message, null,  null);
    }

    @Override
    public String toString() {
        return "LoginDataResponse [message=" + message + ", authenticated="
                + authenticated + ", sessionID=" + sessionID + ", userEmail="
                + userEmail + "]";
    }

    /**
     * For example, success with session s1 and email u gives OK;u;s1, and a failure with message
     * bad gives not_ok<>bad.
     */
    public String toStringFormat() {
        if(authenticated){
            return message+";"+userEmail+ ";"+sessionID;
        }
        return "not_ok<>"+message;
    }




}
