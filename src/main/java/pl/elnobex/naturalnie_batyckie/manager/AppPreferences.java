/*
 * Wraps one private SharedPreferences file named "data" with typed getters and setters for
 * notification flags, popup and tutorial flags, a pushes timestamp, a user type, a page category
 * list and free-form string and int keys. Every write goes through an editor and apply(), so later
 * reads in the same process see the change at once while the disk write happens in the background.
 * The page category list is stored as one Gson JSON string and read back through
 * PageListTypeToken. Missing keys fall back to a fixed default per getter.
 */
package pl.elnobex.naturalnie_batyckie.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.ext.HtmlKt;

import java.lang.reflect.Type;
import java.util.List;

import pl.elnobex.naturalnie_batyckie.api.StaticPageCategory;

public final class AppPreferences {
    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        // Every instance opens the same "data" file, so separate AppPreferences objects share
        // state and a clear() on one empties what any other reads.
        this.prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    public final void clear() {
        // Drops every key in the file, including the tokens SessionManager stores and the saved
        // page categories.
        this.prefs.edit().clear().apply();
    }

    public final String getStringOrDefault(String key, String str) {
        String value = this.prefs.getString(key, str);
        // Falls back to str when the stored value is null, so with a null str and a missing key
        // the result is null.
        return value != null ? value : str;
    }

    public final int getPushesTimestamp() {
        // Gives -1 while no timestamp has been stored.
        return this.prefs.getInt("pushesTimestamp", -1);
    }

    public final int getUserType() {
        return this.prefs.getInt("userType", 0);
    }

    public final boolean isConsumerNotificationEnabled() {
        // The notification flags default to true, so they count as on until set to false.
        return this.prefs.getBoolean("consumerNotification", true);
    }

    public final boolean isCulinarNotificationEnabled() {
        return this.prefs.getBoolean("culinarNotification", true);
    }

    public final boolean shouldShowPopup() {
        // The popup and tutorial flags default to false.
        return this.prefs.getBoolean("showPopup", false);
    }

    /**
     * The popup flag as the Kotlin property showPopup.
     */
    public final boolean getShowPopup() {
        return shouldShowPopup();
    }

    public final boolean isRecipeNotificationEnabled() {
        return this.prefs.getBoolean("recipeNotification", true);
    }

    public final boolean shouldShowTutorial() {
        return this.prefs.getBoolean("showTutorial", false);
    }

    public final String getString(String key) {
        // A missing key gives the empty string, unlike getStringOrDefault where the caller picks
        // the fallback.
        return this.prefs.getString(key, "");
    }

    public final Integer getInt(String key) {
        // A missing key gives -1, boxed into an Integer, so the result is never null.
        return prefs.getInt(key, -1);
    }

    public final List<StaticPageCategory> getPageCategories() {
        Type type = new PageListTypeToken().getType();
        String json = this.prefs.getString("pageCategories", "[]");
        // A missing key parses "[]" into an empty list, and the type token makes Gson build
        // StaticPageCategory elements rather than maps.
        return new Gson().fromJson(json != null ? json : "[]", type);
    }

    public final void saveString(String key, String str) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, str);
        editor.apply();
    }

    public final void remove(String key) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Same effect as saveString: str is stored under key.
     */
    public final void saveData(String key, String str) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, str);
        editor.apply();
    }

    public final void saveInt(String key, int value) {
        // Logs the key and value before writing.
        HtmlKt.log("saveInt " + key + " = " + value);
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public final void savePageCategories(List<StaticPageCategory> list) {
        SharedPreferences.Editor editor = this.prefs.edit();
        // A null list is written as the JSON text null, which getPageCategories then reads back as
        // null rather than an empty list.
        editor.putString("pageCategories", new Gson().toJson(list));
        editor.apply();
    }

    /**
     * The page categories as the Kotlin property pageCategories.
     */
    public final void setPageCategories(List<StaticPageCategory> list) {
        savePageCategories(list);
    }

    public final void setPushesTimestamp(int value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt("pushesTimestamp", value);
        editor.apply();
    }

    public final void setConsumerNotificationEnabled(boolean value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("consumerNotification", value);
        editor.apply();
    }

    public final void setCulinarNotificationEnabled(boolean value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("culinarNotification", value);
        editor.apply();
    }

    public final void setShowPopup(boolean value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("showPopup", value);
        editor.apply();
    }

    public final void setRecipeNotificationEnabled(boolean value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("recipeNotification", value);
        editor.apply();
    }

    public final void setShowTutorial(boolean value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("showTutorial", value);
        editor.apply();
    }

    public final void setUserType(int value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt("userType", value);
        editor.apply();
    }
}
