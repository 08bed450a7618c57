/*
 * Shows the student's profile from the application's cached user. Avatar, sex and birthday are
 * changed through pickers, while name and nickname open EditorInfoActivity. Each change calls
 * ChangeInfoPresenter.updateUserInfo, passing empty strings and -1 in the positions not being
 * changed. The result arrives in onUpdateUserInfo, which on success sends key 3 through
 * NotifyHelper. This screen is registered as an observer, so key 3 re-reads the user and refreshes
 * the labels. Avatar choices come from a separate portrait-list request kept in headers.
 */
package com.talmedor.superkid.ui.activity.self;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.R;
import com.talmedor.superkid.SuperKidApplication;
import com.talmedor.superkid.bean.CityBean;
import com.talmedor.superkid.bean.User;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.http.response.UserResponse;
import com.talmedor.superkid.mvp.ChangeInfoContact;
import com.talmedor.superkid.mvp.presenter.ChangeInfoPresenterImpl;
import com.talmedor.superkid.notify.NotifyHelper;
import com.talmedor.superkid.notify.Observer;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.ui.common.DialogFactory;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.utils.LogUtil;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.CircleImageView;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StudentInfoActivity extends UIBarBaseActivity<ChangeInfoContact.ChangeInfoPresenter> implements
        ChangeInfoContact.ChangeInfoView, Observer {

    @BindView(R.id.label_stu_header)
    RelativeLayout labelStuHeader;
    @BindView(R.id.label_stu_name)
    RelativeLayout labelStuName;
    @BindView(R.id.label_stu_nickname)
    RelativeLayout labelStuNickname;
    @BindView(R.id.label_stu_sex)
    RelativeLayout labelStuSex;
    @BindView(R.id.label_stu_birth)
    RelativeLayout labelStuBirth;
    @BindView(R.id.iv_stu_header)
    CircleImageView ivStuHeader;
    @BindView(R.id.tv_stu_name)
    TextView tvStuName;
    @BindView(R.id.tv_stu_nickname)
    TextView tvStuNickname;
    @BindView(R.id.tv_stu_sex)
    TextView tvStuSex;
    @BindView(R.id.tv_stu_birth)
    TextView tvStuBirth;

    private CityBean cityBean;
    /**
     * The picked index is sent as the sex code, so entry 0 and entry 1 must match the codes 0 and
     * 1 that setInfo decodes.
     */
    private List<String> sexList;
    /**
     * Avatar URLs from getHeaders. The list stays empty until that request succeeds, and the
     * avatar picker indexes into it.
     */
    private List<String> headers;

    @Override
    protected void initTitle(TitleLayoutView mTitleView) {
        mTitleView.setHomeBack(this);
        mTitleView.setTitle("学员信息", 0, 0);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_student;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        headers = new ArrayList<>();
        // Registering here lets a key 3 notification refresh the labels; onDestroy unregisters.
        NotifyHelper.getInstance().regist(this);
        setInfo();
        getHeaders();
    }

    void setInfo() {
        // If the cached user is null, the labels keep their layout text. Sex code 0 shows the
        // first label, 1 the second, and any other value the unknown label.
        User user = SuperKidApplication.getInstance().getUser_2();
        if (user != null) {
            setDefaultInfo(tvStuName, user.getStuName());
            setDefaultInfo(tvStuNickname, user.getStuNickname());
            setDefaultInfo(tvStuSex, user.getStuSex() == 0 ? "男" : (user.getStuSex() == 1 ? "女" : "未知"));
            setDefaultInfo(tvStuBirth, user.getStuBirthday());
            GlideUtils.getInstance().loadHeaderImage(getApplicationContext(), ivStuHeader, user.getStuAvatar());
        }
    }

    @OnClick({R.id.label_stu_header, R.id.label_stu_name, R.id.label_stu_nickname, R.id.label_stu_sex, R.id.label_stu_birth})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.label_stu_header:
                // While no avatars are loaded, a tap shows a toast and requests the list again
                // instead of opening an empty picker.
                if (headers.size() > 0) {
                    DialogFactory.getInstance().createHeaderSelector(this, headers, new DialogFactory.OnHeaderSelectedListener() {
                        @Override
                        public void onSelect(boolean selected, int index) {
                            if (selected) {
                                String header = headers.get(index);
                                showLoadingDialog();
                                // Only the avatar position carries a value; the others hold empty
                                // strings and -1.
                                presenter.updateUserInfo(StudentInfoActivity.this, "", "", -1, "", header);
                            }
                        }
                    }).show();
                } else {
                    ToastUtils.init().showToastCenter(this, "暂无头像数据，请稍后重试");
                    getHeaders();
                }
                break;
            case R.id.label_stu_name:
                // editor_type 1 for name and 2 for nickname tells EditorInfoActivity which field
                // it edits, and editor_content preloads the current value.
                Intent intent = newIntent(EditorInfoActivity.class);
                intent.putExtra("editor_content",
                        SuperKidApplication.getInstance().getUser_2().getStuName());
                intent.putExtra("editor_type", 1);
                startActivity(intent);
                break;
            case R.id.label_stu_nickname:
                intent = newIntent(EditorInfoActivity.class);
                intent.putExtra("editor_content",
                        SuperKidApplication.getInstance().getUser_2().getStuNickname());
                intent.putExtra("editor_type", 2);
                startActivity(intent);
                break;
            case R.id.label_stu_sex:
                DialogFactory.getInstance().createOptionPickerView(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the index picked in sexList, compared with the stored code.
                        // For example, a stored 1 and a pick at index 1 return without sending a
                        // request.
                        if (SuperKidApplication.getInstance().getUser_2().getStuSex() == options1)
                            return;
                        //不同时才调用修改
                        showLoadingDialog();
                        presenter.updateUserInfo(StudentInfoActivity.this, "", "", options1, "", "");
                    }
                }, sexList, null).show();
                break;
            case R.id.label_stu_birth:
                DialogFactory.getInstance().createTimePickView(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        showLoadingDialog();
                        // The birthday is sent as text in the form four-digit year, month and day,
                        // separated by dashes.
                        String time = DateFormatUtil.formatDate(date, "yyyy-MM-dd");
                        presenter.updateUserInfo(StudentInfoActivity.this, "", "", -1, time, "");
                    }
                }).show();
                break;
        }
    }

    private void getHeaders() {
        AsyncHttpUtil.loadData(RequestFactory.getPortraitList(this), new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request r, int resultCode, String resultMessage) {
                // headers is replaced only on code 200 with a non-empty list; a null or empty list
                // keeps the previous entries.
                if (resultCode == 200) {
                    List<String> temp = ((UserResponse) r.getResponse()).getPortraitList();
                    if (temp != null && temp.size() > 0) {
                        // Taps while the list loads start more requests; each answer replaces the list.
                        headers.clear();
                        headers.addAll(temp);
                    }
                } else {
                    LogUtil.d("get headers fail");
                }
            }

            @Override
            public void onLoadFailed(Request r, int resultCode, String resultMessage) {
                LogUtil.d("get headers fail. msg:" + resultMessage);
            }
        });
    }

    @Override
    public ChangeInfoContact.ChangeInfoPresenter initPresenter() {
        return new ChangeInfoPresenterImpl(this);
    }

    /**
     * Empty or null content shows the not-filled placeholder instead of a blank label.
     */
    void setDefaultInfo(TextView view, String content) {
        view.setText(TextUtils.isEmpty(content) ? "未填写" : content);
    }

    @Override
    public void onUpdateParentInfo(boolean success, String message) {

    }

    /**
     * On success, the key 3 notification reaches every registered observer, this screen included,
     * and onNotify re-reads getUser_2 to refresh the labels. On failure, the server message is
     * shown.
     */
    @Override
    public void onUpdateUserInfo(boolean success, String message) {
        dismissLoadingDialog();
        if (success) {
            NotifyHelper.getInstance().doNotify(3, null);
            ToastUtils.init().showToastCenter(this, "修改成功");
        } else ToastUtils.init().showToastCenter(this, message);
    }

    @Override
    public void onNotify(int key, Bundle extra) {
        if (key == 3) {
            setInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops NotifyHelper from calling onNotify on a destroyed activity.
        NotifyHelper.getInstance().unRegist(this);
        super.onDestroy();
    }
}
