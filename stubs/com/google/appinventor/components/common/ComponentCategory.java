// Stand-in for App Inventor, the host that loads the extension: only what UnityAdsUtils uses.
package com.google.appinventor.components.common;

public enum ComponentCategory {
    EXTENSION
}
