// Stand-in for App Inventor, the host program: only what UnityAdsUtils uses.
package com.google.appinventor.components.common;

public enum ComponentCategory {
    EXTENSION
}
