/*
 * Two screen tests against the backend. The first checks that the question form rejects a
 * ten-digit phone on the screen and then posts once the phone has eleven digits. The second checks
 * that the news detail screen shows the item it was started with.
 */
package com.obdaro.fourth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obdaro.fourth.Backend;
import com.obdaro.fourth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestionAndDetailTest {

    @Test
    public void questionNeedsAnElevenDigitPhoneThenIsPosted() throws Exception {
        Backend.start();
        ActivityAskAQuestion ask = Robolectric.buildActivity(ActivityAskAQuestion.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityAskAQuestion.class).putExtra("ask", "A")).setup().get();
        ((EditText) ask.findViewById(R.id.activity_ask_question_name)).setText("张三");
        ((EditText) ask.findViewById(R.id.activity_ask_question_phone)).setText("1380000000");
        ((EditText) ask.findViewById(R.id.activity_ask_question_qq)).setText("12345");
        ((EditText) ask.findViewById(R.id.activity_ask_question_question)).setText("黄金还能涨吗？");
        // A ten-digit phone is refused before any request, so the toast can be read at once
        // without settling.
        ask.findViewById(R.id.activity_ask_question_submit).performClick();
        assertEquals("请正确输入您的手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) ask.findViewById(R.id.activity_ask_question_phone)).setText("13800000000");
        // With eleven digits the form is sent, and the success toast only comes after the reply,
        // hence the wait.
        ask.findViewById(R.id.activity_ask_question_submit).performClick();
        assertTrue(Backend.settleUntil(() -> "您得留言提交成功".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void newsDetailShowsTheItemItWasStartedWith() throws Exception {
        Backend.start();
        // The screen is started only with the extras a list would pass: a numeric id, a title and
        // a creation time.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNewsListViewOneDetail.class)
                .putExtra("id", 1001).putExtra("title", "美联储维持利率不变").putExtra("createTime", "2026-12-18 03:00");
        ActivityNewsListViewOneDetail detail = Robolectric.buildActivity(ActivityNewsListViewOneDetail.class, intent).setup().get();
        // The test passes once the shown creation time equals the extra passed in.
        assertTrue(Backend.settleUntil(() -> "2026-12-18 03:00".equals(((TextView) detail.findViewById(R.id.createTime)).getText().toString())));
    }
}
