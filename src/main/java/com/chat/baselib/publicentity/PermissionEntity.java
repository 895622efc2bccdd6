/*
 * Holds one permission entry for display: an int icon, the permission string, a readable name and
 * an int status. Status takes the three constants below, and the short constructor starts every
 * entry at NO_AUTHORIZATION.
 */
package com.chat.baselib.publicentity;

/**
* 权限实体类
*/
public class PermissionEntity {

    private int permissionIcon;
    private String permission;
    private String permissionName;//权限名称
    private int permissionStatus;//-1:未授权;1:未拥有;2:已授权

    /**
     * Status values are plain ints; the constructor and setter accept any int without checking it
     * against these three.
     */
    public static final int NO_AUTHORIZATION = -1;
    public static final int NOT_ALLOWED = 1;
    public static final int ALLOWED = 2;

    public PermissionEntity(int permissionIcon, String permission, String permissionName) {
        this.permissionIcon = permissionIcon;
        this.permission = permission;
        this.permissionName = permissionName;
        // New entries default to -1 until a caller sets another status through the setter.
        this.permissionStatus = NO_AUTHORIZATION;
    }

    public PermissionEntity(int permissionIcon, String permission, String permissionName, int permissionStatus) {
        this.permissionIcon = permissionIcon;
        this.permission = permission;
        this.permissionName = permissionName;
        this.permissionStatus = permissionStatus;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public int getPermissionIcon() {
        return permissionIcon;
    }

    public void setPermissionIcon(int permissionIcon) {
        this.permissionIcon = permissionIcon;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    /**
     * Despite the is- prefix, this returns the int status, not a boolean; compare it with the
     * constants, e.g. == ALLOWED means the value 2.
     */
    public int isPermissionStatus() {
        return permissionStatus;
    }

    public void setPermissionStatus(int permissionStatus) {
        this.permissionStatus = permissionStatus;
    }

    @Override
    public String toString() {
        return "PermissionEntity{" +
                "permissionIcon=" + permissionIcon +
                ", permission='" + permission + '\'' +
                ", permissionName='" + permissionName + '\'' +
                ", permissionStatus=" + permissionStatus +
                '}';
    }
}
