/*
 * Shows the signed-in user's profile tab: it inflates the layout, wires every clickable row to one
 * click handler and asks the inherited presenter to load the user's data, both on creation and on
 * pull-to-refresh. The presenter answers through onLoadUserData, which fills name, sex icon,
 * level, class counts and avatar and always stops the refresh spinner. Each time the fragment
 * resumes it recomputes the size of the files under DirectoryBuilder.RCS_ROOT, first asking for
 * storage permission under request code 16, which onRequestPermissionsResult handles. Row clicks
 * either open another activity or show a confirm dialog for logging out or deleting the cached
 * files.
 */
package com.talmedor.superkid.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.SuperKidApplication;
import com.talmedor.superkid.activity.common.OrderListActivity;
import com.talmedor.superkid.activity.selftab.SelfChangePswActivity;
import com.talmedor.superkid.activity.selftab.SelfInfoActivity;
import com.talmedor.superkid.activity.selftab.SelfMyClassActivity;
import com.talmedor.superkid.activity.selftab.SelfNotifyActivity;
import com.talmedor.superkid.baselib.asychttp.AsyncHttpUtil;
import com.talmedor.superkid.baselib.asychttp.OnLoadDataCallBack;
import com.talmedor.superkid.baselib.asychttp.Request;
import com.talmedor.superkid.bean.User;
import com.talmedor.superkid.contact.selftab.SelfInfoContact;
import com.talmedor.superkid.http.RequestFactory;
import com.talmedor.superkid.presenter.selftab.SelfInfoPresenterImpl;
import com.talmedor.superkid.utils.DialogFactory;
import com.talmedor.superkid.utils.DirectoryBuilder;
import com.talmedor.superkid.utils.FileCacheUtils;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.utils.LogUtil;
import com.talmedor.superkid.views.CircleImageView;
import com.talmedor.superkid.views.navigation.IMainTabFragment;

import java.io.File;

/**
 * Acts as both the tab page and the view side of the self-info contract; of the contract callbacks
 * only onLoadUserData does anything here, the update callbacks are left empty.
 */
