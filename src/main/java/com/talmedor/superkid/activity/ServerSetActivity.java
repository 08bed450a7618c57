/*
 * Lets the user switch the backend base address at runtime, either by typing one or by picking one
 * of three preset buttons. Each choice goes through setServer, which normalises the text and
 * writes it to the static ServerConfig field and to shared preferences. It then shows the result
 * in the current-address label, which initView first fills from that same field.
 */
package com.talmedor.superkid.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.talmedor.superkid.R;
import com.talmedor.superkid.http.ServerConfig;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.utils.SharedPreferencesUtil;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.TitleLayoutView;

public class ServerSetActivity extends UIBarBaseActivity<IBasePresenter> implements View.OnClickListener {

    private EditText input;
    private TextView cur;

    @Override
    public IBasePresenter initPresenter() {
        // The screen makes no requests, so it has no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_set;
    }

    @Override
    protected void initView() {
        input = (EditText) findViewById(R.id.et_login_name);
        cur = (TextView) findViewById(R.id.tv_cur);

        final ImageView del = (ImageView) findViewById(R.id.iv_name_del);
        // Shows the clear icon only while the field holds text; the other two watcher methods do
        // nothing.
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    del.setVisibility(View.GONE);
                } else {
                    del.setVisibility(View.VISIBLE);
                }
            }
        });

        del.setOnClickListener(this);

        // The confirm button and the three presets share onClick below, which dispatches on view
        // id.
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_set_1).setOnClickListener(this);
        findViewById(R.id.btn_set_2).setOnClickListener(this);
        findViewById(R.id.btn_set_3).setOnClickListener(this);

        cur.setText(ServerConfig.SERVER_ADDRESS);

    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.setTitle("服务设置", 0, 0);
        titleLayoutView.setHomeBack(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                String addr = input.getText().toString().trim();
                setServer(addr);
                break;
            case R.id.btn_set_1:
                // Each preset passes a fixed address through the same normalisation as typed
                // input.
                setServer("http://test.openapi.example");
                break;
            case R.id.btn_set_2:
                setServer("http://release.openapi.example");
                break;
            case R.id.btn_set_3:
                setServer("http://api.app.example");
                break;
        }
    }

    private void setServer(String address) {
        if (TextUtils.isEmpty(address)) {
            ToastUtils.init().showToastCenter(this, "NO EMPTY!");
        } else {
            // Each pass drops one character, since lastIndexOf finds the slash that endsWith just
            // matched; a value made only of slashes ends empty and becomes just the scheme.
            while (address.endsWith("/")) {
                address = address.substring(0, address.lastIndexOf("/"));
            }

            if (!address.startsWith("http://") && !address.startsWith("https://")) {
                address = "http://" + address;
            }

            // The static field changes the address for this process at once, while the preference
            // stores it under the given file and key names.
            ServerConfig.SERVER_ADDRESS = address;
            SharedPreferencesUtil.save("sp_name_server", "sp_key_server_address", address);
            cur.setText(address);

            ToastUtils.init().showToastCenter(this, "SET SUCCESS!");
        }
    }
}
