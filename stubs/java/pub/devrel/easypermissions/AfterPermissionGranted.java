/*
 * Stand-in for easypermissions (pub.devrel:easypermissions) annotation AfterPermissionGranted: a
 * no-argument method run by EasyPermissions.onRequestPermissionsResult once every permission of
 * the request with this code is granted.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {

    /** The request code. */
    int value();
}
