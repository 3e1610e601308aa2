package ro.alvatra.androidlib.endpoints;

/**
 * Marker interface for service endpoints.
 */
public interface IAbstractServiceEndpoint {

}
