/*
 * Walks the chunks of a byte array one step per call and rewrites resource ids inside that same
 * array through IdMapper. setStream or openStream must come first. The first nextState then reads
 * the header and the string pool. Each later call runs until a chunk yields a state and returns
 * it, and parseTable calls next until it gets 1 (STATE_END). Chunks of type 524672 record in
 * indexMap which slots hold remapped ids and whether those ids are out of order. Chunks of type
 * 1048834 then patch their entries and, if needed, reorder them through ResUtils.reorderEntries.
 * IntStack tracks the nested frames of pairs.
 */
package com.bytedance.pangle.res.parser;

import O0000.oOooo00o.ooOo0000.ooO0OOoO.ooO0OOoO.ooO0OOoO;

import com.OO.OOO.oo.O;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ResTableParser {

    /**
     * These state values are instance fields. nextState returns one of them, or -1 after
     * resetState.
     */
    public int STATE_START = 0;
    public int STATE_END = 1;
    public int STATE_CHUNK = 2;
    public int STATE_PAUSE = 3;
    public int STATE_FINISH = 4;
    /**
     * Maps a slot position j in the latest 524672 chunk to its remapped id. It is cleared at each
     * such chunk and read by the entry chunks that follow.
     */
    public HashMap<Integer, Integer> indexMap = new HashMap<Integer, Integer>();
    /**
     * Once set, this flag is never cleared, not even by close or resetState, so it holds for the
     * parser's whole life.
     */
    public boolean unsorted = false;
    private final IdMapper idMapper;
    private int state;
    private int lastIndex;
    private ChunkReader reader;
    private boolean pendingPop;
    private int[] entries;
    private int[] offsets;
    private boolean initialized = false;
    private final IntStack stack = new IntStack();
    /**
     * This is the same array the parser reads, and patches are written into it at absolute byte
     * positions.
     */
    private final byte[] data;

    public ResTableParser(byte[] data, IdMapper mapper) {
        this.idMapper = mapper;
        this.data = data;
        resetState();
    }

    private void parseChunks() throws IOException {
        // Runs once per stream. close clears initialized, so a new stream reads its header and
        // string pool again and starts with a fresh root frame.
        if (!initialized) {
            reader.expect(524291, 524289);
            reader.skipPadding();
            StringPoolReader.read(reader);
            stack.pushFrame();
            initialized = true;
        }

        // The previous call's state is saved before resetState sets state to -1, and every
        // decision below uses that saved value.
        int prevState = state;
        // Once END has been reached, later calls return right away and keep returning END.
        if (prevState == STATE_END) {
            return;
        } else {
            resetState();
        }
        while (true) {
            // The 1048835 branch sets pendingPop and only drops the frame on the next call. The
            // stack therefore still shows the closed element while the caller handles STATE_PAUSE.
            if (pendingPop) {
                pendingPop = false;
                stack.skipFrame();
            }
            // After a PAUSE, if only the root frame is left and it holds no pairs, the walk is
            // over.
            if (prevState == STATE_PAUSE && stack.getDepth() == 1 && stack.peek() == 0) {
                state = STATE_END;
                return;
            }

            // The START return below happens after a 1048834 type has already been read. The call
            // after START therefore reuses that type instead of reading another int.
            int type = (prevState == STATE_START)
                    ? 1048834
                    : reader.readInt();

            if (type == 524672) {
                indexMap.clear();

                int specHeaderSize = reader.readInt();
                // The header size must be at least 8 and a multiple of 4. A size of 20, for
                // example, reads 20/4 - 2 = 3 slots.
                if ((specHeaderSize < 8) || (specHeaderSize % 4 != 0)) {
                    String prefix = ooO0OOoO.ooO0OOoO(new byte[]{}, 128);
                    StringBuilder builder = new StringBuilder(prefix).append(specHeaderSize);
                    String message = O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO.o000ooOO(new byte[]{}, 21,
                            builder);
                    throw new IOException(message);
                }
                // The byte count before the array is read is the position of slot 0, so slot j is
                // patched at sStart + j*4.
                int sStart = ResUtils.readSize(reader);
                offsets = reader.readIntArray(specHeaderSize / 4 - 2);
                ArrayList<Integer> keyList = new ArrayList<>();
                for (int j = 0; j < offsets.length; j++) {
                    int offset = offsets[j];
                    int id = ResUtils.patchResourceId(data, offset, sStart + j * 4, idMapper);
                    // Only ids at or above 0x7F000000 are recorded. For slots [0x01010000,
                    // 0x7F010002], only j=1 goes into indexMap.
                    if (id >= 2130706432) {
                        indexMap.put(j, id);
                        keyList.add(id);
                    }
                }
                ArrayList<Integer> sortedKeyList = new ArrayList<>(keyList);
                Collections.sort(sortedKeyList);
                // Compares the recorded ids in slot order with a sorted copy. Mapped ids
                // [0x7F020000, 0x7F010000], for example, set unsorted.
                if (!keyList.equals(sortedKeyList)) {
                    unsorted = true;
                }
                continue;
            } else if (type < 1048832 || type > 1048836) {
                String prefix = O.ooO0OOoO(new byte[]{}, 8);
                StringBuilder builder = new StringBuilder(prefix).append(type);
                String message = O0000.oOooo00o.O0000.ooO0OOoO.ooO0OOoO.o000ooOO(new byte[]{}, 208,
                        builder);
                throw new IOException(message);
            }
            // On the first entry chunk after a reset, only START is reported; the chunk body is
            // parsed on the next call.
            if (type == 1048834 && prevState == -1) {
                state = STATE_START;
                return;
            }
            // Reads past shared header fields. The int read here is not used.
            reader.skipPadding();
            reader.readInt();
            reader.skipPadding();
            // 1048832 adds a pair to the current frame and 1048833 removes the newest one. Neither
            // yields a state, so the loop goes on to the next chunk.
            if (type == 1048832 || type == 1048833) {
                if (type == 1048832) {
                    int prefix = reader.readInt();
                    int uri = reader.readInt();
                    stack.pushPair(prefix, uri);
                } else {
                    reader.skipPadding();
                    reader.skipPadding();
                    stack.popFrame();
                }
                continue;
            }

            if (type == 1048834) {
                reader.readInt();
                reader.readInt();
                reader.skipPadding();
                // Count and start keep only their low 16 bits, and lastIndex is set to one before
                // the start.
                int enCount = 0xffff & reader.readInt();
                int enStart = 0xffff & reader.readInt();
                lastIndex = enStart - 1;

                int sStart = ResUtils.readSize(reader);
                // Each entry is five ints. The fourth is shifted right by 24, so 0x03000008
                // becomes 3, and that value chooses whether the fifth int is patched.
                entries = this.reader.readIntArray(enCount * 5);
                for (int i = 3; i < this.entries.length; i += 5) {
                    this.entries[i] = this.entries[i] >>> 24;
                }
                if (entries.length != enCount * 5) {
                    throw new RuntimeException();
                }
                boolean indexChanged = false;
                for (int i = 0; i < enCount; i++) {
                    int index = i * 5;

                    int id1 = entries[index + 1];
                    // The second int of each entry is looked up among indexMap's keys.
                    if (indexMap.containsKey(id1)) {
                        indexChanged = true;
                    }

                    int type1 = entries[index + 3];
                    // For values 1 and 2, the fifth int is patched at sStart + (i*5+4)*4, which is
                    // byte sStart+56 for entry i=2.
                    if (type1 == 1 || type1 == 2) {
                        int j = index + 4;
                        int offset = entries[j];
                        ResUtils.patchResourceId(data, offset, sStart + j * 4, idMapper);
                    }
                }
                // The reorder only happens when an entry matched and the slot ids were out of
                // order. It copies from data after patching, so moved records carry their new ids.
                if (indexChanged && unsorted) {
                    ResUtils.reorderEntries(sStart, data, entries, enCount, indexMap);
                }
                // Opens a fresh frame for this chunk's children before returning CHUNK.
                stack.pushFrame();
                state = STATE_CHUNK;
                return;
            }

            if (type == 1048835) {
                reader.readInt();
                reader.readInt();
                state = STATE_PAUSE;
                pendingPop = true;
                return;
            }

            if (type == 1048836) {
                reader.readInt();
                reader.skipPadding();
                reader.skipPadding();
                state = STATE_FINISH;
                return;
            }
        }
    }

    /**
     * Does not touch indexMap, unsorted or the stack. Those carry over between calls.
     */
    private void resetState() {
        state = -1;
        entries = null;
        lastIndex = -1;
    }

    public int next() throws IOException {
        return nextState();
    }

    public int nextState() throws IOException {
        if (reader == null) {
            // Thrown when no stream has been set, or after an IOException has closed the parser.
            throw new RuntimeException(ooO0OOoO.ooO0OOoO(new byte[]{}, 149));
        }
        try {
            parseChunks();
        } catch (IOException e) {
            // Closing before rethrowing keeps a half-read stream from being parsed further.
            close();
            throw e;
        }
        return state;
    }

    public void setStream(InputStream stream) {
        // Any previous stream's state is dropped first. The stream is wrapped in a
        // CountingInputStream, so ResUtils.readSize can report positions.
        close();
        if (stream != null) {
            this.reader = new ChunkReader(new BufferedSource2(new CountingInputStream(stream)));
        }
    }

    public void close() {
        // Does nothing until initialization has finished, so reader and stack are kept if the
        // header read fails.
        if (!initialized) {
            return;
        }
        initialized = false;
        reader = null;
        offsets = null;
        stack.clear();
        resetState();
    }

    public void openStream(InputStream stream) {
        setStream(stream);
    }

    /**
     * Each frame is stored as [n, pairs..., n], with its pair count at both ends, so a frame of n
     * pairs takes 2n+2 ints. For an empty frame [0,0], pushPair(a,b) gives [1,a,b,1].
     */
    public static final class IntStack {
        private int[] values = new int[32];
        private int depth;
        private int top;

        public void pushFrame() {
            ensureCapacity(2);
            values[top++] = 0;
            values[top++] = 0;
            depth++;
        }

        /**
         * Removes the newest pair from the top frame and updates both count copies. It returns
         * false when the frame has no pairs.
         */
        public boolean popFrame() {
            if (top == 0) {
                return false;
            }
            int n = values[top - 1];
            if (n == 0) {
                return false;
            }
            n--;
            int last = top - 3;
            values[last] = n;
            values[last - (n * 2 + 1)] = n;
            top -= 2;
            return true;
        }

        public int getDepth() {
            return depth;
        }

        public int peek() {
            return (top == 0) ? 0 : values[top - 1];
        }

        public void clear() {
            top = 0;
            depth = 0;
        }

        /**
         * Drops the whole top frame, but never the last frame left, so the root stays.
         */
        public void skipFrame() {
            if (top == 0) {
                return;
            }
            int n = values[top - 1];
            int consume = n * 2;
            if (top - (2 + consume) == 0) {
                return;
            }
            consume += 2;
            top -= consume;
            depth--;
        }

        public void pushPair(int first, int second) {
            // Creates a root frame first if none exists.
            if (depth == 0) {
                pushFrame();
            }
            ensureCapacity(2);
            int last = top - 1;
            int cnt = values[last];
            values[last - 1 - (cnt * 2)] = (cnt + 1);
            values[last] = first;
            values[last + 1] = second;
            values[last + 2] = (cnt + 1);
            top += 2;
        }

        private void ensureCapacity(int n) {
            int free = values.length - top;
            // Grows when free space is not greater than n. A 32-slot array with top 30 has free =
            // 2, so it grows to (32+2)*2 = 68.
            if (free > n) {
                return;
            }
            int[] newValues = new int[(values.length + free) * 2];
            System.arraycopy(values, 0, newValues, 0, top);
            values = newValues;
        }
    }
}
