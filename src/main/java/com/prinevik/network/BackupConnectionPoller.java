/*
 * Watches the upload request on a background thread. It polls activity.requestTask every 100 ms
 * for as long as activity.uploading stays true. When the status becomes non-zero, it sends that
 * status to activity.uploadHandler as msg.what and clears uploading, which ends the loop. The
 * activity owns the flag, the task and the handler, so uploading must be true before this runnable
 * starts or the loop never runs.
 */
package com.prinevik.network;

import android.os.Message;

class BackupConnectionPoller implements Runnable {
    /**
     * The activity whose uploading flag, requestTask and uploadHandler the loop reads and writes.
     */
    final NetworkAvailable activity;

    BackupConnectionPoller(NetworkAvailable context) {
        activity = context;
    }

    @Override
    public void run() {
        while (activity.uploading) {
            try {
                // 如果request返回状态==3，则直接发送msg

                if (activity.requestTask.getStatus() == 3) {// =3请求成功
                    Message msg = new Message();
                    msg.what = 3;
                    activity.uploadHandler.sendMessage(msg);// 向主线程发送请求成功信息
                    activity.uploading = false;
                    } else if (activity.requestTask.getStatus() == 2) {// =2请求失败
                    Message msg = new Message();
                    msg.what = 2;
                    activity.uploadHandler.sendMessage(msg);// 向主线程发送请求失败信息
                    activity.uploading = false;

                } else if (activity.requestTask.getStatus() == 1) {// =1主动取消请求
                    Message msg = new Message();
                    msg.what = 1;
                    activity.uploadHandler.sendMessage(msg);// 向主线程发送请求取消信息
                    activity.uploading = false;
                } else if (activity.requestTask.getStatus() != 0) {
                    Message msg = new Message();
                    msg.what = activity.requestTask.getStatus();
                    activity.uploadHandler.sendMessage(msg);// 向主线程发送其他状态信息
                    activity.uploading = false;
                }
                // The thread sleeps even after sending, so it exits on the next check of
                // uploading. An exception from getStatus or sleep is printed and does not stop the
                // loop.
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }// end while
    }
}
