/*
 * Immutable holder for one app's display name, icon and package name, set once in the constructor
 * and read when the list adapter binds a row.
 */
package com.zentetro.unlimitedshield.proxyserver.model;

import android.graphics.drawable.Drawable;

/** One installed app as the scan lists it. */
public class AppList {
    private final String name;
    private final Drawable icon;
    private final String packageName;

    public AppList(String name, Drawable icon, String packageName) {
        this.name = name;
        this.icon = icon;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }
}
