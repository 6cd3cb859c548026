/*
 * Runnable base for executor work that carries a label, a generated id and a priority, which
 * starts at 5. Its Comparable implementation puts higher priorities first. Subclasses supply run.
 */
package com.bytedance.sdk.component.signing;

import app.codec.Base64DecoderKt;

import java.util.UUID;

public abstract class PriorityTask implements Comparable, Runnable {

  private int priority = 0;

  private String label;

  private String taskId;

  public PriorityTask(String name) {
    this.priority = 5;
    // Random UUID, a fixed separator and nanoTime, so ids made in the same instant still differ.
    taskId =
        UUID.randomUUID().toString() + Base64DecoderKt.decodeAndDecrypt(new byte[] {}, 36)
            + System.nanoTime();
    label = name;
  }

  @Override
  public int compareTo(Object o) {
    // Casts without checking, so comparing with anything other than a PriorityTask throws
    // ClassCastException.
    return comparePriority((PriorityTask) o);
  }

  public void setPriority(int p) {
    this.priority = p;
  }

  public int getPriority() {
    return priority;
  }

  // Higher priority sorts first; equal priorities never compare as 0.
  public int comparePriority(PriorityTask task) {
    // For priorities 3 vs 7 this returns 1, so this task sorts after the other; for 7 vs 3 it
    // returns -1.
    if (getPriority() < task.getPriority()) {
      return 1;
    }
    if (getPriority() >= task.getPriority()) {
      return -1;
    }
    return 0;
  }
}
