/*
 * Holds eight text fields describing a publication, title through genre, as a plain mutable
 * object. Every field starts null; the no-argument constructor leaves them all null and the
 * one-argument constructor sets only title. Setters store values without checks and getters return
 * them as stored, so null or empty strings pass straight through.
 */
package app.model.values;

import app.support.codec.strings.runtime.StringCodec;
import app.support.format.builders.ToStrings;
import com.guard.text.decoding.StringDecoder;

public class AdReport {
    private String title;
    private String author;
    private String publisher;
    private String isbn;
    private String language;
    private String series;
    private String edition;
    private String genre;


    public AdReport() {
    }

    /**
     * Every other field still needs its setter; for example new AdReport("X") has title "X" and
     * every other getter returns null.
     */
    public AdReport(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getPublisher() {
        return this.publisher;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getIsbn() {
        return this.isbn;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getEdition() {
        return this.edition;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getGenre() {
        return genre;
    }

    public String getSeries() {
        return this.series;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    @Override
    public String toString() {
        // Writes the fields in the order title, series, language, publisher, author, edition,
        // isbn, each preceded by a decoded fragment and followed by a quote, then hands genre, a
        // quote and a closing brace to ToStrings.closeWithString.
        return ToStrings.closeWithString(new StringBuilder()
                .append(StringCodec.decodeAndDecrypt(new byte[]{}, 39)).append(title).append('\'')
                .append(StringDecoder.decode(new byte[]{}, 86))
                .append(series).append('\'')
                .append(StringDecoder.decode(new byte[]{}, 203))
                .append(language).append('\'')
                .append(StringCodec.decodeAndDecrypt(new byte[]{}, 16)).append(publisher).append('\'')
                .append(StringCodec.decodeAndDecrypt(new byte[]{}, 132)).append(author).append('\'')
                .append(StringCodec.decodeAndDecrypt(new byte[]{}, 142)).append(edition).append('\'')
                .append(StringDecoder.decode(new byte[]{}, 15)).append(isbn)
                .append('\'')
                .append(StringCodec.decodeAndDecrypt(new byte[]{}, 22)), genre, '\'', '}');
    }
}
