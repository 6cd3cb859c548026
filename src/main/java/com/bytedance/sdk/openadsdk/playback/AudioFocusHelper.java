/*
 * Requests and releases audio focus for playback, but only when the SDK settings allow it. The
 * constructor reads that setting once. If it is on, the constructor creates a focus listener that
 * does nothing and gets the AudioManager; if it is off, both stay null and every later call does
 * nothing. requestFocus builds the audio attributes and, on API 26 and later, an AudioFocusRequest
 * that it keeps so abandonFocus can release that same request. Older releases use the
 * listener-based calls instead. Call requestFocus before abandonFocus.
 */
package com.bytedance.sdk.openadsdk.playback;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.OO.OOO.oo.O;
import com.bytedance.sdk.openadsdk.core.SdkContext;

public class AudioFocusHelper {
    private AudioAttributes audioAttributes;
    private AudioManager audioManager;
    private boolean enabled = false;
    private AudioManager.OnAudioFocusChangeListener focusListener;
    private AudioFocusRequest focusRequest;

    public AudioFocusHelper() {
        boolean pa = SdkContext.getSettings().isAudioFocusEnabled();
        this.enabled = pa;
        if (pa) {
            // Both the request and abandon APIs need this listener, but it ignores every change,
            // so losing focus never pauses or stops playback here.
            this.focusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int i) {
                    // Focus changes are ignored.
                }
            };
            this.audioManager = (AudioManager) SdkContext.getContext().getSystemService(O.ooO0OOoO(new byte[]{}, 125));
        }
    }

    public int requestFocus() {
        int featureAbi;
        if (!this.enabled) {
            // The same -1 comes back when the feature is disabled and when no AudioManager was
            // obtained, so a caller cannot tell those two cases apart from the value.
            return -1;
        }
        int i = Build.VERSION.SDK_INT;
        this.audioAttributes = new AudioAttributes.Builder().setUsage(1).setContentType(2).build();
        if (i >= 26) {
            // The request is stored because abandonAudioFocusRequest must get the same object. On
            // these releases abandonFocus passes whatever requestFocus stored last.
            AudioFocusRequest build = new AudioFocusRequest.Builder(2).setWillPauseWhenDucked(true).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(this.focusListener).setAudioAttributes(this.audioAttributes).build();
            this.focusRequest = build;
            AudioManager audioManager2 = this.audioManager;
            if (audioManager2 != null) {
                featureAbi = audioManager2.requestAudioFocus(build);
            } else {
                return -1;
            }
        } else {
            AudioManager audioManager3 = this.audioManager;
            if (audioManager3 != null) {
                featureAbi = audioManager3.requestAudioFocus(this.focusListener, 3, 2);
            } else {
                return -1;
            }
        }
        // This is the AudioManager's own result code from requestAudioFocus, passed through
        // unchanged.
        return featureAbi;
    }

    public void abandonFocus() {
        if (this.enabled) {
            if (Build.VERSION.SDK_INT >= 26) {
                AudioManager audioManager2 = this.audioManager;
                if (audioManager2 != null) {
                    audioManager2.abandonAudioFocusRequest(this.focusRequest);
                }
            } else {
                AudioManager audioManager3 = this.audioManager;
                if (audioManager3 != null) {
                    audioManager3.abandonAudioFocus(this.focusListener);
                }
            }
        }
    }
}
