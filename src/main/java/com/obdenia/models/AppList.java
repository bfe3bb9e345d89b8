/*
 * Pairs an app's display name, icon and package string with a game flag, offering both public
 * fields and matching getters and setters.
 */
package com.obdenia.models;

import android.graphics.drawable.Drawable;

public class AppList {
    public Drawable icon;
    /**
     * Starts false, so an entry made with the no-arg constructor counts as not a game until
     * setGame(true) is called.
     */
    public boolean isGame = false;
    public String name;
    public String packages;

    /**
     * Leaves name, icon and packages null.
     */
    public AppList() {
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public String getPackages() {
        return this.packages;
    }

    public boolean isGame() {
        return this.isGame;
    }

    public void setGame(boolean isGame) {
        this.isGame = isGame;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public AppList(String name, Drawable icon, String packages, boolean isGame) {
        this.name = name;
        this.icon = icon;
        this.packages = packages;
        this.isGame = isGame;
    }
}
