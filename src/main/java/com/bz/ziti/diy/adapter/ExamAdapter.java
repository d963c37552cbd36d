/*
 * Binds multiple-choice exam items, each with a question, four options A to D, an answer line and
 * an optional analysis, all rendered from HTML with inline images. convert fills the text and
 * resets the option backgrounds. bindOptions then either replays the stored result of a done item
 * or sets click handlers on all four options. A click stores the choice on the item, updates the
 * adapter-wide correct and wrong counts, reports them to the listener, and calls showAnswerResult,
 * which locks the options, reveals the analysis and colours the chosen and correct options. When
 * immediateCheck is set, each click also goes to ExamRecorder.recordPractice.
 */
package com.bz.ziti.diy.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bz.ziti.diy.entity.ExamModel;
import com.bz.ziti.diy.util.ExamRecorder;
import com.bz.ziti.diy.util.HtmlImageGetter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.okaiu.tzbij.aio.R;

@SuppressLint("SetTextI18n")
public class ExamAdapter extends BaseQuickAdapter<ExamModel, BaseViewHolder> {

    /**
     * Read when an option is clicked, not when a row is bound, so a change also applies to rows
     * already on screen.
     */
    private boolean immediateCheck = false;
    private OnAnswerListener answerListener;
    /**
     * These counts are shared by every item in the adapter and only ever grow. Nothing here resets
     * them, so they run across all answers given since construction.
     */
    private int correctCount = 0;
    private int wrongCount = 0;

    public ExamAdapter() {
        super(R.layout.item_exam);
    }

    private void setButtonBackground(TextView btn, int resId) {
        btn.setBackgroundResource(resId);
    }

    /**
     * Re-enables all four options, because a recycled view may still be disabled from an earlier
     * done item, and hides the answer panel.
     */
    private void resetOptions(TextView choiceA, TextView choiceB, TextView choiceC, TextView choiceD, LinearLayout layoutAnswer) {
        choiceA.setEnabled(true);
        choiceB.setEnabled(true);
        choiceC.setEnabled(true);
        choiceD.setEnabled(true);

        layoutAnswer.setVisibility(View.GONE);
    }

    private void showAnswerResult(
            TextView choiceA,
            TextView choiceB,
            TextView choiceC,
            TextView choiceD,
            LinearLayout layoutAnswer,
            ExamModel item
    ) {
        choiceA.setEnabled(false);
        choiceB.setEnabled(false);
        choiceC.setEnabled(false);
        choiceD.setEnabled(false);
        //显示答案解析
        layoutAnswer.setVisibility(View.VISIBLE);
        //选择的答案背景
        TextView btn = null;
        // Maps the stored answer to an option view: "A" or "0" is A, "B" or "1" is B, "C" is C,
        // and any other value, null included, falls to D.
        if ("A".equalsIgnoreCase(item.getMyAnswer()) || "0".equalsIgnoreCase(item.getMyAnswer())) {
            btn = choiceA;
        } else if ("B".equalsIgnoreCase(item.getMyAnswer()) || "1".equalsIgnoreCase(item.getMyAnswer())) {
            btn = choiceB;
        } else if ("C".equalsIgnoreCase(item.getMyAnswer())) {
            btn = choiceC;
        } else {
            btn = choiceD;
        }
        Log.d("89757", "isCorrect: " + item.isCorrect());
        // A correct answer marks only the chosen option with bg_yes. A wrong one marks the chosen
        // option bg_no and then gives the correct option bg_yes, so two options change. Wrong
        // items reach ExamRecorder.recordWrong every time this method shows them, which covers
        // both the click and each later rebind of a done item through bindOptions.
        if (item.isCorrect()) {
            setButtonBackground(btn, R.mipmap.bg_yes);
        } else {
            //答错的题存入记录
            ExamRecorder.recordWrong(item);

            setButtonBackground(btn, R.mipmap.bg_no);

            //标出正确答案
            if ("A".equalsIgnoreCase(item.getAnswer()) || "0".equalsIgnoreCase(item.getAnswer())) {
                btn = choiceA;
            } else if ("B".equalsIgnoreCase(item.getAnswer()) || "1".equalsIgnoreCase(item.getAnswer())) {
                btn = choiceB;
            } else if ("C".equalsIgnoreCase(item.getAnswer())) {
                btn = choiceC;
            } else {
                btn = choiceD;
            }
            setButtonBackground(btn, R.mipmap.bg_yes);

        }


    }

