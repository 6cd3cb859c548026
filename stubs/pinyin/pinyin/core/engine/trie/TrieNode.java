// Stand-in for the renamed pinyin engine's trie node, a view over a pinyin4j 2.5.1 Trie node.
package pinyin.core.engine.trie;

import net.sourceforge.pinyin4j.multipinyin.Trie;

public class TrieNode {
    private final Trie trie;

    public TrieNode(Trie trie) {
        this.trie = trie;
    }

    /** The child for one char's hex code point, or null. */
    public TrieNode get(String key) {
        Trie child = trie.get(key);
        return child == null ? null : new TrieNode(child);
    }

    /** Pinyin of the chars up to this node, as "(syllable1,syllable2...)", or null where only a longer phrase matches. */
    public String getPinyin() {
        return trie.getPinyin();
    }

    /** The table for the next char of a phrase, or null. */
    public TrieNode getNext() {
        Trie next = trie.getNextTire();
        return next == null ? null : new TrieNode(next);
    }
}
