/*
 * Feeds raw reply bodies straight into the parse method of a request's own response object, with
 * no network, then checks what that response holds. For code 1002 it also checks the side effects:
 * the user is cleared, the login state is reset, and MainActivity is started with a "past" extra.
 */
package com.talmedor.superkid.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.AppDriver;
import com.talmedor.superkid.SuperKidApplication;
import com.talmedor.superkid.app.UserStatus;
import com.talmedor.superkid.bean.User;
import com.talmedor.superkid.http.response.ClassInfoResponse;
import com.talmedor.superkid.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The reply rules every request rests on: 200 hands the data to the response class, 1002 ends the
 * session, and a body that is not JSON is code -2.
 */
@RunWith(RobolectricTestRunner.class)
public class PostResponseTest {

    @Test
    public void aSuccessfulReplyIsHandedToTheResponseClass() {
        // The day is empty because only the request's response object is used.
        Request request = RequestFactory.getClassList(RuntimeEnvironment.getApplication(), "");
        request.getResponse().parse(request,
                "{\"code\":200,\"msg\":\"ok\",\"data\":{\"data\":[{\"chapterId\":7,\"startTime\":1700000000}]}}");

        ClassInfoResponse response = (ClassInfoResponse) request.getResponse();
        assertEquals(200, response.getCode());
        assertEquals(7, response.getClassInfoBeans().get(0).getChapterId());
        // startTime stays in seconds as a long.
        assertEquals(1700000000L, response.getClassInfoBeans().get(0).getStartTime());
    }

    @Test
    public void aReplyThatIsNotJsonIsCodeMinusTwoAndNothingIsParsed() {
        Request request = RequestFactory.getClassList(RuntimeEnvironment.getApplication(), "");
        request.getResponse().parse(request, "<html>502 Bad Gateway</html>");

        // The body is not JSON, so the code is -2 and the list is left null.
        assertEquals(-2, request.getResponse().getCode());
        assertNull(((ClassInfoResponse) request.getResponse()).getClassInfoBeans());
    }

    @Test
    public void code1002LogsTheUserOffAndTellsMainActivityTheSessionIsPast() {
        User user = new User();
        user.setToken("t1");
        user.setCheckID("c1");
        SuperKidApplication.getInstance().setUser(user);
        // The login state is set first so the test can see 1002 put it back to DEFAULT.
        UserStatus.ins().setState(UserStatus.LoginState.REGISTED);

        Request request = RequestFactory.getUserInfo(RuntimeEnvironment.getApplication());
        request.getResponse().parse(request, "{\"code\":1002,\"msg\":\"账号已在其他设备登录\",\"data\":null}");
        // Runs main-thread work queued during parse before the checks read its effects.
        AppDriver.idle();

        assertNull(SuperKidApplication.getInstance().getUser_2());
        assertEquals(UserStatus.LoginState.DEFAULT, UserStatus.ins().getCurState());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("past", intent.getStringExtra("tag_extra"));
    }
}
