/*
 * An Android service that loops one raw audio resource, driven by the action on each start intent:
 * one action creates and prepares the player, one pauses it, and one stops and drops it. The
 * single player field is the shared state. The service also stops and clears that player when the
 * system reports low memory, and a later start action creates a new one. Binding is not supported.
 */
package com.evnovo;

import app.codec.Base64DecoderKt;
import app.fragment.Log2;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.shared.text.codec.StringDecoder;
import com.cxt.bdjyyb.R;
import app.weather.player.PlayerPreparedListener;

public final class MusicService extends Service {
    /**
     * This stays null until a start action creates it, and becomes null again after a stop action
     * or low memory; every use null-checks it.
     */
    public MediaPlayer player;

    // The decoded values are discarded.
    static {
        StringDecoder.decode(new byte[]{}, 53);
        Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 190);
        StringDecoder.decode(new byte[]{}, 96);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The field is read into a local so that the check and the stop act on the same instance.
        MediaPlayer player = this.player;
        if (player != null) {
            player.stop();
        }
        // Clearing the field makes the next start action create a new player rather than reuse a
        // stopped one.
        this.player = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log2.INSTANCE.logDebug(StringDecoder.decode(new byte[]{}, 66));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is driven only through start
        // intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log2 log2 = Log2.INSTANCE;
        log2.logDebug(new StringBuilder().append(StringDecoder.decode(new byte[]{}, 247)).append(intent != null ? intent.getAction() : null).toString());
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // Each action is matched by its hash first, then by its decoded name.
                int hashCode = action.hashCode();
                if (hashCode != 1583626141) {
                    if (hashCode != 1583723627) {
                        if (hashCode == 1847461549 && action.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 27))) {
                            MediaPlayer mediaPlayer = this.player;
                            if (mediaPlayer != null) {
                                mediaPlayer.pause();
                            }
                        }
                    } else if (action.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 62))) {
                        MediaPlayer mediaPlayer = this.player;
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                        }
                        this.player = null;
                    }
                } else if (action.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 186))) {
                    try {
                        // The player is created only once; repeated start actions reuse the
                        // existing instance. MediaPlayer.create returns null when it fails, which
                        // the checks below allow for.
                        if (this.player == null) {
                            this.player = MediaPlayer.create(this, R.raw.m3w);
                            MediaPlayer created = this.player;
                            if (created != null) {
                                created.setLooping(true);
                            }
                        }
                        MediaPlayer current = this.player;
                        if (current != null) {
                            // The prepared listener is attached again on every start action and is
                            // given this service.
                            current.setOnPreparedListener(new PlayerPreparedListener(this));
                        }
                        MediaPlayer toPrepare = this.player;
                        if (toPrepare != null) {
                            toPrepare.prepare();
                        }
                    } catch (Exception e) {
                        // Any exception from creating or preparing the player is caught and its
                        // message printed, so a failed start leaves the service running.
                        String message = e.getMessage();
                        System.out.print(message);
                    }
                }
            }
        }
        // The superclass decides the restart behaviour for every intent, including null or
        // unmatched actions.
        return super.onStartCommand(intent, flags, startId);
    }
}
