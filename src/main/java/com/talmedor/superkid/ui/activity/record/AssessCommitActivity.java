/*
 * Shows one class record's teacher and lesson details and either lets the user rate the teacher on
 * four star bars with a written comment, or shows a rating already given, read-only. initDate
 * reads the ClassRecordBean from the launching intent and picks the mode from its comment state.
 * States 1 and 2 make the screen editable; any other state locks it and asks the presenter for the
 * saved assessment, which comes back through onGetAssess. In editable mode the commit button sends
 * the four ratings and the comment through the presenter, and onAssessCommit hands the record id
 * back to the caller as the activity result. The isWriteable flag set by setWriteable also picks
 * the title text.
 */
package com.talmedor.superkid.ui.activity.record;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.AssessBean;
import com.talmedor.superkid.bean.AssessStudent;
import com.talmedor.superkid.bean.ClassRecordBean;
import com.talmedor.superkid.bean.ClassReportBean;
import com.talmedor.superkid.mvp.AssessContact;
import com.talmedor.superkid.mvp.presenter.AssessPresenterImpl;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.utils.DateFormatUtil;
import com.talmedor.superkid.utils.GlideUtils;
import com.talmedor.superkid.utils.ToastUtils;
import com.talmedor.superkid.view.CircleImageView;
import com.talmedor.superkid.view.CustomRatingBar;
import com.talmedor.superkid.view.TitleLayoutView;

public class AssessCommitActivity extends UIBarBaseActivity<AssessContact.AssessPresenter> implements AssessContact.AssessView {

    @BindView(R.id.tv_assess_title)
    TextView tvAssessTitle;
    @BindView(R.id.iv_assess_header)
    CircleImageView ivAssessHeader;
    @BindView(R.id.tv_assess_teacher_name)
    TextView tvAssessTeacherName;
    @BindView(R.id.tv_assess_time)
    TextView tvAssessTime;
    @BindView(R.id.rb_assess_total)
    CustomRatingBar rbAssessTotal;
    @BindView(R.id.rb_assess_ability)
    CustomRatingBar rbAssessAbility;
    @BindView(R.id.rb_assess_content)
    CustomRatingBar rbAssessContent;
    @BindView(R.id.rb_assess_net)
    CustomRatingBar rbAssessNet;
    @BindView(R.id.et_assess_content)
    EditText etAssessContent;
    @BindView(R.id.tv_assess_content)
    TextView tvAssessContent;
    @BindView(R.id.btn_assess_commit)
    TextView btnAssessCommit;
    @BindView(R.id.tv_assess_total_tip)
    TextView tvAssessTotalTip;
    @BindView(R.id.tv_assess_ability_tip)
    TextView tvAssessAbilityTip;
    @BindView(R.id.tv_assess_content_tip)
    TextView tvAssessContentTip;
    @BindView(R.id.tv_assess_net_tip)
    TextView tvAssessNetTip;

    /**
     * Record passed in under the "class_record" extra. It stays null when the intent lacks it;
     * then no request is sent and a commit tap does nothing.
     */
    private ClassRecordBean recordBean;
    /**
     * Set only through setWriteable; initTitle reads it to choose between the two titles.
     */
    boolean isWriteable;//是否为可写状态

    /**
     * Extra key under which onAssessCommit puts the rated record id in the result intent.
     */
    public static final String BUNDLE_KEY_ID = "record_id";

