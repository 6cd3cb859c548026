/*
 * Listens for text-to-speech utterance progress and keeps the ActivityLauncher it was built with
 * in engine. Each callback only checks that engine is non-null, throwing NullPointerException if
 * it is.
 */
package app.data.config;

import android.speech.tts.UtteranceProgressListener;

import java.util.Objects;

/**
 * TTS engine listener.
 *
 * @see UtteranceProgressListener
 */
public final class TtsProgressListener extends UtteranceProgressListener {

    public final ActivityLauncher engine;

    public TtsProgressListener(ActivityLauncher engine) {
        this.engine = engine;
    }

    @Override
    public void onStart(String s) {
        Objects.requireNonNull(engine);
        Objects.requireNonNull(engine);
    }

    @Override
    public void onDone(String s) {
        Objects.requireNonNull(engine);
        Objects.requireNonNull(engine);
    }

    @Override
    public void onError(String s) {
        Objects.requireNonNull(engine);
    }

    @Override
    public void onError(String s, int i) {
        // The superclass call runs before the null check, so anything it does happens even when
        // engine is null.
        super.onError(s, i);
        Objects.requireNonNull(engine);
        Objects.requireNonNull(engine);
    }
}
