// Stand-in for the renamed pinyin engine's resource: the hanzi-to-pinyin table, loaded from pinyin4j 2.5.1's data files.
package pinyin.core.engine;

import java.io.IOException;
import java.io.InputStream;

import net.sourceforge.pinyin4j.multipinyin.Trie;
import pinyin.core.engine.trie.TrieNode;

public class PinyinResource {
    /** Root of the table: keyed by each char's upper-case hex code point; phrases continue through {@link TrieNode#getNext()}. */
    private final TrieNode table;

    private PinyinResource() {
        Trie trie = new Trie();
        try {
            try (InputStream in = open("/pinyindb/unicode_to_hanyu_pinyin.txt")) {
                trie.load(in);
            }
            try (InputStream in = open("/pinyindb/multi_pinyin.txt")) {
                trie.loadMultiPinyin(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("pinyin table not readable", e);
        }
        table = new TrieNode(trie);
    }

    private static InputStream open(String name) throws IOException {
        InputStream in = PinyinResource.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("missing " + name);
        }
        return in;
    }

    public TrieNode getTable() {
        return table;
    }

    public static class Holder {
        public static final PinyinResource instance = new PinyinResource();
    }
}