    private void bindOptions(
            TextView choiceA,
            TextView choiceB,
            TextView choiceC,
            TextView choiceD,
            LinearLayout layoutAnswer,
            ExamModel item
    ) {
        // Done items get no new click listeners. Listeners left from an earlier bind stay on the
        // recycled views, but showAnswerResult disables the options, so they do not fire.
        if (item.isDone()) {
            //已经做过了
            showAnswerResult(choiceA, choiceB, choiceC, choiceD, layoutAnswer, item);
        } else {
            resetOptions(choiceA, choiceB, choiceC, choiceD, layoutAnswer);
            // Each lambda captures this bind's item and views, so a recycled holder is re-armed
            // with the current item on every bind.
            choiceA.setOnClickListener(v -> chooseA(item, choiceA, choiceB, choiceC, choiceD, layoutAnswer, v));
            choiceB.setOnClickListener(v -> chooseB(item, choiceA, choiceB, choiceC, choiceD, layoutAnswer, v));
            choiceC.setOnClickListener(v -> chooseC(item, choiceA, choiceB, choiceC, choiceD, layoutAnswer, v));
            choiceD.setOnClickListener(v -> chooseD(item, choiceA, choiceB, choiceC, choiceD, layoutAnswer, v));
        }
    }

    /**
     * Order matters: myAnswer and correct must be set before showAnswerResult, which reads both.
     * chooseB, chooseC and chooseD follow the same steps with their own letter (B also as "1").
     */
    private void chooseA(ExamModel item, TextView choiceA, TextView choiceB, TextView choiceC, TextView choiceD, LinearLayout layoutAnswer, View v) {
        if (immediateCheck) {
            //如果立即检测，则存在统计里
            ExamRecorder.recordPractice(item);

        }

        item.setDone(true);

        item.setMyAnswer("A");

        // Case-insensitive, so an answer key of "a" counts as correct, as does "0", the numeric
        // form that showAnswerResult also reads as A.
        item.setCorrect("A".equalsIgnoreCase(item.getAnswer()) || "0".equalsIgnoreCase(item.getAnswer()));
        if (item.isCorrect()) {
            correctCount++;

        } else {
            wrongCount++;

        }

        // The counts passed are cumulative, and getItemPosition(item) is passed as the position argument.
        if (answerListener != null) {
            //回调答对数、答错数和位置
            answerListener.onResult(correctCount, wrongCount, getItemPosition(item));
        }
        showAnswerResult(choiceA, choiceB, choiceC, choiceD, layoutAnswer, item);
    }


    private void chooseB(ExamModel item, TextView choiceA, TextView choiceB, TextView choiceC, TextView choiceD, LinearLayout layoutAnswer, View v) {
        if (immediateCheck) {
            ExamRecorder.recordPractice(item);
        }

        item.setDone(true);
        item.setMyAnswer("B");

        // B also accepts "1", matching the mapping that showAnswerResult uses.
        item.setCorrect("B".equalsIgnoreCase(item.getAnswer()) || "1".equalsIgnoreCase(item.getAnswer()));
        if (item.isCorrect()) {
            correctCount++;
        } else {
            wrongCount++;

        }


        if (answerListener != null) {
            answerListener.onResult(correctCount, wrongCount, getItemPosition(item));
        }


        showAnswerResult(choiceA, choiceB, choiceC, choiceD, layoutAnswer, item);
    }

    private void chooseC(ExamModel item, TextView choiceA, TextView choiceB, TextView choiceC, TextView choiceD, LinearLayout layoutAnswer, View v) {
        if (immediateCheck) {
            ExamRecorder.recordPractice(item);
        }

        item.setDone(true);
        item.setMyAnswer("C");

        // C matches only the letter "C", in either case, with no numeric alternative.
        item.setCorrect("C".equalsIgnoreCase(item.getAnswer()));

        if (item.isCorrect()) {
            correctCount++;
        } else {
            wrongCount++;

        }


        if (answerListener != null) {
            answerListener.onResult(correctCount, wrongCount, getItemPosition(item));
        }


        showAnswerResult(choiceA, choiceB, choiceC, choiceD, layoutAnswer, item);

    }

