/*
 * Carries a login reply's session id, message and user email as public fields.
 */
package app.drabevia.platform.generic.server.core.advanced.api.gson;

public class LoginResponse {
    
    public static final String OK = "OK";
    
    public String sessionId;
    
    public String message;
    
    public String userEmail;
    
}
