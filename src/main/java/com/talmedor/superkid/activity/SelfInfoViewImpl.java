/*
 * Abstract activity base for the profile screens: it creates the profile presenter bound to this
 * activity and gives every profile callback an empty body for subclasses to override.
 */
package com.talmedor.superkid.activity;

import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.bean.User;
import com.talmedor.superkid.contact.selftab.SelfInfoContact;
import com.talmedor.superkid.presenter.selftab.SelfInfoPresenterImpl;

public abstract class SelfInfoViewImpl
        extends UIBarBaseActivity<SelfInfoContact.SelfInfoPresenter>
        implements SelfInfoContact.SelfInfoView {


    @Override
    public SelfInfoContact.SelfInfoPresenter initPresenter() {
        return new SelfInfoPresenterImpl(this);
    }

    /**
     * Unlike the other callbacks here, these update callbacks pass the new value before the
     * message.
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

    /**
     * Reports the new password but carries no message.
     */
    @Override
    public void onUpdatePassword(boolean result, String newPsw) {
    }

    @Override
    public void onLoadUserData(boolean result, String msg, User.UserInfo userInfo) {
    }
}
