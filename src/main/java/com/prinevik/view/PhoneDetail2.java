/*
 * Shows the details of one contact, using values passed in the launching intent's extras. Each
 * value is written into its own text view after a Chinese label. The back and edit buttons are
 * handed to listener objects that get this activity.
 */
package com.prinevik.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.prinevik.network.NetworkAvailable;

public class PhoneDetail2 extends NetworkAvailable {

    private TextView nameView;
    private TextView dutyView;
    private TextView unusedView3;
    private TextView unusedView4;
    private TextView mobileView;
    private TextView phoneView;
    private TextView shortNumView;
    private TextView emailView;
    private TextView msgView;
    private TextView qqView;
    Bundle extras;
    private Button backButton;
    private Button editButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the findViewById calls below, because they search this
        // content view and would return null without it.
        setContentView(R.layout.signin_phonedetail2);
        // 初始化控件对象
        backButton = (Button) findViewById(R.id.button_phonedetail_back);
        editButton = (Button) findViewById(R.id.button_phonedetail_edit);
        nameView = (TextView) findViewById(R.id.textview_phonedetail_01);
        dutyView = (TextView) findViewById(R.id.textview_phonedetail_02);
        unusedView3 = (TextView) findViewById(R.id.textview_phonedetail_03);
        unusedView4 = (TextView) findViewById(R.id.textview_phonedetail_04);
        mobileView = (TextView) findViewById(R.id.textview_phonedetail_05);
        phoneView = (TextView) findViewById(R.id.textview_phonedetail_06);
        shortNumView = (TextView) findViewById(R.id.textview_phonedetail_07);
        emailView = (TextView) findViewById(R.id.textview_phonedetail_08);
        msgView = (TextView) findViewById(R.id.textview_phonedetail_09);
        qqView = (TextView) findViewById(R.id.textview_phonedetail_10);
        // Extras are null when the activity is started without any; the text views then keep their
        // layout text, but the buttons are still wired.
        extras = this.getIntent().getExtras();
        if (extras != null) {
            // Bundle.getString returns null for a missing key, and string concatenation turns that
            // into the text "null", for example "QQ：null".
            nameView.setText("姓名：" + extras.getString("phonename"));
            dutyView.setText("职务：" + extras.getString("duty"));
            mobileView.setText("手机号：" + extras.getString("mobile"));
            phoneView.setText("固话号：" + extras.getString("phone"));
            shortNumView.setText("短号：" + extras.getString("shortNum"));
            qqView.setText("QQ：" + extras.getString("QQ"));
            emailView.setText("邮箱：" + extras.getString("email"));
            // The message is shown as it is, with no label in front.
            msgView.setText(extras.getString("msg"));

        }
        // 为返回按钮和编辑按钮添加监听
        backButton.setOnClickListener(new PhoneDetail2CloseListener(this));
        editButton.setOnClickListener(new PhoneDetail2EditListener(this));
    }
}
