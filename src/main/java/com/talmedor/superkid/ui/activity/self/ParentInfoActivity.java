/*
 * Shows the parent's name, phone, region and email from the application's current user and lets
 * the user edit some of them. Taps on name and email open EditorInfoActivity with the current
 * value and a type code. A tap on the region opens a two-level picker over province and city lists
 * that getBaseCity loads in the background and parseCityInfo groups by province. A picked pair
 * goes to the presenter's updateParentInfo; on success a type-3 notification is sent, and onNotify
 * re-reads the user on that same type.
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
import com.talmedor.superkid.utils.LogUtil;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the presenter's view and as a NotifyHelper observer.
 */
public class ParentInfoActivity extends UIBarBaseActivity<ChangeInfoContact.ChangeInfoPresenter>
        implements ChangeInfoContact.ChangeInfoView, Observer {

    @BindView(R.id.tv_parent_name)
    TextView tvParentName;
    @BindView(R.id.tv_parent_phone)
    TextView tvParentPhone;
    @BindView(R.id.tv_parent_city)
    TextView tvParentCity;
    @BindView(R.id.tv_parent_email)
    TextView tvParentEmail;
    @BindView(R.id.label_parent_name)
    RelativeLayout labelParentName;
    @BindView(R.id.label_parent_phone)
    RelativeLayout labelParentPhone;
    @BindView(R.id.label_parent_city)
    RelativeLayout labelParentCity;
    @BindView(R.id.label_parent_email)
    RelativeLayout labelParentEmail;


    /**
     * Last city response; it is read only by parseCityInfo.
     */
    private CityBean cityBean;

    /**
     * optionProvince and optionCity are parallel lists: entry i of optionCity holds the cities of
     * province i. parseCityInfo clears and refills them in place, keeping the same list objects
     * that onClick passes to the picker.
     */
    private List<CityBean.ProvinceInfo> optionProvince;
    private List<List<CityBean.CityInfo>> optionCity;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_parent;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle(TitleLayoutView titleView) {
        titleView.setHomeBack(this);
        titleView.setTitle("家长信息", 0, 0);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

        // The lists are created before getBaseCity runs, so a picker opened before the response
        // arrives gets empty lists instead of null.
        optionProvince = new ArrayList<>();
        optionCity = new ArrayList<>();

        // This registration is paired with unRegist in onDestroy.
        NotifyHelper.getInstance().regist(this);

        setInfo();
        getBaseCity();
    }

    /**
     * Does nothing when the application has no user, which leaves the layout's text. The region is
     * the province name followed directly by the city name with no separator, and a null part
     * counts as empty; when both are null the result is empty and shows the placeholder.
     */
    void setInfo() {
        User user = SuperKidApplication.getInstance().getUser_2();
        if (user != null) {

            setDefaultInfo(tvParentName, user.getParentName());
            setDefaultInfo(tvParentPhone, user.getStuMobile());
            setDefaultInfo(tvParentCity, (user.getProvinceName() == null ? "" : user.getProvinceName())
                    + (user.getCityName() == null ? "" : user.getCityName()));
            setDefaultInfo(tvParentEmail, user.getStuEmail());

        }
    }

    @Override
    public ChangeInfoContact.ChangeInfoPresenter initPresenter() {
        return new ChangeInfoPresenterImpl(ParentInfoActivity.this);
    }

    /**
     * Null or empty text shows the fixed not-filled placeholder instead.
     */
    void setDefaultInfo(TextView tv, String text) {
        if (TextUtils.isEmpty(text)) {
            tv.setText("未填写");
        } else {
            tv.setText(text);
        }

    }

    /**
     * The phone row is not in this list, so tapping it does nothing here.
     */
    @OnClick({R.id.label_parent_city, R.id.label_parent_name, R.id.label_parent_email})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.label_parent_name:

                Intent nameIntent = newIntent(EditorInfoActivity.class);
                nameIntent.putExtra("editor_content", SuperKidApplication.getInstance().getUser_2().getParentName());
                // Sends the current value and a type code, 3 for the name here and 4 for the email
                // below, to EditorInfoActivity.
                nameIntent.putExtra("editor_type", 3);
                startActivity(nameIntent);

                break;

            case R.id.label_parent_email:
                Intent emailIntent = newIntent(EditorInfoActivity.class);
                emailIntent.putExtra("editor_content", SuperKidApplication.getInstance().getUser_2().getStuEmail());
                emailIntent.putExtra("editor_type", 4);
                startActivity(emailIntent);

                break;

            case R.id.label_parent_city:

                DialogFactory.getInstance()
                        .createOptionPickerView(ParentInfoActivity.this, new OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3, View viewTv) {
                                // options1 indexes provinces. optionCity is built in the same
                                // order as optionProvince, so optionCity.get(options1) holds that
                                // province's cities. Before the lists load, or for a province
                                // without cities, there is nothing to pick.
                                if (options1 >= optionCity.size() || option2 >= optionCity.get(options1).size()) {
                                    return;
                                }
                                CityBean.ProvinceInfo provinceInfo = optionProvince.get(options1);
                                CityBean.CityInfo cityInfo = optionCity.get(options1).get(option2);

                                if (provinceInfo != null && cityInfo != null) {

                                    // The loading dialog opens only when a request is actually
                                    // sent, and onUpdateParentInfo closes it.
                                    showLoadingDialog();
                                    presenter.updateParentInfo(ParentInfoActivity.this, "", "",
                                            provinceInfo, cityInfo);
                                }

                            }
                        }, optionProvince, optionCity)
                        .show();

                break;
        }
    }


    @Override
    public void onUpdateUserInfo(boolean isSuccess, String msg) {
        // Only closes the dialog; this screen reports the outcome of its own updates through
        // onUpdateParentInfo.
        dismissLoadingDialog();
    }

    @Override
    public void onUpdateParentInfo(boolean isSuccess, String msg) {

        dismissLoadingDialog();
        if (isSuccess) {
            // Type 3 matches the case in onNotify, which re-reads the user into the fields.
            NotifyHelper.getInstance().doNotify(3, null);
            ToastUtils.init().showToastCenter(ParentInfoActivity.this, "修改成功");
        } else {
            ToastUtils.init().showToastCenter(ParentInfoActivity.this, msg);
        }

    }

    @Override
    public void onNotify(int type, Bundle bundle) {
        switch (type) {
            case 3:
                setInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this observer so the destroyed activity no longer receives notifications.
        NotifyHelper.getInstance().unRegist(this);
        super.onDestroy();
    }

    /**
     * Requests the city list asynchronously. Only code 200 with a non-null city bean rebuilds the
     * picker lists; any other code, and any load failure, is only logged, leaving the lists as
     * they were, which is empty on first load.
     */
    private void getBaseCity() {

        Request countriesReq = RequestFactory.getCitiesList(ParentInfoActivity.this);

        AsyncHttpUtil.loadData(countriesReq, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int code, String msg) {

                if (code == 200) {

                    UserResponse infoResponse = (UserResponse) request.getResponse();
                    cityBean = infoResponse.getCityBean();

                    if (cityBean != null) {

                        parseCityInfo();
                    }

                } else {
                    LogUtil.d("get city fail");
                }
            }

            @Override
            public void onLoadFailed(Request request, int code, String msg) {
                LogUtil.d("get city fail. msg:" + msg);
            }
        });
    }

    /**
     * Groups cities by province id into one list per province, in province order, with a nested
     * scan that costs provinces times cities. Example: provinces A(1) and B(2) with cities x(1),
     * y(2) and z(1) give [[x, z], [y]]. A province with no matching city gets an empty list, which
     * the picker guard then rejects.
     */
    private void parseCityInfo() {
        optionProvince.clear();
        optionCity.clear();

        optionProvince.addAll(cityBean.getProvinceInfo());

        List<CityBean.CityInfo> cityInfoList = cityBean.getCityInfo();

        CityBean.CityInfo cityInfoTmp;

        for (CityBean.ProvinceInfo provinceInfo : optionProvince) {
            List<CityBean.CityInfo> cList = new ArrayList<>();
            for (int i = 0; i < cityInfoList.size(); i++) {
                cityInfoTmp = cityInfoList.get(i);
                if (cityInfoTmp.getProvinceId() == provinceInfo.getProvinceId()) {
                    cList.add(cityInfoTmp);

                }
            }
            optionCity.add(cList);
        }

    }
}
