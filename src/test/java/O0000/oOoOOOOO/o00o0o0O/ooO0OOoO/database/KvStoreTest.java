package O0000.oOoOOOOO.o00o0o0O.ooO0OOoO.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The store's own upsert rule, on a map in place of the Room table (the table's SQL in the generated code is hidden
 * text here, so the Room database itself can't create it): a new entry gets its timestamps, a replaced entry keeps
 * the time it was first created, which the daily counter reads against its update time.
 */
public class KvStoreTest {

    static class MapDao extends KvDao {
        final Map<String, KvEntry> rows = new HashMap<>();

        @Override public void insert(@NonNull KvEntry entry) { rows.put(entry.getKey(), entry); }
        @Override public void update(@NonNull KvEntry entry) { rows.put(entry.getKey(), entry); }
        @Override public KvEntry getByKey(@NonNull String key) { return rows.get(key); }
        @Override public int delete(@NonNull KvEntry entry) { return rows.remove(entry.getKey()) == null ? 0 : 1; }
        @Override public void insertAll(@NonNull List<KvEntry> entries) { for (KvEntry e : entries) insert(e); }
        @Override public int updateAll(@NonNull List<KvEntry> entries) { for (KvEntry e : entries) update(e); return entries.size(); }
        @Override public int count() { return rows.size(); }
    }

    @Test
    public void replacingAnEntryKeepsItsCreationTime() throws Exception {
        MapDao dao = new MapDao();
        KvEntry first = new KvEntry("launch", null, 1, 0, 0, 0);
        dao.upsert(first);
        long created = first.getCreatedAt();
        assertTrue(created > 0);
        assertEquals(created, first.getUpdatedAt());

        Thread.sleep(5);
        KvEntry second = new KvEntry("launch", null, 2, 0, 0, System.currentTimeMillis());
        dao.upsert(second);
        KvEntry stored = dao.getByKey("launch");
        assertEquals(2, stored.getNumber());
        assertEquals(created, stored.getCreatedAt());
        assertTrue(stored.getUpdatedAt() > created);
        assertEquals(1, dao.count());
    }

    @Test
    public void twoDownloadAddressesAreKeptUnderTwoKeys() {
        // the downloads keep each address's download id under the address's hash (DownloadHelper)
        assertNotEquals(CacheManager.hashKey("https://example.com/a.apk"), CacheManager.hashKey("https://example.com/b.apk"));
    }
}
