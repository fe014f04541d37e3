// Stand-in for XXPermissions 9.x (com.hjq.permissions): the request result callback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** granted holds the granted permissions; all is true when every requested one was granted. */
    void hasPermission(List<String> granted, boolean all);

    /** never is true when a denied permission can no longer be asked for (denied for good). */
    void noPermission(List<String> denied, boolean never);
}
