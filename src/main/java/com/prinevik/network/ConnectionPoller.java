/*
 * Watches a normal request on a background thread. It polls activity.requestTask every 100 ms
 * while activity.loading is true. On the first non-zero status it posts a Message whose what is
 * that status to activity.requestHandler, then sets loading to false so the loop ends. Status 0 is
 * treated as still running. The flag, the task and the handler all live on the NetworkAvailable
 * activity passed in.
 */
package com.prinevik.network;

import android.os.Message;

/**
 * 轮询请求任务状态并通知主线程的线程
 */
class ConnectionPoller implements Runnable {
    /**
     * The activity supplying the loading flag, the request task and the handler that receives the
     * result.
     */
    final NetworkAvailable activity;

    ConnectionPoller(NetworkAvailable context) {
        activity = context;
    }

    @Override
    public void run() {
        while (activity.loading) {// 循环监听
            try {
                if (activity.requestTask.getStatus() == 3) {// =3请求成功
                    Message msg = new Message();
                    msg.what = 3;
                    activity.requestHandler.sendMessage(msg);// 向主线程发送请求成功信息
                    activity.loading = false;
                    } else if (activity.requestTask.getStatus() == 2) {// =2请求失败
                    Message msg = new Message();
                    msg.what = 2;
                    activity.requestHandler.sendMessage(msg);// 向主线程发送请求失败信息
                    activity.loading = false;

                } else if (activity.requestTask.getStatus() == 1) {// =1主动取消请求
                    Message msg = new Message();
                    msg.what = 1;
                    activity.requestHandler.sendMessage(msg);// 向主线程发送请求取消信息
                    activity.loading = false;
                } else if (activity.requestTask.getStatus() != 0) {
                    Message msg = new Message();
                    msg.what = activity.requestTask.getStatus();
                    activity.requestHandler.sendMessage(msg);// 向主线程发送其他状态信息
                    activity.loading = false;
                }
                // An exception thrown while polling is only printed, and the loop keeps running
                // while loading is true.
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }// end while
    }
}
