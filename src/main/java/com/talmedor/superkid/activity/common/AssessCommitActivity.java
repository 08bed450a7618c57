/*
 * Screen for rating a finished lesson or viewing a rating already given, driven by the lesson
 * record passed in the intent. initDate shows the record and, based on its status, either unlocks
 * the form or locks it and asks the presenter for the stored assessment. onGetAssess then copies
 * that assessment into the widgets. Submitting passes the radio choice, the three rating bars and
 * the text to eventAssessCommit, and onEventAssessCommit closes the screen with RESULT_OK on
 * success.
 */
package com.talmedor.superkid.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.CommonViewImpl;
import com.talmedor.superkid.bean.AssessBean;
import com.talmedor.superkid.bean.ClassRecordBean;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.utils.DialogFactory;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.views.CircleImageView;
import com.talmedor.superkid.views.MyRatingBar;
import com.talmedor.superkid.views.TitleLayoutView;

/**
 * 1、新评价
 * 2、查看评价
 */

public class AssessCommitActivity extends CommonViewImpl {


    private TextView tv_title;
    private TextView tv_tName;
    private TextView tv_time;
    private TextView tv_duration;
    private CircleImageView iv_header;

    private RadioGroup rg_assess;
    private MyRatingBar rb_participation;
    private MyRatingBar rb_teaching;
    private MyRatingBar rb_network;

