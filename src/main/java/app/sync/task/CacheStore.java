package app.sync.task;

import app.countdown.PackageEntry;

import kotlin.coroutines.Continuation;

public interface CacheStore {
   Object clearAll(Continuation<? super PackageEntry> continuation);

   Object insert(String value, Continuation<? super Integer> continuation);

   Object insertOrUpdate(String value, boolean update, Continuation<? super Integer> continuation);

   void setLimit(int limit);
}
