/*
 * Shows a per-skill breakdown passed in through the intent as a list of Analysis entries. initView
 * binds five pairs of star bar and text view. initDate walks the list and matches each entry's
 * English name against five fixed names to pick the pair that receives its star score and its
 * text.
 */
package com.talmedor.superkid.activity.common;

import android.os.Bundle;
import android.widget.TextView;

import com.talmedor.superkid.R;
import com.talmedor.superkid.activity.CommonViewImpl;
import com.talmedor.superkid.bean.classreport.Analysis;
import com.talmedor.superkid.view.CustomRatingBar;
import com.talmedor.superkid.view.TitleLayoutView;

import java.util.ArrayList;

/**
 * 维度分析详情
 */

public class AssessDetailActivity extends CommonViewImpl {


    /**
     * Compared with equals, so matching is exact and case-sensitive; an entry whose name fits none
     * of these is skipped.
     */
    private static final String PRONUNCIATION = "Pronunciation";
    private static final String LISTENING = "Listening";
    private static final String READING = "Reading";
    private static final String VOCABULARY = "Vocabulary";
    private static final String GRAMMAR = "Grammar";

    /**
     * The participation pair is the one filled by the Pronunciation entry.
     */
    private CustomRatingBar rbReportParticipation;
    private TextView tvReportParticipation;
    private CustomRatingBar rbReportListening;
    private TextView tvReportListening;
    private CustomRatingBar rbReportRead;
    private TextView tvReportRead;
    private CustomRatingBar rbReportVocabulary;
    private TextView tvReportVocabulary;
    private CustomRatingBar rbReportGrammar;
    private TextView tvReportGrammar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_assess_detail;
    }

    @Override
    protected void initView() {
        rbReportParticipation = (CustomRatingBar) findViewById(R.id.rb_report_participation);
        tvReportParticipation = (TextView) findViewById(R.id.tv_report_participation);
        rbReportListening = (CustomRatingBar) findViewById(R.id.rb_report_listening);
        tvReportListening = (TextView) findViewById(R.id.tv_report_listening);
        rbReportRead = (CustomRatingBar) findViewById(R.id.rb_report_read);
        tvReportRead = (TextView) findViewById(R.id.tv_report_read);
        rbReportVocabulary = (CustomRatingBar) findViewById(R.id.rb_report_vocabulary);
        tvReportVocabulary = (TextView) findViewById(R.id.tv_report_vocabulary);
        rbReportGrammar = (CustomRatingBar) findViewById(R.id.rb_report_grammar);
        tvReportGrammar = (TextView) findViewById(R.id.tv_report_grammar);
    }

    @Override
    protected void initTitle(TitleLayoutView titleLayoutView) {
        titleLayoutView.setHomeBack(this);
        titleLayoutView.setTitle("维度分析详情", 0, 0);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // A missing or empty list leaves every pair as the layout defines it.
        ArrayList<Analysis> data = getIntent().getParcelableArrayListExtra("data_extra");

        if (data != null && data.size() > 0) {
            // Each entry overwrites its pair, so with duplicate names the last one in the list
            // wins; getEnglishName must not be null.
            for (Analysis analysis : data) {
                if (analysis.getEnglishName().equals(PRONUNCIATION)) {
                    // The star text is parsed as a float, so "4" gives 4.0f, and non-numeric text
                    // throws NumberFormatException.
                    rbReportParticipation.setRating(Float.parseFloat(analysis.getStar()));
                    tvReportParticipation.setText(analysis.getContent());
                } else if (analysis.getEnglishName().equals(LISTENING)) {
                    rbReportListening.setRating(Float.parseFloat(analysis.getStar()));
                    tvReportListening.setText(analysis.getContent());
                } else if (analysis.getEnglishName().equals(READING)) {
                    rbReportRead.setRating(Float.parseFloat(analysis.getStar()));
                    tvReportRead.setText(analysis.getContent());
                } else if (analysis.getEnglishName().equals(VOCABULARY)) {
                    rbReportVocabulary.setRating(Float.parseFloat(analysis.getStar()));
                    tvReportVocabulary.setText(analysis.getContent());
                } else if (analysis.getEnglishName().equals(GRAMMAR)) {
                    rbReportGrammar.setRating(Float.parseFloat(analysis.getStar()));
                    tvReportGrammar.setText(analysis.getContent());
                }
            }

        }
    }
}
