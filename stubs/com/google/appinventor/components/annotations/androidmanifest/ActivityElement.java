// Stand-in for App Inventor, the host program: only what UnityAdsUtils uses.
package com.google.appinventor.components.annotations.androidmanifest;

public @interface ActivityElement {
    String name();

    String configChanges();

    String hardwareAccelerated();

    String theme();
}
