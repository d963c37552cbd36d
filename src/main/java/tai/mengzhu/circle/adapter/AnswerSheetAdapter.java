/*
 * Shows one numbered cell per question, from 1 to count, and marks a cell as practised when the
 * ExamModel at the matching index has a non-zero practice count. The exams list is kept apart from
 * the adapter's own Integer data; setExams swaps it and rebinds every cell.
 */
package tai.mengzhu.circle.adapter;

import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.okaiu.tzbij.aio.R;

import java.util.ArrayList;
import java.util.List;

import com.bz.ziti.diy.entity.ExamModel;

public class AnswerSheetAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private List<ExamModel> exams;

    public AnswerSheetAdapter(List<ExamModel> exams) {
        super(R.layout.item_answer_sheet);
        this.exams = exams;

    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setText(R.id.tv_item, item + "");
        TextView textView = holder.getView(R.id.tv_item);
        List<Integer> practisedNumbers = new ArrayList<>();
        // Example: practice times [0, 2, 1] give practisedNumbers = [2, 3].
        for (int i = 0; i < exams.size(); i++) {
            if (exams.get(i).getPracticeTimes() != 0) {
                practisedNumbers.add(i + 1);
            }
        }
        Log.d("TAG", "INS:" + practisedNumbers);

        // contains compares Integer values, so cell 2 is marked when exams index 1 has been
        // practised.
        textView.setBackgroundResource(practisedNumbers.contains(item) ? R.mipmap.icon_yes : R.mipmap.icon_no);


    }

    public void setQuestionCount(int count) {
        // Example: count 3 gives data [1, 2, 3]; a count of 0 or less gives an empty list.
        List<Integer> data = new ArrayList<>();
        for (int i = 1; i <= count; i++)
            data.add(i);
        setList(data);

    }

    public void setExams(List<ExamModel> exams) {
        this.exams = exams;
        notifyDataSetChanged();
    }
}