    private void chooseD(ExamModel item, TextView choiceA, TextView choiceB, TextView choiceC, TextView choiceD, LinearLayout layoutAnswer, View v) {
        if (immediateCheck) {
            ExamRecorder.recordPractice(item);
        }

        item.setDone(true);
        item.setMyAnswer("D");

        // As with C, only the letter counts here; there is no numeric form for D.
        item.setCorrect("D".equalsIgnoreCase(item.getAnswer()));
        if (item.isCorrect()) {
            correctCount++;
        } else {
            wrongCount++;


        }


        if (answerListener != null) {
            answerListener.onResult(correctCount, wrongCount, getItemPosition(item));
        }


        showAnswerResult(choiceA, choiceB, choiceC, choiceD, layoutAnswer, item);

    }

    @Override
    protected void convert(BaseViewHolder helper, ExamModel item) {
        TextView tvQuestion = helper.getView(R.id.tv_question);

        TextView choiceA = helper.getView(R.id.tv_choice_a);
        TextView choiceB = helper.getView(R.id.tv_choice_b);
        TextView choiceC = helper.getView(R.id.tv_choice_c);
        TextView choiceD = helper.getView(R.id.tv_choice_d);

        LinearLayout ll_answer = helper.getView(R.id.ll_answer);
        TextView tv_answer = helper.getView(R.id.tv_answer);
        TextView tv_title_analysis = helper.getView(R.id.tv_title_analysis);
        TextView tv_analysis = helper.getView(R.id.tv_analysis);

        // The question, options and analysis are parsed as HTML with an HtmlImageGetter tied to
        // the target view, so each field can hold markup and images.
        tvQuestion.setText(Html.fromHtml(item.getTitle(), new HtmlImageGetter(getContext(), tvQuestion), null));

        //选项背景复原
        setButtonBackground(choiceA, R.mipmap.bg_nor);
        setButtonBackground(choiceB, R.mipmap.bg_nor);
        setButtonBackground(choiceC, R.mipmap.bg_nor);
        setButtonBackground(choiceD, R.mipmap.bg_nor);
        choiceA.setText(Html.fromHtml(item.getSelectiona(), new HtmlImageGetter(getContext(), choiceA), null));
        choiceB.setText(Html.fromHtml(item.getSelectionb(), new HtmlImageGetter(getContext(), choiceB), null));
        choiceC.setText(Html.fromHtml(item.getSelectionc(), new HtmlImageGetter(getContext(), choiceC), null));
        choiceD.setText(Html.fromHtml(item.getSelectiond(), new HtmlImageGetter(getContext(), choiceD), null));
        tv_answer.setText("答案：" + item.getAnswer());
        // An empty or null analysis hides both its title and its body. Both are shown again
        // explicitly in the other branch because views are reused.
        if (TextUtils.isEmpty(item.getAnalysis())) {
            tv_title_analysis.setVisibility(View.GONE);
            tv_analysis.setVisibility(View.GONE);
        } else {
            tv_title_analysis.setVisibility(View.VISIBLE);
            tv_analysis.setVisibility(View.VISIBLE);
            tv_analysis.setText(Html.fromHtml(item.getAnalysis(), new HtmlImageGetter(getContext(), tv_analysis), null));
        }

        // Runs last so that the result backgrounds set by showAnswerResult land on top of the
        // bg_nor reset above.
        bindOptions(choiceA, choiceB, choiceC, choiceD, ll_answer, item);
    }


    public void setAnswerListener(OnAnswerListener listener) {

        answerListener = listener;
    }

    public void setImmediateCheck(boolean immediateCheck) {

        this.immediateCheck = immediateCheck;
    }


    /**
     * The host implements this to react to each answer. It is called before the option views are
     * updated for that answer.
     */
    public interface OnAnswerListener {

        void onResult(int correct, int wrong, int position);
    }

}
