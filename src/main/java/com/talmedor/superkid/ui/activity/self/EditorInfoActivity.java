/*
 * Edits one text profile value: the student's Chinese or English name, the parent's name, or an
 * email address. initDate reads the starting text and an edit type from the Intent, sets the hint,
 * and stores the title that initTitle shows. Tapping save trims the input and then chooses the
 * presenter call for the type. The presenter answers through onUpdateUserInfo or
 * onUpdateParentInfo, which close the loading dialog and either finish the screen or show the
 * error.
 */
package com.talmedor.superkid.ui.activity.self;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.mvp.ChangeInfoContact;
import com.talmedor.superkid.mvp.presenter.ChangeInfoPresenterImpl;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.utils.StringUtils;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.TitleLayoutView;

/**
 * 编辑资料界面
 */
@SuppressLint("Registered")
public class EditorInfoActivity extends UIBarBaseActivity<ChangeInfoContact.ChangeInfoPresenter> implements ChangeInfoContact.ChangeInfoView{

    /**
     * Intent extra keys. The caller puts the current value under BUNDLE_KEY_CONTENT and one of the
     * EDITOR_TYPE constants under BUNDLE_KEY_TYPE.
     */
    public static final String BUNDLE_KEY_CONTENT = "editor_content";
    public static final String BUNDLE_KEY_TYPE    = "editor_type";
    //中文姓名
    public static final int EDITOR_TYPE_STU_NAME     = 1;
    //英文姓名
    public static final int EDITOR_TYPE_STU_NICKNAME = 2;
    //家长姓名
    public static final int EDITOR_TYPE_PARENT_NAME  = 3;
    //电子邮箱
    public static final int EDITOR_TYPE_STU_EMAIL    = 4;

    @BindView(R.id.et_editor)
    EditText etEditor;

    @BindView(R.id.iv_editor_del)
    ImageView ivEditorDel;

    /**
     * 默认内容
     */
    private String content;

    /**
     * 本次编辑的类型
     */
    private int type;

    /**
     * 标题信息
     */
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_editor_info;
    }

    @Override
    protected void initView() {
        // Keeps the clear button shown only while the field has text.
        etEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // TextUtils.isEmpty is true for both null and a zero-length text.
                if (TextUtils.isEmpty(s)){
                    ivEditorDel.setVisibility(View.GONE);
                }else{
                    ivEditorDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivEditorDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires onTextChanged with empty text, and that hides the button
                // again.
                etEditor.setText("");
            }
        });
    }

    @Override
    protected void initTitle(TitleLayoutView view) {
        view.showHomeArea();
        view.showActionArea();
        // The action text colour is read from resources here, while the listener below is set with
        // an icon resource.
        view.setActionText("保存", getResources().getColor(R.color.gray_3));
        view.setHomeBack(this);
        // title is set in initDate, so it only shows if initDate has run before this method. It
        // stays null when the type is unknown.
        view.setTitle(title,0,0);
        view.setActionListener(R.mipmap.icon_editor_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed first, so a value of spaces only counts as empty.
                String inputText = etEditor.getText().toString().trim();
                if (TextUtils.isEmpty(inputText)){
                    ToastUtils.init().showToastCenter(EditorInfoActivity.this,"内容不能为空");
                    return;
                }
                // An unchanged value closes the screen without a request. For example, content
                // "Tom" and input " Tom " trim to the same text.
                if (inputText.equals(content)){
                    finish();
                    return;
                }
                // The loading dialog is shown only in the branches that send a request. Type 0 or
                // any other unknown type matches no case, so tapping save does nothing.
                switch (type){
                    case EDITOR_TYPE_STU_NAME:  //中文
                        showLoadingDialog();
                        // The value goes in the first text slot; the other slots get empty strings
                        // and -1. The nickname case below puts it in the second slot instead.
                        presenter.updateUserInfo(EditorInfoActivity.this,inputText,"",-1,"","");
                        break;
                    case EDITOR_TYPE_STU_NICKNAME:  //英文
                        showLoadingDialog();
                        presenter.updateUserInfo(EditorInfoActivity.this,"",inputText,-1,"","");
                        break;
                    case EDITOR_TYPE_PARENT_NAME:   //家长
                        showLoadingDialog();
                        presenter.updateParentInfo(EditorInfoActivity.this,inputText,"",null,null);
                        break;
                    case EDITOR_TYPE_STU_EMAIL: //电子邮箱
                        // The email is checked before it is sent; a bad address only shows a
                        // toast, with no request and no dialog.
                        boolean isEmail = StringUtils.isEmail(inputText);
                        if (isEmail){
                            showLoadingDialog();
                            // The email uses the same parent-info call as the parent name, with
                            // the value in the second slot instead of the first.
                            presenter.updateParentInfo(EditorInfoActivity.this,"",inputText,null,null);
                        }else{
                            ToastUtils.init().showToastCenter(EditorInfoActivity.this,"请输入正确的邮箱地址！");
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent mIntent = getIntent();
        // Without the content extra the start value becomes "", so content is never null when it
        // is compared on save.
        if (mIntent.hasExtra(BUNDLE_KEY_CONTENT)){
            content = mIntent.getStringExtra(BUNDLE_KEY_CONTENT);
        }else{
            content = "";
        }
        etEditor.setText(content);
        // This puts the cursor after the last character of the start text.
        etEditor.setSelection(content.length());
        // A missing type extra gives 0, which matches none of the cases below.
        type = mIntent.getIntExtra(BUNDLE_KEY_TYPE,0);
        switch (type){
            case EDITOR_TYPE_STU_NAME:
                etEditor.setHint("请输入您的中文姓名");
                title = "修改中文姓名";
                break;
            case EDITOR_TYPE_STU_NICKNAME:
                etEditor.setHint("请输入您的英文姓名");
                title = "修改英文姓名";
                break;
            case EDITOR_TYPE_PARENT_NAME:
                etEditor.setHint("请输入家长姓名");
                title = "修改家长姓名";
                break;
            case EDITOR_TYPE_STU_EMAIL:
                etEditor.setHint("请输入您的电子邮箱");
                title = "修改电子邮箱";
                break;
        }
    }

    @Override
    public ChangeInfoContact.ChangeInfoPresenter initPresenter() {
        return new ChangeInfoPresenterImpl(this);
    }

    @Override
    public void onUpdateUserInfo(boolean success, String message) {
        dismissLoadingDialog();
        if (success){
            // On success, code 3 is sent through NotifyHelper before the screen closes.
            // onUpdateParentInfo does the same.
            NotifyHelper.getInstance().doNotify(3,null);
            ToastUtils.init().showToastCenter(this,"保存成功");
            finish();
        }else{
            // On failure the screen stays open and shows the message from the presenter.
            ToastUtils.init().showToastCenter(this,message);
        }
    }

    @Override
    public void onUpdateParentInfo(boolean success, String message) {
        dismissLoadingDialog();
        if (success){
            NotifyHelper.getInstance().doNotify(3,null);
            ToastUtils.init().showToastCenter(this,"保存成功");
            finish();
        }else{
            ToastUtils.init().showToastCenter(this,message);
        }
    }
}
