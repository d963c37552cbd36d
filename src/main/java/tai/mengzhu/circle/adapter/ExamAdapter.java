/*
 * Renders each ExamModel as a multiple-choice question with four HTML options and an answer panel,
 * and grades a tap on an option. convert fills the texts and resets the option backgrounds, then
 * bindAnswerState either shows the stored result or sets up the four click handlers. A handler
 * stores the chosen letter and its correctness on the item, bumps the adapter-wide correct or
 * wrong counter, reports both counts and the item's position to the AnswerListener, and then calls
 * showResult. The item itself holds the done state, so a row that scrolls away and back is redrawn
 * from it.
 */
package tai.mengzhu.circle.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.okaiu.tzbij.aio.R;

import com.bz.ziti.diy.entity.ExamModel;
import com.bz.ziti.diy.util.ExamRecorder;
import com.bz.ziti.diy.util.HtmlImageGetter;

@SuppressLint("SetTextI18n")
public class ExamAdapter extends BaseQuickAdapter<ExamModel, BaseViewHolder> {
    private boolean recordMode = false;


    /**
     * Optional; the counters are still updated when no listener is set.
     */
    private AnswerListener answerListener;
    /**
     * Adapter-wide tallies over all answers given through this adapter; nothing in this class
     * resets them.
     */
    private int correctCount = 0;
    private int wrongCount = 0;

