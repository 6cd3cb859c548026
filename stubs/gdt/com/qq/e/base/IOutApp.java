// Stand-in for the GDT (Tencent ads) SDK public API: loads answer with a plain placeholder ad; no network.
package com.qq.e.base;

/** Marks an activity of the app that is shown over other apps (out-of-app ads). */
public interface IOutApp {
}
