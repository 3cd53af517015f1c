/*
 * Writes queued command frames to the scaler's port one at a time, taking the head of the queue
 * about every 35 ms until shut down. The queue is shared with other threads and guarded by the
 * ReentrantLock. enqueue appends, enqueueFirst puts a frame ahead of everything waiting, and
 * shutdown drops all pending frames.
 */
package com.example.scaler;

import com.example.data.St_Plu;
import com.example.io.BluetoothCtrl;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 发送线程
 */
class SendThread extends Thread {
	public final AclasScaler scaler;

	private boolean running = false;
	public ReentrantLock lock = null;
	/**
	 * Public, but every access in this class takes lock first.
	 */
	public ArrayList<byte[]> queue = null;

	private SendThread(AclasScaler scaler) {
		super();
		this.scaler = scaler;
		this.lock = new ReentrantLock();
		this.queue = new ArrayList<byte[]>();
	}

	// 供外部创建实例
	public SendThread(AclasScaler scaler, SendThread ignored) {
		this(scaler);
	}

	/**
	 * 取队列第一条数据并删除
	 */
	private byte[] pollQueue() {
		byte[] result = null;

		lock.lock();
		if (queue.size() > 0) {
			result = queue.get(0);
			queue.remove(0);
		}
		lock.unlock();

		return result;
	}

	/**
	 * 发送命令
	 */
	private void sendNext() {
		byte[] data = pollQueue(); // 取队列的上的第一条数据
		if (data != null) {
			// send data
			scaler.getPort().writeData(data);
			scaler.log(St_Plu.ALLATORIxDEMO("") + scaler.toHex(data, data.length));
		}

	}

	/**
	 * 清除队列
	 */
	private void clearQueue() {
		lock.lock();
		queue.clear(); // 清除队列
		lock.unlock();
	}

	/**
	 * 入队列
	 */
	public void enqueue(byte data[]) {
		lock.lock();
		queue.add(data); // 加到队列的尾部
		scaler.log(BluetoothCtrl.ALLATORIxDEMO("") + scaler.toHex(data, data.length));
		lock.unlock();
	}

	public void enqueueFirst(byte data[]) {
		lock.lock();
		queue.add(0, data);
		lock.unlock();
	}

	/**
	 * 结束线程
	 */
	public synchronized void shutdown() {
		running = false;
		clearQueue();

		interrupt();
		try {
			// join blocks until the loop sees running false and run returns.
			join();
		} catch (Exception e) {
		}
	}

	public void run() {
		super.run();
		while (running) {
			// send
			sendNext(); //发送队列

			// sleep
			try {
				Thread.sleep(35);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public synchronized void start() {
		running = true;
		super.start();
	}

}
