/*
 * Shows one task's title, creator, time and contents, read from the extras of the launching
 * Intent. No request is made, and the only listener closes the screen.
 */
package com.prinevik.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.prinevik.network.NetworkAvailable;

// 任务明细页面控制器类（无网络请求的独立GUI界面和事件监听）
public class TaskDetail extends NetworkAvailable {
    private TextView titleView;
    private TextView creatorView;
    private TextView timeView;
    private TextView contentView;
    private Button backButton;
    private Bundle detailExtras;

    // 初始化控件，获取数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_taskdetail);
        backButton = (Button)findViewById(R.id.button_taskdetail_back);
        titleView = (TextView)findViewById(R.id.textview_taskdetail_01);
        creatorView = (TextView)findViewById(R.id.textview_taskdetail_02);
        timeView = (TextView)findViewById(R.id.textview_taskdetail_03);
        contentView = (TextView)findViewById(R.id.textview_taskdetail_04);
        // 获取启动信息
        detailExtras = this.getIntent().getExtras();
        // Without extras the text views keep their layout defaults; each value is shown after its
        // label prefix.
        if(detailExtras != null) {
            titleView.setText("任务标题:"+detailExtras.getString("title"));
            creatorView.setText("创建人:"+detailExtras.getString("createOper"));
            timeView.setText("时间:"+detailExtras.getString("createTime"));
            contentView.setText(detailExtras.getString("contents"));
        }
        backButton.setOnClickListener(new TaskDetailCloseListener(this));
    }


}
