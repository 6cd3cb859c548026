// Stand-in for the closed commercial logger's log record (obfuscated names as called): built with c.a, printed as JSON.
package com.kwai.adclient.kscommerciallogger.model;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class c {
    private final boolean privateLog;
    private final BusinessType businessType;
    private final SubBusinessType subBusinessType;
    private final String tag;
    private final String eventName;
    private final JSONObject message;

    private c(a builder) {
        privateLog = builder.privateLog;
        businessType = builder.businessType;
        subBusinessType = builder.subBusinessType;
        tag = builder.tag;
        eventName = builder.eventName;
        message = builder.message;
    }

    /** The record's tag. */
    public String Sh() {
        return tag;
    }

    @NonNull
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("private", privateLog);
            json.put("business", businessType == null ? null : businessType.value);
            json.put("subBusiness", subBusinessType == null ? null : subBusinessType.value);
            json.put("tag", tag);
            json.put("event", eventName);
            json.put("message", message);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    public static final class a {
        private final boolean privateLog;
        private BusinessType businessType;
        private SubBusinessType subBusinessType;
        private String tag;
        private String eventName;
        private JSONObject message;

        private a(boolean privateLog) {
            this.privateLog = privateLog;
        }

        /** A builder of a private record. */
        public static a Sn() {
            return new a(true);
        }

        /** A builder of a plain record. */
        public static a So() {
            return new a(false);
        }

        public a b(BusinessType type) {
            businessType = type;
            return this;
        }

        public a b(SubBusinessType type) {
            subBusinessType = type;
            return this;
        }

        public a hJ(String tag) {
            this.tag = tag;
            return this;
        }

        public a hI(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public a z(JSONObject message) {
            this.message = message;
            return this;
        }

        public c Sp() {
            return new c(this);
        }
    }
}
