// Stand-in for the renamed pinyin engine's tone output option.
package pinyin.core.engine.format;

public enum ToneType {
    WITH_TONE_NUMBER,
    WITHOUT_TONE,
    WITH_TONE_MARK
}
