// Stand-in for the Umeng game analytics SDK's UMGameAgent (not served by any registry): keeps each call as a game event.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UMGameAgent {

    private static Context appContext;
    private static int playerLevel;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    private static void record(String name, Object... keyValues) {
        Map<String, Object> attributes = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            attributes.put((String) keyValues[i], keyValues[i + 1]);
        }
        attributes.put("level", playerLevel);
        MobclickAgent.onEventObject(appContext, name, attributes);
    }

    public static void setPlayerLevel(int level) {
        playerLevel = level;
    }

    public static void startLevel(String level) {
        record("start_level", "level_name", level);
    }

    public static void finishLevel(String level) {
        record("finish_level", "level_name", level);
    }

    public static void failLevel(String level) {
        record("fail_level", "level_name", level);
    }

    public static void pay(double money, double coin, int source) {
        record("pay", "money", money, "coin", coin, "source", source);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        record("pay", "money", money, "item", item, "number", number, "price", price, "source", source);
    }

    public static void buy(String item, int number, double price) {
        record("buy", "item", item, "number", number, "price", price);
    }

    public static void use(String item, int number, double price) {
        record("use", "item", item, "number", number, "price", price);
    }

    public static void bonus(double coin, int trigger) {
        record("bonus", "coin", coin, "trigger", trigger);
    }

    public static void bonus(String item, int number, double price, int trigger) {
        record("bonus", "item", item, "number", number, "price", price, "trigger", trigger);
    }
}
