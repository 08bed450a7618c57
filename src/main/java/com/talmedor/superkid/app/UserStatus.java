/*
 * Keeps the app's login state in one lazily created shared instance, remembering the current and
 * the previous state and calling registered observers on every change. setState moves the old
 * state into the previous slot and notifies observers in the order they were added. Only after
 * that, if the change leaves REGISTED, does it empty CHECKID and TOKEN in AsyncHttpConstant, so
 * observers still see the credentials during their callback.
 */
package com.talmedor.superkid.app;

import com.hu.berry.baselib.asychttp.AsyncHttpConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>类描述：登录监听状态类</p>
 * <p/>
 */
public class UserStatus {
    /**
     * 登录状态
     */
    public enum LoginState {
        DEFAULT, LOGINING, REGISTED , KICKOUT
    }

    private LoginState curState;
    private LoginState perState;



    public LoginState getCurState() {
        return curState;
    }

    public LoginState getPerState() {
        return perState;
    }

    public boolean isLogin(){
        return curState==LoginState.REGISTED;
    }

    private UserStatus(){
    };

    private static UserStatus status;

    /**
     * The first call sets both states to DEFAULT and creates the observer list, which nothing else
     * initialises, so the instance must be reached through here.
     */
    public static UserStatus ins() {

        if (status == null) {
            status = new UserStatus();
            status.curState = LoginState.DEFAULT;
            status.perState = LoginState.DEFAULT;
            status.loginObservers = new ArrayList<>();

        }
        return status;
    }

    public void setState(LoginState newState) {
        if (curState != newState) {
            perState = curState;
            curState = newState;

            stateChanged(curState, perState);
            // 退出已登录状态时清除登录凭证
            if (perState == LoginState.REGISTED && curState != LoginState.REGISTED){
                AsyncHttpConstant.CHECKID = "";
                AsyncHttpConstant.TOKEN = "";
            }

        }
    }


    /**
     * 登录状态监听器
     */
    public interface LoginObserver {
        void onLoginStateChange(LoginState cur, LoginState per);
    }

    List<LoginObserver> loginObservers;

    private void stateChanged(LoginState cur, LoginState per) {
        for (LoginObserver o : loginObservers) {
            if (o != null) {

                o.onLoginStateChange(cur, per);
            }
        }
    }


    public void addLoginObserver(LoginObserver o) {
        if (o != null)
            loginObservers.add(o);
    }

    public void removeLoginObserver(LoginObserver o) {
        if (o != null)
            loginObservers.remove(o);
    }


}
