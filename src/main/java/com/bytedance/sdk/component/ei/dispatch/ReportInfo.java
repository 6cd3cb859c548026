package com.bytedance.sdk.component.ei.dispatch;

public class ReportInfo {
}
