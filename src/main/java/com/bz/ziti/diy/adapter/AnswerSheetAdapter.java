/*
 * Renders an answer sheet of numbered cells, each showing a 1-based question number with a
 * background that marks whether that question has been practised. setQuestionCount fills the list
 * with the numbers 1 to n. The exam list given to the constructor or to setExams decides each
 * cell's background, and setExams redraws every cell.
 */
package com.bz.ziti.diy.adapter;

import android.util.Log;
import android.widget.TextView;

import com.bz.ziti.diy.entity.ExamModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.okaiu.tzbij.aio.R;

import java.util.ArrayList;
import java.util.List;

public class AnswerSheetAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    private List<ExamModel> exams;

    public AnswerSheetAdapter(List<ExamModel> exams) {
        super(R.layout.item_answer_sheet);
        this.exams=exams;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setText(R.id.tv_item, item + "");
        TextView textView = helper.getView(R.id.tv_item);

        // Question numbers are 1-based, so the exam at index i maps to number i + 1. For example,
        // if only exams 0 and 2 have nonzero practice times, the list is [1, 3] and cells 1 and 3
        // get icon_yes.
        List<Integer> practisedNumbers = new ArrayList<>();
        for (int i = 0; i < exams.size(); i++) {
            if(exams.get(i).getPracticeTimes()!=0){ //练习过的题号
                practisedNumbers.add(i + 1);

            }
        }

        Log.d("TAG", "INS:" + practisedNumbers);
        if (practisedNumbers.contains(item)) {
            textView.setBackgroundResource(R.mipmap.icon_yes);
        } else {
            textView.setBackgroundResource(R.mipmap.icon_no);

        }

    }


    public void setQuestionCount(int questionCount) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 1; i <= questionCount; i++) {
            ids.add(i);
        }

        setList(ids);
    }


    public void setExams(List<ExamModel> exams) {
        this.exams=exams;

        notifyDataSetChanged();
    }

}