public class SelfFragment extends IMainTabFragment<SelfInfoContact.SelfInfoPresenter> implements SelfInfoContact.SelfInfoView,
        View.OnClickListener {

    private CircleImageView civ_header;
    private TextView tv_name;
    private TextView tv_class;
    private ImageView iv_sex;
    private TextView tv_level;
    private View iv_notify_point;
    private TextView tv_clean;

    /**
     * Root of the inflated layout; initView looks every child up from it, so it must be assigned
     * before initView runs.
     */
    private View view;
    private View label_class;
    private View label_order;
    private View label_notify;
    private View label_psw;
    private View label_exit;
    private View label_clean;
    private SwipeRefreshLayout refreshLayout;

    /**
     * The order matters: inflate, then look up views, then ask for data, so that the views the
     * presenter's callback writes to already exist.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragmemt_self, null);
        initView();
        initData();
        return view;
    }

    /**
     * Starts the same load that pull-to-refresh triggers; the result arrives later in
     * onLoadUserData.
     */
    private void initData() {
      presenter.loadUserData(getActivity());
    }

    /**
     * Binds every widget once; the header image and all six label rows share this fragment as
     * their click listener, so onClick tells them apart by view id.
     */
    @SuppressLint("WrongViewCast")
    private void initView() {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        civ_header = (CircleImageView) view.findViewById(R.id.civ_self_header);
        tv_name = (TextView) view.findViewById(R.id.tv_self_name);
        iv_sex = (ImageView) view.findViewById(R.id.iv_self_sex);
        tv_level = (TextView) view.findViewById(R.id.tv_self_level);
        tv_class = (TextView) view.findViewById(R.id.tv_self_class);
        iv_notify_point = view.findViewById(R.id.iv_self_notify_point);
        tv_clean = (TextView) view.findViewById(R.id.tv_self_label_clean_size);
        label_class = view.findViewById(R.id.self_label_class);
        label_order = view.findViewById(R.id.self_label_order);
        label_notify = view.findViewById(R.id.self_label_notify);
        label_psw = view.findViewById(R.id.self_label_psw);
        label_exit = view.findViewById(R.id.self_label_exit);
        label_clean = view.findViewById(R.id.self_label_clean);

        civ_header.setOnClickListener(this);
        label_class.setOnClickListener(this);
        label_order.setOnClickListener(this);
        label_notify.setOnClickListener(this);
        label_psw.setOnClickListener(this);
        label_exit.setOnClickListener(this);
        label_clean.setOnClickListener(this);

        refreshLayout.setColorSchemeResources(R.color.app_theme_color);
        refreshLayout.setProgressBackgroundColorSchemeResource(R.color.app_bg_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The spinner is switched on explicitly here and switched off in onLoadUserData on
                // both success and failure.
                refreshLayout.setRefreshing(true);
                presenter.loadUserData(getActivity());
            }
        });
    }

    @Override
    public int getPriority() {
        return 4;
    }

    @Override
    public int getLabel() {
        return R.string.navigation_self;
    }

    @Override
    public int getIcon() {
        return R.drawable.icon_nav_self;
    }

    /**
     * Reuses the label string as the description, so both read the same text.
     */
    @Override
    public int getDescription() {
        return R.string.navigation_self;
    }

    /**
     * Returns this instance itself as the fragment behind the tab.
     */
    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public SelfInfoContact.SelfInfoPresenter initPresenter() {
        // Builds the presenter with this fragment as its view, which is how onLoadUserData gets
        // called back.
        return new SelfInfoPresenterImpl(this);
    }

    /**
     * Recomputing on every resume keeps the size label current after returning from other screens;
     * on the first resume without storage permission this triggers the permission request instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        initCacheSize();
    }


    /**
     * Header and four label rows start an activity from the hosting activity; logout and cache
     * clearing only act after the user confirms the warning dialog. Ids with no case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.civ_self_header:
                // 	头像
                Intent intent = new Intent(getActivity(),SelfInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.self_label_class:
                // 	我的班级
                intent = new Intent(getActivity(),SelfMyClassActivity.class);
                startActivity(intent);
                break;
            case R.id.self_label_order:
                // 	订课信息
                intent = new Intent(getActivity(), OrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.self_label_notify:
                // 	班级通知
                intent = new Intent(getActivity(),SelfNotifyActivity.class);
                startActivity(intent);
                break;
            case R.id.self_label_psw:
                // 	修改密码
                intent = new Intent(getActivity(),SelfChangePswActivity.class);
                startActivity(intent);
                break;
            case R.id.self_label_exit:
                // 	退出登录
                DialogFactory.getInstance().createWarningDialog(getActivity(), "确定退出登录吗?", false, new DialogFactory.OnDialogListener() {

                    @Override
                    public void onDialogOK() {
                        //解绑推送，无论解绑成功与否都注销登录
                        Request request = RequestFactory.obtainPushUnbindRequest(getActivity());
                        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
                            @Override
                            public void onLoadSuccess(Request request, int code, String data) {
                                LogUtil.d("JPush", "Unbind RegId Success");
                            }

                            @Override
                            public void onLoadFailed(Request request, int code, String data) {
                                LogUtil.d("JPush", "Unbind RegId Fail");
                            }
                        });
                        SuperKidApplication.getInstance().logOff();
                        // Writes false to sp_key_login_auto in the private sp_name_login
                        // preferences; apply saves in the background.
                        SharedPreferences sp = getActivity().getSharedPreferences("sp_name_login", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("sp_key_login_auto", false);
                        editor.apply();
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
                break;
            case R.id.self_label_clean:
                // 	清除缓存
                DialogFactory.getInstance().createWarningDialog(getActivity(), "确定清除缓存数据吗?", false, new DialogFactory.OnDialogListener() {

                    @Override
                    public void onDialogOK() {
                        // Deletes the files under RCS_ROOT; the toast and the label refresh happen
                        // only when deletion reports success, and a failure shows nothing.
                        boolean success = FileCacheUtils.deleteFilesByDirectory(new File(DirectoryBuilder.RCS_ROOT));
                        if (success) {
                            DialogFactory.getInstance().showCommonToastCenter(getActivity(), "清除成功");
                            initCacheSize();
                        }
                    }

                    @Override
                    public void onDialogCancel() {
                    }
                });
                break;
        }
    }

    /**
     * Only read permission is checked but read and write are both requested; code 16 must match
     * the case in onRequestPermissionsResult. Any exception while measuring is printed and the
     * label keeps its old text.
     */
    private void initCacheSize() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 16);
        } else {//有存储的权限
            try {
                tv_clean.setText(FileCacheUtils.getCacheSize(new File(DirectoryBuilder.RCS_ROOT)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 16:
                // Only the first result, belonging to the read permission that was listed first,
                // decides; an empty result array, as when the request is interrupted, falls
                // through to the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        tv_clean.setText(FileCacheUtils.getCacheSize(new File(DirectoryBuilder.RCS_ROOT)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DialogFactory.getInstance().showCommonToastCenter(getActivity(), "请允许或设置应用权限后重试！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Left empty: the profile editing screens handle these updates, not this tab.
     */
    @Override
    public void onUpdateNickname(boolean result, String nickName, String msg) {

    }

    @Override
    public void onUpdateSex(boolean result, int sex, String msg) {

    }

    @Override
    public void onUpdateAge(boolean result, int age, String msg) {

    }

    @Override
    public void onUpdatePortrait(boolean result, String img, String msg) {

    }

    @Override
    public void onUpdatePassword(boolean result, String newPsw) {

    }

    /**
     * Both branches stop the spinner; on failure the previously shown data stays on screen.
     */
    @Override
    public void onLoadUserData(boolean result, String msg, User.UserInfo userData) {
        if (result){
            if (refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
            // Falls back to the login name when no nickname is set, e.g. nickname "" and username
            // "kid01" shows "kid01".
            if (TextUtils.isEmpty(userData.getNickname())){
                tv_name.setText(userData.getUsername());
            }else {
                tv_name.setText(userData.getNickname());
            }
            // Sex 1 picks the male icon, 2 the female icon and any other value resource 0, which
            // the next check then hides with GONE.
            iv_sex.setImageResource(userData.getSex() == 1 ? R.drawable.icon_sex_male : userData.getSex() == 2? R.drawable.icon_sex_female : 0);
            if (userData.getSex() == 1 || userData.getSex() == 2){
                iv_sex.setVisibility(View.VISIBLE);
            }else {
                iv_sex.setVisibility(View.GONE);
            }
            // Fills the level into the text_self_level format; the class line takes two values,
            // num then count, in that order.
            tv_level.setText(String.format(getResources().getString(R.string.text_self_level),userData.getLevel()));
            tv_class.setText(String.format(getResources().getString(R.string.text_self_class),userData.getNum(),userData.getCount()));
            GlideUtils.getInstance().loadHeaderImage(getActivity(), civ_header,userData.getAvatar());
        }else {
            if (refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * The null check covers calls that arrive before the presenter has been created.
     */
    public void refresh(){
        if(presenter!=null){
            presenter.loadUserData(getActivity());
        }
    }
}
