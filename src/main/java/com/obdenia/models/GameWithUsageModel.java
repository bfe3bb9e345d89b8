/*
 * Has the same name, icon, package and game-flag fields as AppList, plus a last-used time kept as
 * text and a daily duration kept as a long; every field is public and also reachable through a
 * getter and setter.
 */
package com.obdenia.models;

import android.graphics.drawable.Drawable;

public class GameWithUsageModel {
    public Drawable icon;
    /**
     * Defaults to false, so objects from the no-arg constructor count as non-games until
     * setGame(true).
     */
    public boolean isGame = false;
    public String lastUsedTime;
    public String name;
    public String packages;
    /**
     * A primitive long, so it reads 0 when unset; this class fixes no unit and does no conversion.
     */
    public long usageDurationInADay;

    public GameWithUsageModel() {
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public String getLastUsedTime() {
        return this.lastUsedTime;
    }

    public String getName() {
        return this.name;
    }

    public String getPackages() {
        return this.packages;
    }

    public long getUsageDurationInADay() {
        return this.usageDurationInADay;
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

    public void setLastUsedTime(String lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public void setUsageDurationInADay(long usageDurationInADay) {
        this.usageDurationInADay = usageDurationInADay;
    }

    /**
     * Sets all six fields at once; callers must match this argument order, not the field
     * declaration order.
     */
    public GameWithUsageModel(String name, Drawable icon, String packages, boolean isGame, String lastUsedTime, long usageDurationInADay) {
        this.name = name;
        this.icon = icon;
        this.packages = packages;
        this.isGame = isGame;
        this.lastUsedTime = lastUsedTime;
        this.usageDurationInADay = usageDurationInADay;
    }
}
