/*
 * Coroutine-based store contract: clear, insert or upsert string values returning integers, plus a
 * settable limit.
 */
package app.sync.task;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface CacheStore {
   Object clearAll(Continuation<? super Unit> continuation);

   Object insert(String value, Continuation<? super Integer> continuation);

   Object insertOrUpdate(String value, boolean update, Continuation<? super Integer> continuation);

   void setLimit(int limit);
}
