/*
 * Base for the main navigation tabs. Each subclass supplies a priority, an icon and a refresh
 * routine, and all of them share the app-wide loading dialog. A login change only raises a flag
 * and does not reload the tab.
 */
package com.talmedor.superkid.ui.navigation;

import com.hu.berry.baselib.mvpbase.IBasePresenter;
import com.hu.berry.baselib.mvpbase.baseImpl.BaseFragment;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.ui.common.DialogFactory;

public abstract class IMainTabFragment<P extends IBasePresenter> extends BaseFragment<P> implements UserStatus.LoginObserver {

    /**
     * Set to true on any login change; nothing in this class resets it, so a subclass or its host
     * must read and clear it.
     */
    public boolean statusChanged;
    public abstract int getPriority();
    public abstract int getIcon();
    public abstract void refresh();

    @Override
    public void dismissLoadingDialog() {
        DialogFactory.getInstance().dismissLoadingDialog();
    }

    @Override
    public void showLoadingDialog() {
        DialogFactory.getInstance().createLoadingDialog(getActivity(),true).show();
    }

    @Override
    public void onLoginStateChange(UserStatus.LoginState loginStateOld, UserStatus.LoginState loginStateNew) {
        statusChanged= true;
    }

    /**
     * Each tab adds itself as a login observer; a destroyed tab no longer follows the login.
     */
    @Override
    public void onDestroy() {
        UserStatus.ins().removeLoginObserver(this);
        super.onDestroy();
    }
}
