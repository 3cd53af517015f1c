/*
 * Estimates an event rate from the times of the last 50 record calls, held in a ring buffer
 * indexed by count modulo 50.
 */
package com.fensaza.cameralog;

/**
 * 帧采集速率计数器。
 */
public class RateCounter {
  public class SlotIndex {
    public long count = 0;

    public int slotOf(long sequence) {
      return (int) (sequence % timestamps.length);
    }

    public long getCount() {
      return count;
    }

    public int nextSlot() {
      return slotOf(count++);
    }
  }

  public final long[] timestamps = new long[50];

  public final SlotIndex index = new SlotIndex();

  /** 重置计数器。 */
  public void reset() {
    // Only the count is cleared; old stamps stay in the array until new records overwrite them.
    index.count = 0;
  }

  /** 获取当前总计数。 */
  public long getCount() {
    return index.getCount();
  }

  /** 获取当前速率（帧/秒）。 */
  public synchronized double getRate() {
    if (index.getCount() < 2) {
      return 0.0;
    }

    // i is the oldest sequence still in the buffer. For example, with count 120, i is 70 (slot 20)
    // and the newest is 119 (slot 19), giving 49 intervals times 1000 divided by the milliseconds
    // between those stamps.
    long i = index.getCount() - timestamps.length;
    if (i < 0) {
      i = 0;
    }

    return (index.getCount() - 1 - i)
        * 1000.0
        / (double) (timestamps[index.slotOf(index.getCount() - 1)] - timestamps[index.slotOf(i)]);
  }

  /** 记录一次帧采集。 */
  public synchronized void record() {
    long time = System.currentTimeMillis();
    timestamps[index.nextSlot()] = time;
  }
}
