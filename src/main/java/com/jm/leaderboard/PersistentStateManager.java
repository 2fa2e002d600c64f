/*
 * Wraps one SharedPreferences store with typed getters and setters for persistent values such as
 * credits, purchases, a date, the player's name and the server id. Each setter uses its own editor
 * and commits, so every value is written as soon as it is set. Several getters seed a default on
 * first read by saving it and then reading again.
 */
package com.jm.leaderboard;

import android.content.SharedPreferences;

import java.util.Date;

public class PersistentStateManager {
    private SharedPreferences sharedPreferences;


    public PersistentStateManager(SharedPreferences preferences) {
        sharedPreferences = preferences;
    }

    public void SetProgressive(int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("progressive", value);
        editor.commit();
    }

    public void SetFirst(int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("first", value);
        editor.commit();
    }

    public int GetFirst() {
        return sharedPreferences.getInt("first", 0);
    }

    public void SetCount(int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("count", value);
        editor.commit();
    }

    public int GetCount() {
        return sharedPreferences.getInt("count", 0);
    }


    public void SetHN(int value) {
    }

    public int GetHN() {
        return 0;
    }


    public void SetSecond(int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("second", value);
        editor.commit();
    }

    public int GetSecond() {
        return sharedPreferences.getInt("second", 0);
    }


    /**
     * A stored 0, or no value at all, is replaced by 10000 and saved, and the re-read then returns
     * 10000, so this never returns 0.
     */
    public int GetProgressive() {
        int p = sharedPreferences.getInt("progressive", 0);
        if (p == 0) {
            SetProgressive(10000);
            return GetProgressive();
        }
        return p;
    }

    public void SetCredits(int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("credits", value);
        editor.commit();
    }

    /**
     * Missing or negative credits are reset to 0 and saved, so a stored -5 reads back as 0 and the
     * result is never negative.
     */
    public int GetCredits() {
        int c = sharedPreferences.getInt("credits", -1);
        if (c <= -1) {
            SetCredits(0);
            return GetCredits();
        }
        return c;
    }


    /**
     * Stored as comma-separated index:flag pairs such as 0:true,1:false. With nothing stored,
     * eight flags with only the first set are saved and then re-read.
     */
    public boolean[] GetPurchases() {
        String value = sharedPreferences.getString("purchases", "");
        boolean[] result;
        if (value == "") {
            result = new boolean[]{true, false, false, false, false, false, false, false};
            SetPurchases(result);
            return GetPurchases();
        } else {
            String[] split = value.split(",");
            result = new boolean[split.length];
            for (int i = 0; i < split.length; i++) {
                String[] element = split[i].split(":");
                // The array length is the number of pairs and each index comes from its own pair,
                // so indexes must run from 0 to the count minus one.
                result[new Integer(element[0])] = new Boolean(element[1]);
            }

        }
        return result;
    }

    public void SetPurchases(boolean[] values) {
        String res = "";
        for (int i = 0; i < values.length; i++) {
            res += i + ":" + values[i] + ",";
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes the trailing comma; values must be non-empty, since an empty string makes
        // substring(0, -1) throw.
        editor.putString("purchases", res.substring(0, res.length() - 1));
        editor.commit();
    }


    public int GetId() {
        // -1 when the server hasn't assigned an id yet.
        return sharedPreferences.getInt("id", -1);
    }

    /**
     * Stored as epoch milliseconds; on first read the current time is saved and returned, so a
     * date is always returned.
     */
    public Date getDate() {
        long date = sharedPreferences.getLong("longdatetime", -1);
        if (date == -1) {
            setDate(new Date());
            return getDate();
        }
        return new Date(date);
    }

    public void setDate(Date date) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("longdatetime", date.getTime());
        editor.commit();
    }

    public void SetId(int id) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("id", id);
        editor.commit();
    }

    public String GetName() {
        // null until a name is saved; the registration, score and board requests all read it.
        return sharedPreferences.getString("name", null);
    }

    public void SetName(String value) {
        if (value != "") {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("name", value);
            editor.commit();
        }
    }
}
