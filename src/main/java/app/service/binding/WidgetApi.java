/*
 * Player contract: play takes a link, a cover image, an ActivityProvider, a start time and a
 * Widget callback, and getters expose url, title, cover url and video type.
 */
package app.service.binding;

public interface WidgetApi {
    void play(String link, String coverImage, ActivityProvider provider,
              int startTime, Widget delegate);

    String getUrl();

    String getTitle();

    String getCoverUrl();

    String getVideoType();
}
