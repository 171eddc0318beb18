/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package cr.collectivetech.cn;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="cn.collectivetech.cr.permission.C2D_MESSAGE";
  }
}
