// Stand-in for the renamed pinyin engine's error for an output format that cannot be produced.
package pinyin.core.engine.format.exception;

public class BadFormatException extends Exception {
    public BadFormatException(String message) {
        super(message);
    }
}
