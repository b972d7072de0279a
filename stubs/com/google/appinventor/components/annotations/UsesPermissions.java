// Stand-in for App Inventor, the host program: only what UnityAdsUtils uses.
package com.google.appinventor.components.annotations;

public @interface UsesPermissions {
    String permissionNames();
}
