/*
 * Helpers for ResTableParser, plus dispatchByName, which picks by file name whether to run the
 * table parser, XmlParser, or nothing. Ids are written back into the caller's array in place, as
 * four little-endian bytes.
 */
package com.bytedance.pangle.res.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import android.text.TextUtils;

import com.OO.OOO.oo.O;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class ResUtils {
    public static int readSize(ChunkReader reader) {
        return (int) reader.source.countingStream().getCount();
    }

    public static int patchResourceId(byte[] data, int id, int offset, IdMapper mapper) {
        // only ids at or above 0x7F000000 are remapped
        if (id >= 2130706432) {
            int mapped = mapper.mapId(id);
            byte[] bytes = emptyBytes(mapped);
            // The mapped id overwrites data[offset..offset+3]. Ids below the threshold leave data
            // untouched and are returned unchanged.
            data[offset] = bytes[0];
            data[offset + 1] = bytes[1];
            data[offset + 2] = bytes[2];
            data[offset + 3] = bytes[3];
            id = mapped;
        }
        return id;
    }

    public static void parseTable(byte[] data, IdMapper mapper) throws IOException {
        ResTableParser parser = new ResTableParser(data, mapper);
        // The parser reads from the same array it patches. It stops only when next returns 1, and
        // an IOException is passed on to the caller.
        parser.openStream(new ByteArrayInputStream(data));
        while (parser.next() != 1) ;
    }

    public static void dispatchByName(String name, byte[] data, IdMapper mapper) throws Throwable {
        // Returns silently for a null or empty name, or when the mapper does not list the name.
        if (TextUtils.isEmpty(name)) return;

        if (!mapper.contains(name)) return;

        if (name.equals(ooO0OOoO.ooO0OOoO(new byte[]{}, 20))) {
            parseTable(data, mapper);
        } else if (name.endsWith(ooO0OOoO.ooO0OOoO(new byte[]{}, 110)) && name.startsWith(ooO0OOoO.ooO0OOoO(new byte[]{}, 205)) || TextUtils.equals(name, ooO0OOoO.ooO0OOoO(new byte[]{}, 142))) {
            parseTable(data, mapper);
        } else if (name.equals(O.ooO0OOoO(new byte[]{}, 144))) {
            new XmlParser(data, mapper).parse();
        }
    }

    /**
     * Rewrites the entries whose ids were remapped so that they appear in ascending order of their new ids.
     */
    public static void reorderEntries(int offset, byte[] data, int[] entries, int count, HashMap<Integer, Integer> indexMap) {
        // Each entry whose second int is an indexMap key gets its 20-byte record copied, starting
        // at offset + i*20. The records are then written back in ascending new-id order into
        // consecutive slots, beginning at the first matched entry. If entries 3 and 4 map to
        // 0x7F020000 and 0x7F010000, entry 4's bytes go to slot 3 and entry 3's to slot 4. The
        // copies are taken before any writes, so nothing is overwritten early. Two entries with
        // the same new id keep only the later one.
        HashMap<Integer, byte[]> cloneEntries = new HashMap<>();
        HashMap<Integer, Integer> entryGroup = new HashMap<>();
        int newStartEntry = -1;

        for (int i = 0; i < count; i++) {
            int index = i * 5;
            int oldId = entries[index + 1];
            if (indexMap.containsKey(oldId)) {
                if (newStartEntry == -1) {
                    newStartEntry = i;
                }
                int sStart = offset + index * 4;
                cloneEntries.put(i, Arrays.copyOfRange(data, sStart, sStart + 20));
                entryGroup.put(indexMap.get(oldId), i);
            }
        }
        ArrayList<Integer> keyList = new ArrayList<>(entryGroup.keySet());
        Collections.sort(keyList);

        int index = 0;
        for (Integer sortKey : keyList) {
            Integer oldSortKey = entryGroup.get(sortKey);
            byte[] target = cloneEntries.get(oldSortKey);
            int sStart = offset + (index + newStartEntry) * 5 * 4;
            System.arraycopy(target, 0, data, sStart, target.length);
            index++;
        }
    }

    // The id as it is stored in resource files: four bytes, little-endian
    public static byte[] emptyBytes(int num) {
        // For example, 0x7F010002 becomes {0x02, 0x00, 0x01, 0x7F}.
        return new byte[]{(byte) num, (byte) (num >> 8), (byte) (num >> 16), (byte) (num >> 24)};
    }
}
