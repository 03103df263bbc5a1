/*
 * Shows one picture-upload report, found locally by the imageGuid passed in the extras. It fills
 * the title and description from the ChatPicDao record and lists the report's attached files.
 * setListViewHeight then sizes the list to fit all of its rows. showActionDialog offers a single
 * "查看" action on an attachment path, and listener objects handle the choice and the cancel button.
 */
package com.prinevik.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.prinevik.data.ChatPicDao;
import com.prinevik.network.NetworkAvailable;

import java.util.ArrayList;
import java.util.HashMap;

public class PicUploadingInfo extends NetworkAvailable {

    private Button backButton;
    private ListView listView;
    private TextView titleView;
    private TextView describeView;
    private Bundle extras;
    private SimpleAdapter adapter;
    private ChatPicDao picDao;
    /**
     * -1 means no item is pre-checked in the single-choice dialog.
     */
    private int selectedIndex = -1;

    /**
     * 显示列表视图并进行操作
     * 
     * @param path 附件路径
     */

    final void showActionDialog(final String path) {
        // The item array and the path go to the listener so it can map the chosen index to its
        // action.
        final String items[] = { "查看" };
        AlertDialog.Builder builder = new AlertDialog.Builder(PicUploadingInfo.this);
        builder.setSingleChoiceItems(items, selectedIndex,
                new PicUploadingDialogListener(this, items, path));
        builder.setNegativeButton("取消", new PicUploadingCancelListener(this));
        builder.create().show();
    }

    /**
     * Sets the list's height to the sum of its rows plus the dividers between them.
     */
    public void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, and the height is left as it is.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { 
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 0 is an UNSPECIFIED measure spec, so each row reports its natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The divider count is n-1; for example, 3 rows of 40px with 2px dividers give 120 + 4 =
        // 124. With 0 items the height is 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // The params are applied again so the new height takes effect in the next layout pass.
        listView.setLayoutParams(params);
    }

    @Override
    protected void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.signin_picuploadinfo);

        /**
         * 功能说明： （1）使用变量名管理控件对象
         */

        backButton = (Button) findViewById(R.id.button_picuploadinfo_back);
        titleView = (TextView) findViewById(R.id.textview_pic_01);
        describeView = (TextView) findViewById(R.id.textview_pic_02);
        listView = (ListView) findViewById(R.id.listview_pic1);

        extras = this.getIntent().getExtras();

        // Without extras the views keep their layout text and no adapter is set, but the listeners
        // below are still registered.
        if (extras != null) {

            //根据GUID来查询图片上报记录

            String imageGuid = extras.getString("imageGuid");

            //从本地查询上报内容

            picDao = new ChatPicDao(this);

            // The picInfo fields are cast to CharSequence, so they must be string values.
            HashMap picInfo = picDao.getPicUploadingByImageGuid(imageGuid);

            //更新显示视图内容

            titleView.setText((CharSequence) picInfo.get("picTitle"));
            describeView.setText((CharSequence) picInfo.get("picDescribe"));

            //查询图像上报文件列表

            ArrayList list = picDao.queryChatNotesByImageGuid(imageGuid);
            // A report without photos has no rows, and the query gives null for it.
            if (list == null) {
                // Each row maps the "id" and "attachFileName" keys to the two text views of
                // backlog_listview_item.
                list = new ArrayList();
            }

            // 更新文件列表显示

            adapter = new SimpleAdapter(this, list, R.layout.backlog_listview_item, new String[] {
                    "id", "attachFileName" },
                    new int[] { R.id.textview_backlog_01, R.id.textview_backlog_02 });
            listView.setAdapter(adapter);
            // Measured only after the adapter is set, because the height comes from the adapter's
            // rows.
            setListViewHeight(listView);
        }

        // 注册控件监听

        listView.setOnItemClickListener(new PicUploadingItemClickListener(this));
        backButton.setOnClickListener(new PicUploadingCloseListener(this));
    }
}
