/*
 * Schedules a background pass over the dex-optimization entries kept in DexOptPrefs and clears
 * those that the current mode's filter accepts. dexOptIfNeeded checks the close-background flag,
 * the three DexOptMode switches and DexOptChecker. It then hands a task to TaskExecutor that
 * sleeps for the configured delay before calling clearMatchingEntries. Each accepted entry is
 * removed from the prefs, and its key and integer value are written to PluginRecordStore with the
 * flag true. Rejected entries stay in the prefs for a later pass.
 */
package com.bytedance.pangle.dexopt;

import app.codec.Base64DecoderKt;

import android.os.SystemClock;

import com.text.codec.decoder.StringDecoder;
import com.bytedance.pangle.GlobalParam;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.helper.DexOptChecker;
import com.bytedance.pangle.helper.TaskExecutor;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.DexOptMode;
import com.bytedance.pangle.util.PluginRecordStore;

import java.util.Map;

/**
 * Runs dex optimization of the recorded entries in the background.
 */
public class DexOptHelper {

    public static void dexOptIfNeeded() {
        // A reporter record is saved on every call, before any check, so the call is logged even
        // when it returns early.
        GlobalParam.getInstance().getReporter()
                .saveRecord(Base64DecoderKt.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 236));
        if (GlobalParam.getInstance().isCloseBgDex2oat()) {
            return;
        }
        // If none of the three modes is on, nothing is scheduled.
        if (DexOptMode.usesPluginFileInstaller() || DexOptMode.usesDexOptimizer() || DexOptMode.usesDexLoader()) {
            //Check if conditions are met
            if (DexOptChecker.canDexOpt(Zeus.getAppApplication())) {
                GlobalParam.getInstance().getReporter()
                        .saveRecord(StringDecoder.decode(new byte[]{}, 10), Base64DecoderKt.decode(new byte[]{}, 230));
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the executor's thread, so the sleep below delays only this
                        // task and not the caller of dexOptIfNeeded.
                        GlobalParam.getInstance().getReporter()
                                .saveRecord(Base64DecoderKt.decode(new byte[]{}, 211), StringDecoder.decode(new byte[]{}, 189));
                        //Wait for the configured delay, then process the recorded entries
                        SystemClock.sleep(GlobalParam.getInstance().getDexOptDelayTime());
                        clearMatchingEntries();
                    }
                });
            }
        }
    }

    /**
     * Decides for each stored entry whether it is done, given its key and the integer value stored
     * under it.
     */
    public interface EntryFilter {
        boolean accept(String str, int i);
    }

    // Picks the entry filter for the current mode
    public static EntryFilter createFilter() {
        // The order matters when several modes are on: DexOptimizer wins over PluginFileInstaller,
        // which wins over DexLoader.
        if (DexOptMode.usesDexOptimizer()) {
            return new DexOptimizer();
        }
        if (DexOptMode.usesPluginFileInstaller()) {
            return new PluginFileInstaller();
        }
        if (DexOptMode.usesDexLoader()) {
            return new DexLoader();
        }
        //Accepts every entry
        return new EntryFilter() {
            @Override
            public boolean accept(String str, int i) {
                return true;
            }
        };
    }

    /**
     * Synchronized on the class so that two passes cannot interleave their removals and record
     * writes. Every stored value must be an Integer, because each one is cast before the filter
     * sees it. An empty store does nothing.
     */
    public static synchronized void clearMatchingEntries() {
        Map<String, ?> all = DexOptPrefs.getPrefs(Zeus.getAppApplication()).getAll();
        if (all.size() > 0) {
            for (Map.Entry<String, ?> next : all.entrySet()) {
                ZeusLogger.i(StringDecoder.decode(new byte[]{}, 74),
                        StringDecoder.decode(new byte[]{}, 119) + next.getKey());
                // A new filter is built for each entry, so a mode change during the loop applies
                // to the entries that remain.
                if (createFilter().accept(next.getKey(), ((Integer) next.getValue()).intValue())) {
                    // The removal goes through an editor rather than through the map being
                    // iterated.
                    DexOptPrefs.getPrefs(Zeus.getAppApplication()).edit().remove(next.getKey()).apply();
                    ZeusLogger.i(StringDecoder.decode(new byte[]{}, 248),
                            Base64DecoderKt.decode(new byte[]{}, 140) + next.getKey());
                    PluginRecordStore.getInstance().setRecord(next.getKey(), ((Integer) next.getValue()).intValue(), true);
                    ZeusLogger.i(Base64DecoderKt.decode(new byte[]{}, 16),
                            Base64DecoderKt.decode(new byte[]{}, 11) + next.getKey());
                } else {
                    ZeusLogger.i(StringDecoder.decode(new byte[]{}, 143),
                            StringDecoder.decode(new byte[]{}, 67) + next.getKey());
                }
            }
        }
    }
}
