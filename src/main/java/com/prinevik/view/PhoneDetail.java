/*
 * Shows one contact's details, taken from the launching intent's extras, with a label in front of
 * each value. Email, QQ, the note and the edit button are filled in or shown only when the extras
 * carry a custPhoneId. Otherwise those views keep whatever the layout gives them. Back, edit, chat
 * and voice each get their own listener that receives this activity, and extras is package-visible
 * for those listeners.
 */
package com.prinevik.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinevik.network.NetworkAvailable;

/**
 * 功能：通讯录联系人详情，显示 PhoneListNew 传入的信息
 */
public class PhoneDetail extends NetworkAvailable {

    private TextView nameView;
    private TextView dutyView;
    private TextView mobileView;
    private TextView phoneView;
    private TextView shortNumView;
    private TextView addressView;
    private TextView emailView;
    private TextView qqView;
    private TextView msgView;
    Bundle extras;
    private Button backButton;
    private Button editButton;
    private Button chatButton;
    private Button voiceButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.signin_phonedetail);
        // 初始化控件对象
        backButton = (Button) findViewById(R.id.button_phonedetail_back);
        editButton = (Button) findViewById(R.id.button_phonedetail_edit);
        chatButton = (Button) findViewById(R.id.button_phonedetail_chat);
        voiceButton = (Button) findViewById(R.id.button_phonedetail_voice);
        nameView = (TextView) findViewById(R.id.textview_phonedetail_01);
        dutyView = (TextView) findViewById(R.id.textview_phonedetail_02);
        // The view ids do not follow the field order. Email is 08, the note 09, QQ 10 and address
        // 11, so check each id when you change the layout.
        mobileView = (TextView) findViewById(R.id.textview_phonedetail_05);
        phoneView = (TextView) findViewById(R.id.textview_phonedetail_06);
        shortNumView = (TextView) findViewById(R.id.textview_phonedetail_07);
        emailView = (TextView) findViewById(R.id.textview_phonedetail_08);
        msgView = (TextView) findViewById(R.id.textview_phonedetail_09);
        qqView = (TextView) findViewById(R.id.textview_phonedetail_10);
        addressView = (TextView) findViewById(R.id.textview_phonedetail_11);
        extras = this.getIntent().getExtras();
        // Without extras, every view keeps its layout text, and the buttons still get their
        // listeners.
        if (extras != null) {
            // If a key is absent, getString gives null and string concatenation shows the label
            // followed by the word null.
            nameView.setText("姓名：" + extras.getString("phonename"));
            dutyView.setText("职务：" + extras.getString("duty"));
            mobileView.setText("手机号：" + extras.getString("mobile"));
            phoneView.setText("固话号：" + extras.getString("phone"));
            // Bundle keys are case-sensitive, so only a value stored under exactly this lowercase
            // spelling is shown.
            shortNumView.setText("短号：" + extras.getString("shortnum"));
            addressView.setText("地址：" + extras.getString("address"));
            // 只有自己的联系人带 custPhoneId、邮箱、QQ 和备注，也只有它们可以修改
            if (extras.getString("custPhoneId") != null) {
                emailView.setText("邮箱：" + extras.getString("email"));
                qqView.setText("QQ：" + extras.getString("QQ"));
                // Unlike the other fields, the note is shown without a label.
                msgView.setText(extras.getString("msg"));
                editButton.setVisibility(View.VISIBLE);
            }
        }
        // 为返回、编辑、聊天和语音按钮添加监听
        backButton.setOnClickListener(new PhoneDetailCloseListener(this));
        // The edit listener is attached in every case. Whether the button can be pressed when
        // there is no custPhoneId depends on its visibility in the layout.
        editButton.setOnClickListener(new PhoneDetailEditListener(this));
        chatButton.setOnClickListener(new PhoneDetailChatListener(this));
        voiceButton.setOnClickListener(new PhoneDetailVoiceListener(this));
    }
}
