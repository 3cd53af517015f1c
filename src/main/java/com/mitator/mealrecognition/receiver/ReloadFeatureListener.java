/*
 * Broadcast receiver that turns feature-extraction broadcasts from the recognition library into
 * UpdateTipsEvent tips on the event bus. There is one tip each for start, progress with a count,
 * error with detail, and finish, and any other action is ignored.
 */
package com.mitator.mealrecognition.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fensaza.event.UpdateTipsEvent;
import com.mitator.mealrecognition.config.AppMethods;
import com.mitator.mealrecognition.mvp.controller.EventBusManager;
import com.mitator.recognition.SFAiFreshManager;

/**
 * 算法特征加载时的提醒：接收特征提取的广播，转成提示事件
 */
public class ReloadFeatureListener extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast without an action can match no case, and returning here also stops the
        // switch from throwing on a null string.
        if (action == null) {
            return;
        }
        AppMethods.logInfo("reload feature listener action:" + action);
        switch (action) {
            case SFAiFreshManager.ModelUpgradeBroadcast.BROADCAST_ACTION_START_EXTRACT:
                EventBusManager.postEvent(new UpdateTipsEvent(20481).setTips("开始加载学习数据"));
                break;
            case SFAiFreshManager.ModelUpgradeBroadcast.BROADCAST_ACTION_PROCESS_EXTRACT:
                // Missing extras default to 0, so the tip then reads 0/0; e.g. current 35 and
                // total 200 give "正在加载学习数据:35/200".
                int total = intent.getIntExtra(SFAiFreshManager.ModelUpgradeBroadcast.BROADCAST_EXTRA_PROCESS_EXTRACT_TOTAL, 0);
                int current = intent.getIntExtra(SFAiFreshManager.ModelUpgradeBroadcast.BROADCAST_EXTRA_PROCESS_EXTRACT_CURRENT, 0);
                EventBusManager.postEvent(new UpdateTipsEvent(20481).setTips("正在加载学习数据:" + current + "/" + total));
                break;
            case SFAiFreshManager.ModelUpgradeBroadcast.BROADCAST_ACTION_EXCEPTION_EXTRACT:
                // Null when the broadcast carries no message extra.
                String message = intent.getStringExtra(SFAiFreshManager.ModelUpgradeBroadcast.BROADCAST_EXTRA_EXCEPTION_EXTRACT_MESSAGE);
                // The error tip uses event code 20482 instead of 20481 and adds the message as
                // detail.
                EventBusManager.postEvent(new UpdateTipsEvent(20482).setTips("学习数据加载异常").setDetail(message));
                break;
            case SFAiFreshManager.ModelUpgradeBroadcast.BROADCAST_ACTION_FINISH_EXTRACT:
                EventBusManager.postEvent(new UpdateTipsEvent(20481).setTips("学习数据加载完成"));
                break;
            default:
                break;
        }
    }
}
