package com.bytedance.sdk.component.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.ArrayList;

// The names of the device's accounts of one type
public class AccountUtils {
    /**
     * A null context gives an empty list rather than null.
     */
    public static ArrayList<String> getAccounts(Context context, String type) {
        ArrayList<String> names = new ArrayList<>();
        if (context == null) {
            return names;
        }
        try {
            // Any failure of the account lookup, such as a missing permission, is swallowed, and
            // the names gathered so far are returned, often none.
            Account[] accounts = AccountManager.get(context).getAccountsByType(type);
            for (Account account : accounts) {
                names.add(account.name);
            }
        } catch (Throwable ignored) {
        }
        return names;
    }
}
