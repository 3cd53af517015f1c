/*
 * Accepts exception and transaction beans and wraps them as tasks on two separate queues, each
 * with its own consumer thread. Queues and threads are created on the first accepted task of each
 * kind. The transaction path also starts one ProducerThread, which cleans expired data and reloads
 * stored tasks into the same queue. The producer reads retentionDays only when it is created, so
 * configure must run before the first transaction task to affect it.
 */
package com.fensaza.taskqueue;

import android.content.Context;

import com.fensaza.task.ExceptionUploadTask;
import com.fensaza.task.UploadOrSaveTask;
import com.mitator.lossprevent.network.SFExceptionTaskBean;
import com.mitator.lossprevent.network.SFTransactionBean;

public class TaskManager {
    /**
     * exceptionQueue holds transaction tasks, and exceptionQueue2 holds exception tasks.
     */
    public TaskQueue exceptionQueue = null;
    public ConsumerThread transactionConsumer = null;
    public ProducerThread producer = null;
    public TaskQueue exceptionQueue2 = null;
    public ConsumerThread exceptionConsumer = null;
    public boolean enableExceptionTasks = false;
    public boolean enableTransactionTasks = false;
    public int retentionDays = 1;
    public Context context = null;


    public TaskManager(Context context) {
        this.context = context;
    }

    // 异常任务入队后立即返回
    public boolean addExceptionTask(SFExceptionTaskBean data) {
        if (data == null) {
            return false;
        }

        // When disabled, the bean is dropped but true is still returned; false means only a null
        // bean.
        if (enableExceptionTasks) {
            if (exceptionQueue2 == null) {
                exceptionQueue2 = new TaskQueue();
            }
            if (exceptionConsumer == null) {
                exceptionConsumer = new ConsumerThread(exceptionQueue2);
                exceptionConsumer.start();  // 启动消费者线程
            }
            ExceptionUploadTask task = new ExceptionUploadTask(data);
            exceptionQueue2.enqueue(task);
        }

        return true;
    }

    public boolean addTransactionTask(SFTransactionBean data) {
        if (data == null) {
            return false;
        }

        if (enableTransactionTasks) {
            if (exceptionQueue == null) {
                exceptionQueue = new TaskQueue();
            }
            if (transactionConsumer == null) {
                transactionConsumer = new ConsumerThread(exceptionQueue);
                transactionConsumer.start();  // 启动消费者线程
            }
            if (producer == null) {
                producer = new ProducerThread(context, exceptionQueue, retentionDays);
                producer.start();  // 启动生产者线程
            }

            // The task is only queued here; it runs later on the consumer thread, at most one per
            // second.
            UploadOrSaveTask task = new UploadOrSaveTask(context, data);

            exceptionQueue.enqueue(task);  // 业务侧入队
        }


        return true;
    }

    public void configure(boolean exceptionEnabled, boolean transactionEnabled, int days) {
        enableExceptionTasks = exceptionEnabled;
        enableTransactionTasks = transactionEnabled;
        retentionDays = days;
    }
}
