/*
 * Once preparation finishes, starts the service's player rather than the passed one, and does
 * nothing if it is null.
 */
package app.weather.player

import android.media.MediaPlayer

import com.evnovo.MusicService

class PlayerPreparedListener(@JvmField val weatherService: MusicService) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        weatherService.player?.start()
    }
}
