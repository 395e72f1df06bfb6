/*
 * Holds two session choices: the policy flag, kept in PreferencesManager under one key, and the
 * language, which every call reads or writes through a new ActivityHelper built on the given
 * context.
 */
package utils;

import android.content.Context;

import com.shawnlin.preferencesmanager.PreferencesManager;

import helpers.ActivityHelper;

/**
 * The signed-in user's session choices: whether the privacy policy was accepted, and the chosen
 * language (the same one ActivityHelper keeps).
 */
public class SessionManager {

    private static final String POLICY_ACCEPTED = "policy_accepted_pref";

    public boolean isPolicyAccepted(Context context) {
        // Until anything is stored, the flag reads false, so the policy counts as not yet
        // accepted.
        return PreferencesManager.getBoolean(POLICY_ACCEPTED, false);
    }

    public void setPolicyAccepted(Context context, boolean accepted) {
        PreferencesManager.putBoolean(POLICY_ACCEPTED, accepted);
    }

    public String getSelectedLanguage(Context context) {
        return new ActivityHelper(context).getLanguage(context);
    }

    public long getSelectedLanguageId(Context context) {
        return new ActivityHelper(context).getLanguageId(context);
    }

    public void setLanguageName(Context context, String name) {
        new ActivityHelper(context).setLanguageName(context, name);
    }

    public void setLanguageId(Context context, long id) {
        new ActivityHelper(context).setLanguageId(context, id);
    }
}
