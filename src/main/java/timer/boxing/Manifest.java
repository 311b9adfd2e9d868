/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package timer.boxing;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "timer.boxing.permission.C2D_MESSAGE";
  }
}