    public void setAnswerListener(AnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    /**
     * Receives the running tallies after each answer, plus the answered item's position in the
     * adapter's data.
     */
    public interface AnswerListener {
        void onAnswer(int correctCount, int wrongCount, int progress);
    }


    public ExamAdapter() {
        super(R.layout.item_exam);
    }

    /**
     * Undoes a previous binding's result view, because a recycled row may still hold disabled
     * options and an open answer panel.
     */
    private void resetOptions(TextView tvA, TextView tvB, TextView tvC, TextView tvD, LinearLayout llAnswer) {
        tvA.setEnabled(true);
        tvB.setEnabled(true);
        tvC.setEnabled(true);
        tvD.setEnabled(true);
        llAnswer.setVisibility(View.GONE);
    }

    /**
     * Disabled options ignore taps, which also keeps click listeners left from an earlier binding
     * of this row from firing.
     */
    private void showResult(TextView tvA, TextView tvB, TextView tvC, TextView tvD, LinearLayout llAnswer, ExamModel item) {
        tvA.setEnabled(false);
        tvB.setEnabled(false);
        tvC.setEnabled(false);
        tvD.setEnabled(false);
        llAnswer.setVisibility(View.VISIBLE);
        TextView pickedOption = tvA;
        // The stored answer maps to an option: "A" or "0" to A, "B" or "1" to B, "C" to C, and
        // anything else, null included, to D. Example: myAnswer "b" highlights tvB.
        if ("A".equalsIgnoreCase(item.getMyAnswer()) || "0".equalsIgnoreCase(item.getMyAnswer())) {
            pickedOption = tvA;
        } else if ("B".equalsIgnoreCase(item.getMyAnswer()) || "1".equalsIgnoreCase(item.getMyAnswer())) {
            pickedOption = tvB;
        } else if ("C".equalsIgnoreCase(item.getMyAnswer())) {
            pickedOption = tvC;
        } else {
            pickedOption = tvD;
        }
        Log.d("89757", "isCorrect: " + item.isCorrect());
        if (item.isCorrect()) {
            setOptionBackground(pickedOption, R.mipmap.bg_yes);
        } else {
            // recordWrong is called on each showResult of a wrong item, and that includes every
            // later bind of the row, not only the tap.
            ExamRecorder.recordWrong(item);
            setOptionBackground(pickedOption, R.mipmap.bg_no);
            // The correct option is found with the same mapping applied to getAnswer, and it gets
            // bg_yes while the picked one shows bg_no.
            TextView rightOption = tvA;
            if ("A".equalsIgnoreCase(item.getAnswer()) || "0".equalsIgnoreCase(item.getAnswer())) {
                rightOption = tvA;
            } else if ("B".equalsIgnoreCase(item.getAnswer()) || "1".equalsIgnoreCase(item.getAnswer())) {
                rightOption = tvB;
            } else if ("C".equalsIgnoreCase(item.getAnswer())) {
                rightOption = tvC;
            } else {
                rightOption = tvD;
            }
            setOptionBackground(rightOption, R.mipmap.bg_yes);
        }
    }

    private void bindAnswerState(TextView tvA, TextView tvB, TextView tvC, TextView tvD, LinearLayout llAnswer, ExamModel item) {
        // A done item only gets its result view; its options receive no new listeners.
        if (item.isDone()) {
            showResult(tvA, tvB, tvC, tvD, llAnswer, item);
        } else {
            resetOptions(tvA, tvB, tvC, tvD, llAnswer);
            // Each listener captures this item and these views, so a tap grades the item that is
            // bound at that moment.
            tvA.setOnClickListener(view -> onOptionAClick(item, tvA, tvB, tvC, tvD, llAnswer, view));
            tvB.setOnClickListener(view -> onOptionBClick(item, tvA, tvB, tvC, tvD, llAnswer, view));
            tvC.setOnClickListener(view -> onOptionCClick(item, tvA, tvB, tvC, tvD, llAnswer, view));
            tvD.setOnClickListener(view -> onOptionDClick(item, tvA, tvB, tvC, tvD, llAnswer, view));
        }
    }

    private void onOptionAClick(ExamModel item, TextView tvA, TextView tvB, TextView tvC, TextView tvD, LinearLayout llAnswer, View view) {

        // recordPractice runs before the item is marked done.
        if (recordMode) {
            ExamRecorder.recordPractice(item);
        }
        item.setDone(true);
        item.setMyAnswer("A");
        // Correctness is a case-insensitive compare of the letter with getAnswer(); "0", the
        // numeric form that showResult also reads as A, counts too.
        item.setCorrect("A".equalsIgnoreCase(item.getAnswer()) || "0".equalsIgnoreCase(item.getAnswer()));
        if (item.isCorrect()) {
            correctCount++;
        } else {
            wrongCount++;
        }
        // Example: with 3 correct and 1 wrong, a wrong tap sends (3, 2, position) to the listener.
        if (answerListener != null) {
            answerListener.onAnswer(correctCount, wrongCount, getItemPosition(item));
        }
        showResult(tvA, tvB, tvC, tvD, llAnswer, item);
    }

    /**
     * Same steps as onOptionAClick, with letter B (or its numeric form "1").
     */
    private void onOptionBClick(ExamModel item, TextView tvA, TextView tvB, TextView tvC, TextView tvD, LinearLayout llAnswer, View view) {

        if (recordMode) {
            ExamRecorder.recordPractice(item);
        }
        item.setDone(true);
        item.setMyAnswer("B");
        item.setCorrect("B".equalsIgnoreCase(item.getAnswer()) || "1".equalsIgnoreCase(item.getAnswer()));
        if (item.isCorrect()) {
            correctCount++;
        } else {
            wrongCount++;
        }
        if (answerListener != null) {
            answerListener.onAnswer(correctCount, wrongCount, getItemPosition(item));
        }
        showResult(tvA, tvB, tvC, tvD, llAnswer, item);
    }

    /**
     * Like onOptionAClick, but only the letter C, in either case, counts as correct; there is no
     * numeric form.
     */
    private void onOptionCClick(ExamModel item, TextView tvA, TextView tvB, TextView tvC, TextView tvD, LinearLayout llAnswer, View view) {

        if (recordMode) {
            ExamRecorder.recordPractice(item);
        }
        item.setDone(true);
        item.setMyAnswer("C");
        item.setCorrect("C".equalsIgnoreCase(item.getAnswer()));
        if (item.isCorrect()) {
            correctCount++;
        } else {
            wrongCount++;
        }
        if (answerListener != null) {
            answerListener.onAnswer(correctCount, wrongCount, getItemPosition(item));
        }
        showResult(tvA, tvB, tvC, tvD, llAnswer, item);
    }

    /**
     * Like onOptionCClick, with the letter D.
     */
    private void onOptionDClick(ExamModel item, TextView tvA, TextView tvB, TextView tvC, TextView tvD, LinearLayout llAnswer, View view) {

        if (recordMode) {
            ExamRecorder.recordPractice(item);
        }
        item.setDone(true);
        item.setMyAnswer("D");
        item.setCorrect("D".equalsIgnoreCase(item.getAnswer()));
        if (item.isCorrect()) {
            correctCount++;
        } else {
            wrongCount++;
        }
        if (answerListener != null) {
            answerListener.onAnswer(correctCount, wrongCount, getItemPosition(item));
        }
        showResult(tvA, tvB, tvC, tvD, llAnswer, item);
    }

    private void setOptionBackground(TextView textView, int resId) {
        textView.setBackgroundResource(resId);

    }

    @Override
    protected void convert(BaseViewHolder holder, ExamModel item) {
        TextView tvQuestion = holder.getView(R.id.tv_question);
        TextView tvA = holder.getView(R.id.tv_choice_a);
        TextView tvB = holder.getView(R.id.tv_choice_b);
        TextView tvC = holder.getView(R.id.tv_choice_c);
        TextView tvD = holder.getView(R.id.tv_choice_d);
        LinearLayout llAnswer = holder.getView(R.id.ll_answer);
        TextView tvAnswer = holder.getView(R.id.tv_answer);
        TextView tvTitleAnalysis = holder.getView(R.id.tv_title_analysis);
        TextView tvAnalysis = holder.getView(R.id.tv_analysis);
        // HtmlImageGetter, given the target view, supplies the drawables for img tags in the
        // title; no tag handler is passed.
        tvQuestion.setText(Html.fromHtml(item.getTitle(), new HtmlImageGetter(getContext(), tvQuestion), null));

        // Backgrounds go back to bg_nor first because a recycled holder may still show another
        // question's bg_yes or bg_no.
        setOptionBackground(tvA, R.mipmap.bg_nor);
        setOptionBackground(tvB, R.mipmap.bg_nor);
        setOptionBackground(tvC, R.mipmap.bg_nor);
        setOptionBackground(tvD, R.mipmap.bg_nor);

        tvA.setText(Html.fromHtml(item.getSelectiona(), new HtmlImageGetter(getContext(), tvA), null));
        tvB.setText(Html.fromHtml(item.getSelectionb(), new HtmlImageGetter(getContext(), tvB), null));
        tvC.setText(Html.fromHtml(item.getSelectionc(), new HtmlImageGetter(getContext(), tvC), null));
        tvD.setText(Html.fromHtml(item.getSelectiond(), new HtmlImageGetter(getContext(), tvD), null));
        tvAnswer.setText("答案：" + item.getAnswer());
        // TextUtils.isEmpty also treats null as empty, and in that case both the heading and the
        // text are hidden.
        if (TextUtils.isEmpty(item.getAnalysis())) {
            tvTitleAnalysis.setVisibility(View.GONE);
            tvAnalysis.setVisibility(View.GONE);
        } else {
            tvTitleAnalysis.setVisibility(View.VISIBLE);
            tvAnalysis.setVisibility(View.VISIBLE);
            tvAnalysis.setText(Html.fromHtml(item.getAnalysis(), new HtmlImageGetter(getContext(), tvAnalysis), null));
        }
        // Must come after the backgrounds are reset, since showResult paints over them.
        bindAnswerState(tvA, tvB, tvC, tvD, llAnswer, item);

    }

    /**
     * Off by default. When on, each answer is first passed to ExamRecorder.recordPractice.
     */
    public void setRecordMode(boolean recordMode) {
        this.recordMode = recordMode;
    }
}
