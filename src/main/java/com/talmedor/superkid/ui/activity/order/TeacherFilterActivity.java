/*
 * Lets the user pick a teacher gender and any number of style labels, then returns those choices
 * to the screen that opened it. On start it reads the previous choices from the launching intent
 * and asks the presenter for the option lists. When the lists arrive, it fills the two tag
 * adapters and preselects the entries whose ids match. The filter button turns the selected
 * positions back into item ids: one int for gender and a comma-joined string for styles. It then
 * finishes with RESULT_OK, while reset only clears the on-screen selection.
 */
package com.talmedor.superkid.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.bean.TeacherBean;
import com.talmedor.superkid.bean.TeacherDetailBean;
import com.talmedor.superkid.bean.TeacherOptionsBean;
import com.talmedor.superkid.mvp.TeacherContact;
import com.talmedor.superkid.mvp.presenter.TeacherPresenterImpl;
import com.talmedor.superkid.ui.UIBarBaseActivity;
import com.talmedor.superkid.ui.adapter.CustomTagAdapter;
import com.talmedor.superkid.view.TitleLayoutView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TeacherFilterActivity extends UIBarBaseActivity<TeacherContact.TeacherPresenter> implements TeacherContact.TeacherView {

    /**
     * Keys used both for the previous choices coming in and for the result going back; the caller
     * writes and reads the same keys, so both sides must change together.
     */
    public static final String BUNDLE_SEX = "bundle_sex";
    public static final String BUNDLE_STYLE = "bundle_style";

    @BindView(R.id.flow_sex)
    TagFlowLayout flowSex;
    @BindView(R.id.label_tag_sex)
    LinearLayout labelTagSex;
    @BindView(R.id.flow_style)
    TagFlowLayout flowStyle;
    @BindView(R.id.label_tag_style)
    LinearLayout labelTagStyle;
    @BindView(R.id.btn_tag_filter)
    TextView btnFilter;
    @BindView(R.id.btn_tag_reset)
    TextView btnReset;
    @BindView(R.id.tv_tag_sex)
    TextView tvTagSex;
    @BindView(R.id.tv_tag_style)
    TextView tvTagStyle;

    private CustomTagAdapter sexAdapter;//选择的性别
    private CustomTagAdapter styleAdapter;//选择的老师风格

    /**
     * Backing lists given to the adapters once in initView; they are refilled in place so the
     * adapters keep seeing the same instances.
     */
    private List<TeacherOptionsBean.OptionLabel.Option> sexOptions;
    private List<TeacherOptionsBean.OptionLabel.Option> styleOptions;

    /**
     * Previously chosen gender id and style ids from the launching intent, matched against the
     * options once they load.
     */
    private int sex;
    private String[] options;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_filter;
    }

    @Override
    protected void initTitle(TitleLayoutView title) {
        title.setTitle("筛选教师", 0, 0);
        title.setHomeBack(this);
    }

    @Override
    protected void initView() {
        sexOptions = new ArrayList<>();
        sexAdapter = new CustomTagAdapter(this, sexOptions);
        flowSex.setAdapter(sexAdapter);
        styleOptions = new ArrayList<>();
        styleAdapter = new CustomTagAdapter(this, styleOptions);
        flowStyle.setAdapter(styleAdapter);

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses the launching intent as the result, so these two extras overwrite the
                // previous choices under the same keys.
                Intent intent = getIntent();
                intent.putExtra(BUNDLE_SEX, parseSexData());
                intent.putExtra(BUNDLE_STYLE, parseStyleData());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset changes only the selection shown here; the caller learns nothing until the
                // filter button is pressed.
                sexAdapter.setSelectedList();
                styleAdapter.setSelectedList();
                sexAdapter.setSelect(null);
                styleAdapter.setSelect(null);
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        Intent it = getIntent();
        if (it != null) {
            // A missing gender extra becomes 0, and an empty or absent style string becomes the
            // single id "0". In that case only an option whose item id is 0 could be preselected.
            sex = it.getIntExtra(BUNDLE_SEX, 0);
            String optionStr = it.getStringExtra(BUNDLE_STYLE);

            if (!TextUtils.isEmpty(optionStr)) {
                options = optionStr.split(",");
            } else {
                options = new String[]{"0"};
            }
        }
        // Requested after sex and options are set, because the callback matches the loaded options
        // against them.
        presenter.getTeacherOptions(this);
    }

    @Override
    public TeacherContact.TeacherPresenter initPresenter() {
        return new TeacherPresenterImpl(this);
    }

    @Override
    public void onGetTeacherOptions(boolean isSuccess, String resultMsg, TeacherOptionsBean optionsBean) {
        // On failure the lists and selections stay as they were.
        if (isSuccess) {
            sexOptions.clear();
            styleOptions.clear();
            sexOptions.addAll(optionsBean.getGender().getOptions());
            styleOptions.addAll(optionsBean.getLabelIds().getOptions());
            tvTagSex.setText(optionsBean.getGender().getName());
            tvTagStyle.setText(optionsBean.getLabelIds().getName());

            // Selections are set before the adapters are notified, so the refresh uses them.
            setSelectSex(optionsBean.getGender().getOptions());
            setSelectOptions(optionsBean.getLabelIds().getOptions());

            sexAdapter.notifyDataChanged();
            styleAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onGetTeacherList(boolean isSuccess, String resultMsg, List<TeacherBean> teacherBeen) {

    }

    @Override
    public void onGetTeacherDetail(boolean isSuccess, String resultMsg, TeacherDetailBean teacherDetailBean) {

    }

    @Override
    public void onAddAttention(boolean isSuccess, String resultMsg, int teacherId) {

    }

    //删除关注
    @Override
    public void onDellAttention(boolean isSuccess, String resultMsg, int teacherId) {

    }

    /**
     * Maps the stored style ids to list positions by comparing each option's item id, as text,
     * with every id. Example: ids {"3","7"} against item ids [1,3,5,7] give positions {1,3}, and a
     * duplicate id adds its position once. The parameter shadows the field, hence this.options.
     */
    private void setSelectOptions(List<TeacherOptionsBean.OptionLabel.Option> options) {
        Set<Integer> selectSet = new HashSet<>();
        for (int i = 0; i < options.size(); i++) {
            TeacherOptionsBean.OptionLabel.Option option = options.get(i);
            for (String id : this.options) {
                if ((option.getItemId() + "").equals(id)) {
                    selectSet.add(i);
                }
            }
        }
        styleAdapter.setSelectedList(selectSet);
        styleAdapter.setSelect(selectSet);
    }

    /**
     * Collects every position whose item id equals sex; with sex 2 and item ids [1,2] the set is
     * {1}, and with no match it stays empty.
     */
    private void setSelectSex(List<TeacherOptionsBean.OptionLabel.Option> options) {
        Set<Integer> selectSet = new HashSet<>();
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getItemId() == sex) {
                selectSet.add(i);
            }
        }
        sexAdapter.setSelectedList(selectSet);
        sexAdapter.setSelect(selectSet);
    }

    /**
     * Returns the item id at the first position the selection set yields, or 0 when nothing is
     * selected, the same value initDate uses as its default.
     */
    private int parseSexData() {
        if (sexAdapter.getSelect().iterator().hasNext()) {
            int option = (Integer) sexAdapter.getSelect().iterator().next();
            return sexAdapter.getItem(option).getItemId();
        }
        return 0;
    }

    /**
     * Joins the item ids of all selected positions with commas, in the set's iteration order.
     * Example: positions {0,2} with item ids 4 and 9 give "4,9". An empty selection gives "",
     * which initDate turns back into {"0"} on the next launch.
     */
    private String parseStyleData() {
        Set<Integer> options = styleAdapter.getSelect();
        Iterator it = options.iterator();
        StringBuilder builder = new StringBuilder();
        while (it.hasNext()) {
            if (builder.length() == 0) {
                int option = (int) it.next();
                builder.append(styleAdapter.getItem(option).getItemId());
            } else {
                builder.append(",");
                builder.append(styleAdapter.getItem((Integer) it.next()).getItemId());
            }
        }
        return builder.toString();
    }
}
