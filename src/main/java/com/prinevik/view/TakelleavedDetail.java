/*
 * Shows one leave record from the extras of the launching Intent, without any network request.
 * onCreate binds the text views, turns the checkType code into a status label, shows the
 * check-message row only for approved records, fills the remaining fields and wires the back
 * button.
 */
package com.prinevik.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinevik.network.NetworkAvailable;

// 我的请假单页面控制器类（无网络请求的独立GUI界面和事件监听）
public class TakelleavedDetail extends NetworkAvailable {
    private TextView timeView;
    private TextView contentView;
    private TextView periodView;
    private TextView checkStatusView;
    private TextView approverView;
    private Button backButton;
    private TextView leaveTypeView;
    private TextView checkMsgView;
    private TextView checkMsgLabel;
    private Bundle detailExtras;

    // 初始化控件，获取数据
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signin_takelleavedetail);
        // 初始化控件
        backButton = (Button)findViewById(R.id.button_takelleave_back);
        leaveTypeView = (TextView)findViewById(R.id.textview_takelleave_01);
        checkStatusView = (TextView)findViewById(R.id.textview_takelleave_02);
        approverView = (TextView)findViewById(R.id.textview_takelleave_03);
        timeView = (TextView)findViewById(R.id.textview_takelleave_04);
        contentView = (TextView)findViewById(R.id.textview_takelleave_05);
        periodView = (TextView)findViewById(R.id.textview_takelleave_06);
        checkMsgView = (TextView)findViewById(R.id.textview_takelleave_07);
        checkMsgLabel = (TextView)findViewById(R.id.textview_takelleave_08);

        // If there are no extras, every view keeps its layout text and only the back button is set
        // up.
        detailExtras = this.getIntent().getExtras();
        if(detailExtras != null) {
            leaveTypeView.setText("请假类别："+detailExtras.getString("leaveTypeName"));
            String checkTypeName = "";
            
            // "0" means in review and "1" means approved; any other value, for example "2", falls
            // to the not-approved branch. The message and its label are visible only in the
            // approved case.
            if(detailExtras.getString("checkType").equals("0")){
                checkTypeName = "审核中";
                checkMsgView.setVisibility(View.GONE);
                checkMsgLabel.setVisibility(View.GONE);
            }else if(detailExtras.getString("checkType").equals("1")){
                checkTypeName = "审核通过";
                checkMsgView.setVisibility(View.VISIBLE);
                checkMsgLabel.setVisibility(View.VISIBLE);
            }else{
                checkTypeName = "审核未通过";
                checkMsgView.setVisibility(View.GONE);
                checkMsgLabel.setVisibility(View.GONE);
            }
            checkStatusView.setText(checkTypeName);
            approverView.setText("审批人:"+detailExtras.getString("checkOper"));
            timeView.setText("日期:"+detailExtras.getString("createTime"));
            contentView.setText(detailExtras.getString("contents"));
            // The period is shown as the start and end strings exactly as received, joined by " 到
            // ".
            periodView.setText(detailExtras.getString("startTime")+" 到  "+detailExtras.getString("endTime"));
            // An empty checkMsg is shown as "无". This runs in every branch, even when the row is
            // hidden.
            if(detailExtras.getString("checkMsg").equals("")){
                checkMsgView.setText("无");
            }else{
                checkMsgView.setText(detailExtras.getString("checkMsg"));
            }
        }
        // 设置监听事件
        backButton.setOnClickListener(new TakelleavedDetailCloseListener(this));
    }


}
