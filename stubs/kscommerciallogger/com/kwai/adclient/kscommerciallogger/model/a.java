// Stand-in for the closed commercial logger's obfuscated business-type holder; the value carries its own name.
package com.kwai.adclient.kscommerciallogger.model;

public final class a {
    public static final BusinessType bbG = new BusinessType("bbG");

    private a() {
    }
}
