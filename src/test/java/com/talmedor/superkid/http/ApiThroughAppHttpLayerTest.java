/*
 * Builds requests with RequestFactory, sends them through AsyncHttpUtil to the stub server that
 * setUp points the app at, and checks the reply codes and the parsed response objects. The private
 * send blocks by running the main looper through AppDriver.waitUntil until its callback has stored
 * a code. It also writes the message field, which then holds the msg of the latest reply.
 * lessonsLeft sits on top of send, so a test can read a package's count before and after a
 * booking.
 */
package com.talmedor.superkid.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.hu.berry.baselib.asychttp.AsyncHttpUtil;
import com.hu.berry.baselib.asychttp.OnLoadDataCallBack;
import com.hu.berry.baselib.asychttp.Request;
import com.talmedor.superkid.AppDriver;
import com.talmedor.superkid.SuperKidApplication;
import com.talmedor.superkid.bean.CalendarHour;
import com.talmedor.superkid.bean.ClassInfoBean;
import com.talmedor.superkid.bean.ClassOrderBean;
import com.talmedor.superkid.http.response.ClassInfoResponse;
import com.talmedor.superkid.http.response.ClassOrderResponse;
import com.talmedor.superkid.http.response.TeacherResponse;
import com.talmedor.superkid.utils.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's own request factory, HTTP client and response classes against the stub API server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiThroughAppHttpLayerTest {

    /**
     * Ids the stub server knows: MAIN_COURSE is passed as the course in hour and booking requests
     * and is also matched against each order's id in lessonsLeft.
     */
    private static final int MAIN_COURSE = 501;
    private static final int TEACHER = 1;
    private static final int FIRST_LESSON = 101;

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Runs before each test; the stub server is started on first use and its address saved as
        // the app's server.
        AppDriver.pointAppAtServer();
    }

    @Test
    public void aLoginAndABookingChangeWhatTheNextRequestsReturn() {
        // The password goes out as its MD5 hash; after a 200, the application object holds a user
        // with a token.
        assertEquals(200, send(RequestFactory.login(context, AppDriver.PHONE,
                StringUtils.md5(AppDriver.PASSWORD), 1, "")));
        assertNotNull(SuperKidApplication.getInstance().getUser_2().getToken());
        int lessonsBefore = lessonsLeft();

        // Five days ahead: 5 * 24 * 3600 * 1000L = 432,000,000 ms added to now, formatted as
        // yyyyMMdd.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US)
                .format(new Date(System.currentTimeMillis() + 5 * 24 * 3600 * 1000L));
        Request hours = RequestFactory.getTeacherHours(context, MAIN_COURSE, TEACHER, day);
        assertEquals(200, send(hours));
        CalendarHour free = null;
        for (CalendarHour hour : ((TeacherResponse) hours.getResponse()).getTeacherHours()) {
            // Keeps the first hour of type 3, which the assertion message below treats as free;
            // the free == null test stops later ones from replacing it.
            if (hour.getType() == 3 && free == null) {
                free = hour;
            }
        }
        assertNotNull("a free hour in five days", free);

        assertEquals(200, send(RequestFactory.orderClass(context, MAIN_COURSE, TEACHER,
                free.getCalendarId(), FIRST_LESSON)));

        // One booking takes exactly one lesson from the package.
        assertEquals(lessonsBefore - 1, lessonsLeft());
        Request classes = RequestFactory.getClassList(context, day);
        assertEquals(200, send(classes));
        boolean booked = false;
        for (ClassInfoBean bean : ((ClassInfoResponse) classes.getResponse()).getClassInfoBeans()) {
            // startTime is in seconds, so it is multiplied by 1000 before formatting as HH:mm in
            // the default time zone; |= keeps booked true once any class matches.
            booked |= free.getTimeString().equals(
                    new SimpleDateFormat("HH:mm", Locale.US).format(new Date(bean.getStartTime() * 1000)));
        }
        assertTrue("the booked class is listed on its day", booked);
        // Checking the slot just booked must not come back 200.
        assertNotEquals("the taken slot is refused", 200,
                send(RequestFactory.checkOrderTime(context, free.getCalendarId())));
    }

    @Test
    public void aWrongPasswordIsAnsweredWithTheServersMessageAndNoUser() {
        Request login = RequestFactory.login(context, AppDriver.PHONE, StringUtils.md5("wrong1"), 1, "");
        int code = send(login);

        assertNotEquals(200, code);
        // A non-200 code still reaches onLoadSuccess, so message holds the server's text.
        assertTrue(message.length() > 0);
        assertNull(SuperKidApplication.getInstance().getUser_2());
    }

    /**
     * Written by send's success callback; it holds the msg of the latest reply.
     */
    private String message;

    /**
     * Reads the order list and returns the remaining count of the MAIN_COURSE package; throws if
     * that package is absent.
     */
    private int lessonsLeft() {
        Request orders = RequestFactory.getClassOrderList(context);
        assertEquals(200, send(orders));
        for (ClassOrderBean order : ((ClassOrderResponse) orders.getResponse()).getClassOrders()) {
            if (order.getOrderId() == MAIN_COURSE) {
                return order.getLastTime();
            }
        }
        throw new AssertionError("no package " + MAIN_COURSE);
    }

    /** Sends the request the way the presenters do and returns the code the callback got. */
    private int send(Request request) {
        // Integer.MIN_VALUE means no reply yet; the one-element array lets the anonymous callback
        // write the code.
        final int[] code = {Integer.MIN_VALUE};
        AsyncHttpUtil.loadData(request, new OnLoadDataCallBack() {
            @Override
            public void onLoadSuccess(Request request, int stateCode, String msg) {
                code[0] = stateCode;
                message = msg;
            }

            @Override
            public void onLoadFailed(Request request, int stateCode, String msg) {
                // A transport failure fails the test from inside the callback instead of leaving
                // the wait to time out.
                throw new AssertionError("request failed: " + stateCode + " " + msg);
            }
        });
        // Runs the main looper until the callback has fired, for up to 15 seconds.
        AppDriver.waitUntil("the reply to " + request.getUrl(), () -> code[0] != Integer.MIN_VALUE);
        return code[0];
    }
}
