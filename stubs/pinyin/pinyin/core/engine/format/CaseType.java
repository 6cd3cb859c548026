// Stand-in for the renamed pinyin engine's output case option.
package pinyin.core.engine.format;

public enum CaseType {
    UPPERCASE,
    LOWERCASE
}
