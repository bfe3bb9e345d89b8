/*
 * Holds one game's values, from name, icon and package to rating, coin and description fields,
 * plus a nested list of further SpotliteModel entries. Instances are filled through setters or the
 * long constructor and can be passed between Android components as a Parcelable. Parceling carries
 * only gameName and the nested list: writeToParcel writes them and the Parcel constructor reads
 * them back in the same order, so every other field comes back at its default after a round trip.
 */
package com.obdenia.models;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SpotliteModel implements Parcelable {
    /**
     * Android uses this creator to rebuild instances from a parcel; createFromParcel delegates to
     * the Parcel constructor, and the same creator is passed to readTypedList for the nested
     * entries.
     */
    public static final Parcelable.Creator<SpotliteModel> CREATOR = new Parcelable.Creator<SpotliteModel>() {

        @Override // android.os.Parcelable.Creator
        public SpotliteModel createFromParcel(Parcel in) {
            return new SpotliteModel(in);
        }

        @Override // android.os.Parcelable.Creator
        public SpotliteModel[] newArray(int size) {
            // Returns an array of nulls with the requested length, as the Creator contract asks.
            return new SpotliteModel[size];
        }
    };
    /**
     * Holds the same text as the name of the combinedSpotliteGameList field; it is static and not
     * final.
     */
    public static String TYPE = "combinedSpotliteGameList";
    public String avgRating;
    public int count;
    public int is_paid_game;
    public int total_coin_sell;
    public int is_spot_light_game;
    public String lastUsedTime;

    public long usageDurationInADay;
    /**
     * Initialized here so it is non-null before any constructor body runs; the Parcel constructor
     * relies on that, because readTypedList fills the list it is given rather than creating one.
     */
    public List<SpotliteModel> combinedSpotliteGameList = new ArrayList<>();
    public int app_id;
    public int type_id;
    public int category_id;
    public String link;
    public String thumbnail_path;
    public String short_description;
    public String long_description;
    public int charge_coin;
    public String conditions;
    public String created_at;
    public String updated_at;

    public int getApp_id() {
        return this.app_id;
    }

    public int getType_id() {
        return this.type_id;
    }

    public int getCategory_id() {
        return this.category_id;
    }

    public String getLink() {
        return this.link;
    }

    public String getThumbnail_path() {
        return this.thumbnail_path;
    }

    public String getShort_description() {
        return this.short_description;
    }

    public String getLong_description() {
        return this.long_description;
    }

    public int getCharge_coin() {
        return this.charge_coin;
    }

    public int getIs_paid_game() {
        return this.is_paid_game;
    }

    public int getTotal_coin_sell() {
        return this.total_coin_sell;
    }

    public String getConditions() {
        return this.conditions;
    }

    public int getIs_spot_light_game() {
        return this.is_spot_light_game;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public String getUpdated_at() {
        return this.updated_at;
    }

    public String getAvgRating() {
        return this.avgRating;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Of the private fields declared from here on, only gameName is written to a parcel.
     */
    private boolean isDeviceGame;
    private String packageName;

    public Drawable getGameIconDrawable() {
        return this.gameIconDrawable;
    }

    private Drawable gameIconDrawable;
    private String gameName;

    public String getGameName() {
        return this.gameName;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public boolean isDeviceGame() {
        return this.isDeviceGame;
    }

    public String getLastUsedTime() {
        return this.lastUsedTime;
    }

    public long getUsageDurationInADay() {
        return this.usageDurationInADay;
    }

    /**
     * Leaves every field at its default, with the nested list empty.
     */
    public SpotliteModel() {
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public void setLong_description(String long_description) {
        this.long_description = long_description;
    }

    public void setCharge_coin(int charge_coin) {
        this.charge_coin = charge_coin;
    }

    public void setIs_paid_game(int is_paid_game) {
        this.is_paid_game = is_paid_game;
    }

    public void setTotal_coin_sell(int total_coin_sell) {
        this.total_coin_sell = total_coin_sell;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public void setIs_spot_light_game(int is_spot_light_game) {
        this.is_spot_light_game = is_spot_light_game;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGameIconDrawable(Drawable gameIconDrawable) {
        this.gameIconDrawable = gameIconDrawable;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setDeviceGame(boolean deviceGame) {
        this.isDeviceGame = deviceGame;
    }

    public void setLastUsedTime(String lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public void setUsageDurationInADay(long usageDurationInADay) {
        this.usageDurationInADay = usageDurationInADay;
    }

    /**
     * Sets every field except the nested list, which stays as the empty list from its initializer;
     * callers add entries to combinedSpotliteGameList directly.
     */
    public SpotliteModel(String gameName, Drawable gameIconDrawable, String packageName, boolean isDeviceGame, String lastUsedTime, long usageDurationInADay, String avgRating, int count, int app_id, int type_id, int category_id, String link, String thumbnail_path, String short_description, String long_description, int charge_coin, int is_paid_game, int total_coin_sell, String conditions, int is_spot_light_game, String created_at, String updated_at) {
        this.gameName = gameName;
        this.gameIconDrawable = gameIconDrawable;
        this.packageName = packageName;
        this.isDeviceGame = isDeviceGame;
        this.lastUsedTime = lastUsedTime;
        this.usageDurationInADay = usageDurationInADay;
        this.avgRating = avgRating;
        this.count = count;
        this.app_id = app_id;
        this.type_id = type_id;
        this.category_id = category_id;
        this.link = link;
        this.thumbnail_path = thumbnail_path;
        this.short_description = short_description;
        this.long_description = long_description;
        this.charge_coin = charge_coin;
        this.is_paid_game = is_paid_game;
        this.total_coin_sell = total_coin_sell;
        this.conditions = conditions;
        this.is_spot_light_game = is_spot_light_game;
        this.created_at = created_at;
        this.updated_at = updated_at;
    }

    public SpotliteModel(Parcel in) {
        // Reads must match the writeToParcel order exactly, the name first and then the typed
        // list; a mismatch would read list data as the string or fail.
        this.gameName = in.readString();
        in.readTypedList(this.combinedSpotliteGameList, CREATOR);
    }

    @Override
    public int describeContents() {
        // Zero means the parceled contents hold no file descriptors, which fits here since only a
        // string and a typed list are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the order read by SpotliteModel(Parcel)
        dest.writeString(this.gameName);
        // Each element writes itself through its own writeToParcel, so nesting recurses: a model
        // whose list holds three entries with empty lists writes its name, the list size three,
        // then each entry's name and empty list. The nesting must end, since a model reachable
        // from its own list would recurse without stopping.
        dest.writeTypedList(this.combinedSpotliteGameList);
    }
}
