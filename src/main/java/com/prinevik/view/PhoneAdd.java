/*
 * A form for adding or editing one address-book contact. onCreate binds nine text fields and loads
 * the current operator from the local config file. When the screen is started with extras that
 * carry no custId, it fills the fields from those extras. The submit and cancel buttons get
 * PhoneAddSubmitListener and PhoneAddCancelListener, which receive this activity and can read its
 * package-visible fields, extras and currentUser. The server's answer to a save comes back in
 * onRequestSuccess.
 */
package com.prinevik.view;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.util.HashMap;

/**
 * 功能：添加或修改联系人（有 custId 为添加，否则按 custPhoneId 修改）
 */
public class PhoneAdd extends NetworkAvailable {

    private Button backButton; // 返回按钮 backButton
    private Button submitButton; // 保存按钮 submitButton
    EditText nameEdit; // 姓名
    EditText dutyEdit; // 职务
    EditText phoneEdit; // 手机号，提交为 mobile
    EditText mobileEdit; // 固话号，提交为 phone
    EditText shortNumEdit; // 短号
    EditText addressEdit; // 地址
    EditText emailEdit; // 邮箱
    EditText qqEdit; // QQ
    EditText msgEdit; // 备注
    Bundle extras; // 回传参数 extras
    /**
     * Read from the local config file in onCreate, before either button can be clicked.
     */
    OperatorConfig currentUser; // 操作员引用 currentUser

    /**
     * 功能：保存返回后提示服务器信息，成功则关闭
     */
    @Override
    public void onRequestSuccess() {
        // parseResultWithId returns null when the answer lacks the fields it needs; an answer
        // holding only ret gives null.
        HashMap val = new ResponseParser().parseResultWithId(getResponse());
        if (val == null) {
            showToast("数据加载出错");
            // dismissLoading must run before this early return, or the loading indicator would
            // stay up.
            dismissLoading();
            return;
        }
        // finish does not end this method. The des toast and dismissLoading still run on success,
        // and on failure the form stays open and shows the same text.
        if (val.get("ret").toString().equals("1")) {
            this.finish();
        }
        showToast(val.get("des").toString());
        dismissLoading();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.signin_phoneadd);

        // 初始化控件对象
        backButton = (Button) findViewById(R.id.button_phoneadd_back);
        submitButton = (Button) findViewById(R.id.button_phoneadd_ok);
        nameEdit = (EditText) findViewById(R.id.edittext_phoneadd_01);
        dutyEdit = (EditText) findViewById(R.id.edittext_phoneadd_02);
        phoneEdit = (EditText) findViewById(R.id.edittext_phoneadd_03);
        mobileEdit = (EditText) findViewById(R.id.edittext_phoneadd_04);
        shortNumEdit = (EditText) findViewById(R.id.edittext_phoneadd_05);
        addressEdit = (EditText) findViewById(R.id.edittext_phoneadd_06);
        emailEdit = (EditText) findViewById(R.id.edittext_phoneadd_07);
        qqEdit = (EditText) findViewById(R.id.edittext_phoneadd_08);
        msgEdit = (EditText) findViewById(R.id.edittext_phoneadd_09);

        AppDataManager store = new AppDataManager(this);
        currentUser = store.parseLoginInfo(store.readFile(AppConfig.localConfigFile));

        // getExtras gives null when the screen is started without extras; then no field is
        // prefilled.
        extras = this.getIntent().getExtras();
        // 修改时填入原有信息：手机号回到 phoneEdit，固话号回到 mobileEdit
        if (extras != null && extras.getString("custId") == null) {
            // A key that is absent gives null, and setText(null) leaves that field empty.
            nameEdit.setText(extras.getString("phonename"));
            dutyEdit.setText(extras.getString("duty"));
            phoneEdit.setText(extras.getString("mobile"));
            mobileEdit.setText(extras.getString("phone"));
            shortNumEdit.setText(extras.getString("shortNum"));
            addressEdit.setText(extras.getString("address"));
            emailEdit.setText(extras.getString("email"));
            qqEdit.setText(extras.getString("QQ"));
            msgEdit.setText(extras.getString("msg"));
        }

        // 为返回按钮和保存按钮添加监听
        backButton.setOnClickListener(new PhoneAddCancelListener(this));
        submitButton.setOnClickListener(new PhoneAddSubmitListener(this));
    }
}