    private EditText et_content;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_assess_commit;
    }


    @Override
    protected void initView() {
        tv_title = (TextView) findViewById(R.id.tv_assess_title);
        tv_tName = (TextView) findViewById(R.id.tv_assess_name);
        tv_time = (TextView) findViewById(R.id.tv_assess_time);
        tv_duration = (TextView) findViewById(R.id.tv_assess_duration);
        iv_header = (CircleImageView) findViewById(R.id.iv_assess_header);

        rg_assess = (RadioGroup) findViewById(R.id.rg_assess);
        rb_participation = (MyRatingBar) findViewById(R.id.rb_assess_participation);
        rb_teaching = (MyRatingBar) findViewById(R.id.rb_assess_teaching);
        rb_network = (MyRatingBar) findViewById(R.id.rb_assess_network);

        et_content = (EditText) findViewById(R.id.et_assess_content);

        findViewById(R.id.btn_assess_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                assessCommit();
            }
        });
    }

    /**
     * Maps the overall choice to 1, 2 or 3 for rd_0, rd_1 and rd_2; with nothing checked the value
     * sent stays 0.
     */
    private void assessCommit() {
        int totalAssess = 0;
        switch (rg_assess.getCheckedRadioButtonId()) {
            case R.id.rd_0:
                totalAssess = 1;
                break;
            case R.id.rd_1:
                totalAssess = 2;
                break;
            case R.id.rd_2:
                totalAssess = 3;
                break;
        }

        // Casting truncates, so a bar at 3.5 is sent as 3.
        int participation = (int) rb_participation.getRating();
        int teaching = (int) rb_teaching.getRating();
        int network = (int) rb_network.getRating();

        String askFor = et_content.getText().toString().trim();

        // Without a record there is no id to send, so the tap is ignored.
        if (recordBean != null) {
            // Argument order is teaching, network, participation, which differs from the order the
            // bars are read above.
            presenter.eventAssessCommit(this, recordBean.getId(), totalAssess, teaching, network, participation, askFor);
        }
    }

    /**
     * The title depends on isWriteable, which only initDate sets; if read before that, it holds
     * the field's default false and shows the read-only title.
     */
    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.setHomeAsUp(this);
        if (isWriteable) {
            titleLayoutView.setTitle("给老师打分");
        } else {
            titleLayoutView.setTitle("我的评价");
        }
    }

    @Override
    public void onEventAssessCommit(boolean result, String msg) {
        if (result) {
            DialogFactory.getInstance().showCommonToastCenter(this, "打分成功");
            // The launching activity receives RESULT_OK only after a successful submit; a failure
            // keeps the screen open for another try.
            setResult(RESULT_OK);
            finish();
        } else {
            DialogFactory.getInstance().showFailToastCenter(this, "打分上传失败");
        }

    }

    /**
     * Null until initDate reads the extra. It stays null if the extra is missing, which leaves the
     * labels empty and the submit button doing nothing.
     */
    private ClassRecordBean recordBean;

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            recordBean = (ClassRecordBean) intent.getSerializableExtra("class_record");
            if (recordBean != null) {
                tv_title.setText(recordBean.getLessonName());
                tv_time.setText("上课时间： " + DateFormatUtil.formatSecDate(recordBean.getStarttime(), "yyyy-MM-dd  HH:mm"));
                tv_tName.setText(recordBean.getTName());
                tv_duration.setText("课程时长： " + recordBean.getTimelength() + "分钟");
                GlideUtils.getInstance().loadImage(this, iv_header, recordBean.getTImage(), false);

                /* nowstatus 为 1 或 3 时可写，否则只读并加载已有评价 */
                if (recordBean.getNowstatus() == 1 || recordBean.getNowstatus() == 3) {
                    setWriteable(true);
                } else {
                    setWriteable(false);
                    // Only the read-only path fetches the stored assessment; its answer arrives in
                    // onGetAssess.
                    presenter.getAssess(this, recordBean.getId());
                }
            }
        }
    }

    boolean isWriteable;

    /**
     * Switches the three overall buttons, the three rating bars, the text field and the submit
     * button together, so the form is either fully editable or fully locked with submit hidden.
     */
    private void setWriteable(boolean writeable) {
        isWriteable = writeable;

        if (writeable) {
            findViewById(R.id.rd_0).setEnabled(true);
            findViewById(R.id.rd_1).setEnabled(true);
            findViewById(R.id.rd_2).setEnabled(true);

            rb_network.setmIsIndicator(false);
            rb_participation.setmIsIndicator(false);
            rb_teaching.setmIsIndicator(false);
            et_content.setEnabled(true);
            findViewById(R.id.btn_assess_commit).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rd_0).setEnabled(false);
            findViewById(R.id.rd_1).setEnabled(false);
            findViewById(R.id.rd_2).setEnabled(false);

            rb_network.setmIsIndicator(true);
            rb_participation.setmIsIndicator(true);
            rb_teaching.setmIsIndicator(true);
            et_content.setEnabled(false);
            findViewById(R.id.btn_assess_commit).setVisibility(View.GONE);
        }
    }

    /**
     * Reverses the submit mapping: a total of 3 checks rd_2, 2 checks rd_1, and anything else,
     * including an empty value read as 0, checks rd_0. Nothing changes when the response holds no
     * s2t.
     */
    @Override
    public void onGetAssess(boolean result, String msg, AssessBean assessBean) {
        if (result) {
            AssessBean.S2t s2t = assessBean.getS2t();
            if (s2t != null) {
                if (getRating(s2t.getTotalEval()) == 3) {
                    ((RadioButton) findViewById(R.id.rd_2)).setChecked(true);
                } else if (getRating(s2t.getTotalEval()) == 2) {
                    ((RadioButton) findViewById(R.id.rd_1)).setChecked(true);
                } else {
                    ((RadioButton) findViewById(R.id.rd_0)).setChecked(true);
                }

                // Network shows netStatus, teaching shows teachContent and participation shows
                // workQuality.
                rb_network.setRating(getRating(s2t.getNetStatus()));
                rb_teaching.setRating(getRating(s2t.getTeachContent()));
                rb_participation.setRating(getRating(s2t.getWorkQuality()));

                et_content.setText(s2t.getAskfor());
            }
        } else {
            DialogFactory.getInstance().showFailToastCenter(this, "获取评价失败");
        }
    }

    /**
     * Empty or null gives 0, otherwise the text is parsed, so "2.5" gives 2.5f; non-numeric text
     * makes parseFloat throw NumberFormatException.
     */
    private float getRating(String s) {
        return TextUtils.isEmpty(s) ? 0 : Float.parseFloat(s);
    }
}
