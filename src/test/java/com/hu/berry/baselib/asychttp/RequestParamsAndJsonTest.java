package com.hu.berry.baselib.asychttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestParamsAndJsonTest {

    @Test
    public void onlyAnObjectShapedBodyCountsAsJson() {
        assertTrue(JsonParserUtil.isJsonObject(" {\"code\":200} "));
        assertFalse(JsonParserUtil.isJsonObject("<html>502</html>"));
        assertFalse(JsonParserUtil.isJsonObject(""));
        assertFalse(JsonParserUtil.isJsonObject(null));
    }

    @Test
    public void aClonedRequestKeepsEveryParamApartFromTheOriginal() {
        CusRequestParams params = new CusRequestParams();
        params.put("order_id", 7);
        params.put("mobile", "13800000000");

        CusRequestParams copy = params.clone();
        copy.put("order_id", 8);

        assertEquals(7, params.getInt("order_id"));
        assertEquals(8, copy.getInt("order_id"));
        assertEquals("13800000000", copy.getString("mobile"));
    }
}
