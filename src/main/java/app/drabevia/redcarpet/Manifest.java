package app.drabevia.redcarpet;

/**
 * The permission name is prefixed with the application id, app.drabevia.redcarpet.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission to receive remote notifications from Google Play Services
     */
    public static final String C2D_MESSAGE = "app.drabevia.redcarpet.permission.C2D_MESSAGE";
  }
}
