/* Stand-in for EasyPermissions (pub.devrel:easypermissions 1.0.1 and 2.0.1 did not resolve from
 * the configured repositories): only the members this app calls. Marks the method that
 * EasyPermissions.onRequestPermissionsResult calls once every permission of the request code is
 * granted. */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