    /**
     * Wires the commit button and gives each of the four rating bars a listener that refreshes
     * only its own tip text whenever its rating changes.
     */
    @Override
    protected void initView() {
        btnAssessCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                assessCommit();
            }
        });
        rbAssessTotal.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float rating) {
                setAssessTip(tvAssessTotalTip, rating);
            }
        });
        rbAssessAbility.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float rating) {
                setAssessTip(tvAssessAbilityTip, rating);
            }
        });
        rbAssessContent.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float rating) {
                setAssessTip(tvAssessContentTip, rating);
            }
        });
        rbAssessNet.setOnRatingChangeListener(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float rating) {
                setAssessTip(tvAssessNetTip, rating);
            }
        });
    }

    /**
     * Maps a star rating to a tip text. Exact 5, 4 and 3 each have their own text, and anything at
     * or below 2 shares one. A fractional rating such as 3.5 or 4.5 matches no branch, so the tip
     * keeps whatever text it had before.
     */
    private void setAssessTip(TextView textView, float rating) {
        if (rating == 5) {
            textView.setText("非常满意，再接再厉~");
        } else if (rating == 4) {
            textView.setText("满意，期待更好");
        } else if (rating == 3) {
            textView.setText("一般，还需改善");
        } else if (rating <= 2) {
            textView.setText("不满意，有待提高");
        }
    }

    /**
     * The int casts truncate ratings to whole stars, so 4.5 is sent as 4. The comment is trimmed,
     * so whitespace-only input is sent as an empty string.
     */
    private void assessCommit() {
        int total = (int) rbAssessTotal.getRating();
        int ability = (int) rbAssessAbility.getRating();
        int content = (int) rbAssessContent.getRating();
        int net = (int) rbAssessNet.getRating();
        String comment = etAssessContent.getText().toString().trim();
        // Without a record there is no id to send, so the tap is ignored and no loading dialog
        // opens. The dialog opened here is closed in onAssessCommit.
        if (recordBean != null) {
            showLoadingDialog();
            presenter.assessCommit(this, recordBean.getRecordId(), total, ability, content, net, comment);
        }
    }

    @Override
    protected void initTitle(TitleLayoutView titleBar) {
        titleBar.setHomeBack(this);
        // Reads isWriteable as it stands when this runs: one title for the editable form, another
        // for viewing a saved assessment.
        if (isWriteable) {
            titleBar.setTitle("评价老师", 0, 0);
        } else {
            titleBar.setTitle("我的评价", 0, 0);
        }
    }

    /**
     * Result of presenter.assessCommit. It is reached only after a commit that found a non-null
     * recordBean, so recordBean is used here without a check.
     */
    @Override
    public void onAssessCommit(boolean isSuccess, String msg) {
        dismissLoadingDialog();
        if (isSuccess) {
            ToastUtils.init().showToastCenter(this, "评价成功");
            // The launching intent is reused as the result with the record id added. The caller
            // gets RESULT_OK and can tell which record was just rated.
            Intent intent = getIntent();
            intent.putExtra(BUNDLE_KEY_ID, recordBean.getRecordId());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // On failure the screen stays open with the entered ratings and text, so the user can
            // try again; msg comes from the presenter.
            ToastUtils.init().showToastCenter(this, msg);
        }
    }

    /**
     * Fills the header from the record: chapter name, teacher name, start time formatted as
     * "yyyy-MM-dd HH:mm", and the teacher avatar loaded through Glide.
     */
    @Override
    protected void initDate(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            recordBean = (ClassRecordBean) intent.getSerializableExtra("class_record");
            if (recordBean != null) {
                tvAssessTitle.setText(recordBean.getChapterName());
                tvAssessTeacherName.setText(recordBean.getTeacherName());
                tvAssessTime.setText(DateFormatUtil.formatSecDate(recordBean.getStartTime(), "yyyy-MM-dd HH:mm"));
                GlideUtils.getInstance().loadHeaderImage(this, ivAssessHeader, recordBean.getTeacherHeader());

                // Comment states 1 and 2 leave the form open for input. Every other value,
                // including ones not listed here, switches to read-only and loads the saved
                // assessment with type argument 2; the answer arrives in onGetAssess.
                if (recordBean.getCommentState() == 1 || recordBean.getCommentState() == 2) {
                    setWriteable(true);
                } else {
                    setWriteable(false);
                    showLoadingDialog();
                    presenter.getAssess(this, recordBean.getRecordId(), 2);
                }
            }
        }
    }

    /**
     * Flips the whole form between input and display. The four bars get setmIsIndicator(false) or
     * setmIsIndicator(true), and the edit box and commit button swap visibility with the read-only
     * comment text, so only one of them is ever shown.
     */
    private void setWriteable(boolean isWriteable) {
        this.isWriteable = isWriteable;
        if (isWriteable) {
            rbAssessTotal.setmIsIndicator(false);
            rbAssessNet.setmIsIndicator(false);
            rbAssessAbility.setmIsIndicator(false);
            rbAssessContent.setmIsIndicator(false);
            tvAssessContent.setVisibility(View.GONE);
            etAssessContent.setVisibility(View.VISIBLE);
            btnAssessCommit.setVisibility(View.VISIBLE);
        } else {
            rbAssessTotal.setmIsIndicator(true);
            rbAssessNet.setmIsIndicator(true);
            rbAssessAbility.setmIsIndicator(true);
            rbAssessContent.setmIsIndicator(true);
            tvAssessContent.setVisibility(View.VISIBLE);
            etAssessContent.setVisibility(View.GONE);
            btnAssessCommit.setVisibility(View.GONE);
        }
    }

    /**
     * Part of AssessView but not used by this screen, so it does nothing.
     */
    @Override
    public void onGetClassReport(boolean isSuccess, String msg, ClassReportBean bean) {

    }

    /**
     * Handles the saved assessment requested in read-only mode. The total bar takes totalEval, the
     * net bar netStatus, the content bar teachContent and the ability bar workQuality, and askfor
     * fills the read-only comment text.
     */
    @Override
    public void onGetAssess(boolean isSuccess, String msg, AssessBean bean) {
        dismissLoadingDialog();
        if (isSuccess) {
            AssessStudent student = (AssessStudent) bean;
            if (student != null) {
                rbAssessTotal.setRating(getRating(student.getTotalEval()));
                rbAssessNet.setRating(getRating(student.getNetStatus()));
                rbAssessContent.setRating(getRating(student.getTeachContent()));
                rbAssessAbility.setRating(getRating(student.getWorkQuality()));
                tvAssessContent.setText(student.getAskfor());
            }
        } else {
            ToastUtils.init().showToastCenter(this, msg);
        }
    }

    /**
     * Ratings arrive as strings. Null or empty gives 0 stars; otherwise the text is parsed, so "4"
     * gives 4.0 and "3.5" gives 3.5. Text that is not a number makes parseFloat throw
     * NumberFormatException.
     */
    private float getRating(String arg) {
        if (!TextUtils.isEmpty(arg)) {
            return Float.parseFloat(arg);
        }
        return 0;
    }

    /**
     * Each activity instance builds its own presenter, with itself passed in as the view.
     */
    @Override
    public AssessContact.AssessPresenter initPresenter() {
        return new AssessPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_assess_commit;
    }
}
