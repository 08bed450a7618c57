/*
 * Lets the user edit their nickname, saves it through the presenter, and returns the new name to
 * the caller. The starting name arrives as an intent extra under BUNFLE_KET_NICKNAME and is put in
 * the field. A text watcher shows the clear icon only while the field has text. The title bar's
 * action validates the input and either closes the screen or asks the presenter to save.
 * onUpdateNickname receives the save result and, on success, returns the name under the same key
 * with RESULT_OK.
 */
package com.talmedor.superkid.activity.selftab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.SelfInfoViewImpl;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.TitleLayoutView;

/**
 * 设置昵称界面
 * */

@SuppressLint("Registered")
public class SelfSetNicknameActivity extends SelfInfoViewImpl {

    /**
     * The same key reads the incoming nickname in initDate and carries the saved one back in the
     * result intent.
     */
    public static final String BUNFLE_KET_NICKNAME = "set_nickname";
    /**
     * The name the screen opened with, or "" if there was no extra; the action compares the edited
     * text with it to skip saving when nothing changed.
     */
    private String mNickname;

    private EditText et_setName;
    private ImageView iv_del;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_set_name;
    }

    @Override
    protected void initView() {
        et_setName = (EditText) findViewById(R.id.tv_self_set_nickname);
        iv_del = (ImageView) findViewById(R.id.iv_self_set_del);

        et_setName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, clearing the field to "" hides the delete icon, and typing one
                // character shows it again.
                if(TextUtils.isEmpty(s)){
                    iv_del.setVisibility(View.GONE);
                }else{
                    iv_del.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text to "" fires onTextChanged, which then hides this icon.
                et_setName.setText("");
            }
        });
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.showHomeArea();
        titleLayoutView.showActionArea();
        titleLayoutView.setTitle(getString(R.string.text_self_set_name_title), 0, 0);
        titleLayoutView.setActionText(getString(R.string.text_self_set_name_menu), 0);
        titleLayoutView.setHomeBack(this);

        titleLayoutView.setActionListener(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces at both ends are trimmed, so "  Tom " is saved as "Tom", and input made
                // only of spaces counts as empty and shows the tip instead.
                String nickName = et_setName.getText().toString().trim();
                if(TextUtils.isEmpty(nickName)){
                    ToastUtils.init().showToastCenter(SelfSetNicknameActivity.this,getString(R.string.text_self_set_name_tips));
                }else {
                    // An unchanged name closes the screen without calling setResult, so the caller
                    // gets Android's default RESULT_CANCELED.
                    if(nickName.equals(mNickname)){
                        finish();
                    }else {
                        presenter.updateNickname(SelfSetNicknameActivity.this,nickName);
                    }
                }
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent.hasExtra(BUNFLE_KET_NICKNAME)){
            mNickname = intent.getStringExtra(BUNFLE_KET_NICKNAME);
        }else{
            mNickname = "";
        }
        // The watcher is already registered, so this setText also sets the delete icon to match
        // the starting text, and the selection puts the cursor at the end.
        et_setName.setText(mNickname);
        et_setName.setSelection(mNickname.length());
    }

    @Override
    public void onUpdateNickname(boolean isSuccess, String nickname,String errMsg) {
        if(isSuccess){
            ToastUtils.init().showToastCenter(this,"设置成功");
            Intent intent = new Intent();
            // The name returned is the one passed to this callback, not the field's text. On
            // failure the screen stays open so the user can try again.
            intent.putExtra(BUNFLE_KET_NICKNAME,nickname);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }else {
            ToastUtils.init().showToastCenter(this,"设置失败");
        }
    }
}
