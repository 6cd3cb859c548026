// Stand-in for the closed commercial logger's log types.
package com.kwai.adclient.kscommerciallogger.model;

public enum LogType {
    DEFAULT, BUSINESS
}
