/*
 * Shows exam questions one per page in a horizontal pager and keeps a counter, a favorite icon, an
 * answer-sheet dialog and answer statistics in step with the page on screen; the "Type" intent
 * extra chooses where questions come from. init reads the extras, sets questionCount, builds the
 * pager, then loadQuestions fills examAdapter: at once for most types, or on a worker thread for
 * types 7 and 8, which call bindViewState when done. Swipes, next/previous, answer-sheet taps and
 * favorite removals all post an index to currentPositionLiveData, and onPositionChanged sets
 * currentIndex, redraws the counter and icon, and pages in more questions. After any append or
 * removal, examList is set back to examAdapter.data, because onPracticeResult and the answer sheet
 * index examList by adapter position.
 */
package com.bz.ziti.diy.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.SnapHelper
import com.okaiu.tzbij.aio.R
import com.bz.ziti.diy.common.UserManager
import com.bz.ziti.diy.ad.AdActivity
import com.bz.ziti.diy.adapter.AnswerSheetAdapter
import com.bz.ziti.diy.adapter.ExamAdapter
import com.bz.ziti.diy.dialog.BanDialog
import com.bz.ziti.diy.entity.DayRecordModel
import com.bz.ziti.diy.entity.ExamModel
import com.bz.ziti.diy.util.ExamRecorder
import com.bz.ziti.diy.util.FunctionFlagStore
import com.bz.ziti.diy.util.RefreshEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.litepal.LitePal

/**
 * Lint's SetTextI18n check is off for the whole class because the counter text, such as "3/20", is
 * built by string concatenation.
 */
@SuppressLint("SetTextI18n")
class ExamActivity : AdActivity() {
    /**
     * Total the current mode reports, which can be larger than the number of loaded items; it is
     * the counter's denominator and the upper bound for next and answer-sheet jumps, and it drops
     * by one for each favorite removed in type 8.
     */
    private var questionCount = 0
    /**
     * Start index handed to the paged loaders of types 1, 4, 9 and 10; onPositionChanged sets it
     * to the loaded count just before it loads the next page.
     */
    private var offset = 0
    /**
     * Adapter position of the question on screen; onPositionChanged overwrites it on every
     * delivered position, so next and previous always step from what is shown.
     */
    private var currentIndex = 0
    /**
     * Built lazily by showAnswerSheet and then reused; set to null after a favorite removal so the
     * next open rebuilds it from the shortened list.
     */
    private var answerSheetDialog: Dialog? = null
    private var subject: String? = null
    /**
     * Null until a loader returns; afterwards it should be the adapter's own list, so that
     * positions from the adapter index it correctly.
     */
    private var examList: List<ExamModel>? = null
    /**
     * Read only by type 3: 0 loads random questions by level, 1 loads by subType, and any other
     * value leaves examList null.
     */
    private var paramFlag: Int = 0
    private var level = 1
    /**
     * From the "pos" extra; -1 means no jump. bindViewState passes through showAnswerSheet, which
     * jumps here once and then resets it to -1.
     */
    private var startPosition = -1
    /**
     * Stays 4 when the caller gives no "Type" extra.
     */
    private var type = 4
    /**
     * Starts empty so that onPracticeResult can call setExams even if the sheet was never opened;
     * showAnswerSheet replaces it.
     */
    private var answerSheetAdapter: AnswerSheetAdapter = AnswerSheetAdapter(ArrayList<ExamModel>())
    private lateinit var examAdapter: ExamAdapter
    /**
     * Holds the literal text "null" when the extra is absent (see init), which is why loaders test
     * for both "" and "null".
     */
    private var subType: String = ""
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * postValue hands the value to the main thread later, and several posts made before delivery
     * collapse into the last one; the observer only receives values while the activity is at least
     * started.
     */
    private val currentPositionLiveData = MutableLiveData<Int?>()
    private lateinit var screenTitle: String

    override fun getLayoutId(): Int {
        return R.layout.activity_exam
    }

    /**
     * Order matters: loadQuestionCount needs type and subType, loadQuestions needs the adapter and
     * layoutManager, and bindViewState needs questionCount and, for posting 0, a filled adapter.
     */
    override fun init() {
        findViewById<QMUIAlphaImageButton>(R.id.qib_back).setOnClickListener(
            View.OnClickListener { view: View? -> this.onBackClick(view) })

        // Adapter position to open on; -1 when absent.
        startPosition = getIntent().getIntExtra("pos", -1)
        type = getIntent().getIntExtra("Type", type)
        paramFlag = getIntent().getIntExtra("paramFlag", paramFlag)
        subject = getIntent().getStringExtra("sub")
        // A missing extra gives a null String?, and calling toString on it gives the four-letter
        // text "null" rather than null.
        subType = (getIntent().getStringExtra("subType") as String?).toString()
        // With no subType, the title comes from the type; launchType callers get their subType as
        // the title.
        screenTitle = if (subType == "null") getDefaultTitle() else subType
        findViewById<TextView?>(R.id.tv_top)!!.setText(screenTitle)
        // A non-empty subject replaces either title on screen, but screenTitle keeps the earlier
        // value.
        if (!subject.isNullOrEmpty()) {
            findViewById<TextView?>(R.id.tv_top)!!.setText(subject)
        }

        level = getIntent().getIntExtra("level", 1)
        // Also writes the initial "1/N" or "0/0" counter, which onQuestionNumClick later reads as
        // an emptiness flag.
        loadQuestionCount()

        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        examAdapter = ExamAdapter()
        // The adapter reports running correct and wrong totals plus the answered position; see
        // onPracticeResult.
        examAdapter.setAnswerListener { correctCount: Int, wrongCount: Int, position: Int ->
            this.onPracticeResult(
                correctCount,
                wrongCount,
                position
            )
        }
        // All four RecyclerView calls look up the same view by id; the scroll listener depends on
        // layoutManager being set here.
        findViewById<RecyclerView>(R.id.recycler_exam)!!.setLayoutManager(layoutManager)
        (findViewById<RecyclerView>(R.id.recycler_exam)!!.getItemAnimator() as SimpleItemAnimator)
            .setSupportsChangeAnimations(false)
        findViewById<RecyclerView>(R.id.recycler_exam)!!.setAdapter(examAdapter)
        findViewById<RecyclerView?>(R.id.recycler_exam)!!
            .addOnScrollListener(createScrollListener())
        // PagerSnapHelper settles on exactly one page per fling, so when scrolling goes idle the
        // last visible item is the question on screen.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(findViewById<RecyclerView?>(R.id.recycler_exam))

        loadQuestions()
        // Positions posted before this registration are not lost: LiveData keeps the latest value
        // and delivers it once the observer becomes active.
        currentPositionLiveData.observe(this, Observer { position: Int? ->
            this.onPositionChanged(position)
        })

        // 错题和收藏异步加载，加载完成后再绑定
        if (type != 7 && type != 8) {
            bindViewState()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Posting 0 here and then posting startPosition in showAnswerSheet before the main loop runs
     * means only the jump target arrives, e.g. "pos"=7 shows question 8 directly.
     */
    private fun bindViewState() {
        if (questionCount > 0) {
            currentPositionLiveData.postValue(0)
            // The favorite and counter taps are wired only when there is at least one question, so
            // an empty screen ignores them.
            findViewById<QMUIAlphaTextView>(R.id.qtv_collection)
                .setOnClickListener(View.OnClickListener { view: View? ->
                    this.onCollectionClick(
                        view
                    )
                })
            findViewById<QMUIAlphaTextView>(R.id.qtv_num)
                .setOnClickListener(View.OnClickListener { view: View? ->
                    this.onQuestionNumClick(
                        view
                    )
                })
            if (startPosition != -1) {
                showAnswerSheet()
            }
        } else {
            // Shown when questionCount is 0, which includes types without a case in
            // loadQuestionCount such as 14.
            findViewById<View?>(R.id.tv_empty)!!.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Toggles the favorite flag of the shown question; in type 8 it also removes that question
     * from the list.
     */
    private fun onCollectionClick(view: View?) {
        // Falls back to 0 when no position has been delivered yet.
        val index = if (currentPositionLiveData.getValue() != null)
            currentPositionLiveData.getValue()
        else
            0
        val currentExam = examAdapter.getItem(index!!)
        ExamRecorder.toggleFavorite(currentExam)
        // Reads the flag after the toggle, so the icon matches the stored state.
        updateCollectionIcon(currentExam.getFavorite() == 1)

        if (type == 8) { // 收藏列表中取消收藏，才删除
            examAdapter.removeAt(index)
            // examList follows the adapter, so later answers reach the questions still shown.
            examList = examAdapter.data
            // The sheet's adapter was built from the old list, so it is dropped and rebuilt on the
            // next open.
            answerSheetDialog = null
            questionCount--
            findViewById<QMUIAlphaTextView?>(R.id.qtv_collection)!!.setEnabled(questionCount > 0)
            // The button's enabled state doubles as the "list is now empty" test.
            if (!findViewById<QMUIAlphaTextView?>(R.id.qtv_collection)!!.isEnabled()) {
                findViewById<View>(R.id.tv_empty)!!.setVisibility(View.VISIBLE)
                findViewById<QMUIAlphaTextView?>(R.id.qtv_num)!!.setEnabled(false)
                // Writing "0/0" also stops onQuestionNumClick from opening the sheet.
                findViewById<QMUIAlphaTextView?>(R.id.qtv_num)!!.setText("0/0")
            }
            // After a removal the next question moves into the same index; if the last one was
            // removed, step back. Example: 5 items, remove index 4, count becomes 4, post 3;
            // remove the only item, post -1, which onPositionChanged ignores.
            if (index < examAdapter.getItemCount()) {
                currentPositionLiveData.postValue(index)
            } else {
                currentPositionLiveData.postValue(index - 1)
            }
        } else {
            // Rebinds the same item so the adapter's view reflects the toggled flag.
            examAdapter.setData(index, currentExam)
        }
    }

    private fun onQuestionNumClick(view: View?) {
        // "0/0" is the counter text for an empty list, set by loadQuestionCount and
        // onCollectionClick.
        if ((findViewById<QMUIAlphaTextView>(R.id.qtv_num)!!.getText().toString() != "0/0")) {
            showAnswerSheet()
        }
    }

    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            public override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only idle scrolls report, so a fling posts one final position instead of every
                // intermediate page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // NO_POSITION comes back when no item is laid out, e.g. an empty adapter.
                    if (lastVisibleItem == RecyclerView.NO_POSITION) {
                        return
                    }
                    currentPositionLiveData.postValue(lastVisibleItem)
                }
            }
        }
    }

    /**
     * Appends the chosen source to examAdapter, so a repeat call with a larger offset adds the
     * next page; examList then holds only that page, which is why callers reset it to
     * examAdapter.data.
     */
    private fun loadQuestions() {
        when (type) {
            1 -> {
                examList =
                    ExamRecorder.getChapterQuestions(1, 1, offset, subject)
                examAdapter.setImmediateCheck(true)
                if (examList != null) {
                    examAdapter.addData(examList!!)
                }
            }

            2 -> {
                examList = ExamRecorder.getRandomQuestions(level)
                examAdapter.setImmediateCheck(true)
                if (examList != null) {
                    examAdapter.addData(examList!!)
                }
            }

            // setImmediateCheck(true) is called for every synchronous type but not for types 7 and
            // 8.
            3 -> {
                if (paramFlag == 0) {
                    examList = ExamRecorder.getRandomQuestions(level)
                } else if (paramFlag == 1) {
                    examList = ExamRecorder.getRandomQuestionsBySubType(subType)
                }
                examAdapter.setImmediateCheck(true)
                if (examList != null) {
                    examAdapter.addData(examList!!)
                }
            }

            4, 9 -> {
                // Types 4 and 9 share the history loaders; a real subType narrows them.
                if (subType.isNotEmpty() && subType != "null") {
                    examList = ExamRecorder.getHistoryQuestionsBySubType(subType, offset)
                } else {
                    examList = ExamRecorder.getHistoryQuestions(offset)
                }
                examAdapter.setImmediateCheck(true)
                if (examList != null) {
                    examAdapter.addData(examList!!)
                }
            }

            5 -> {
                examList = ExamRecorder.getExamQuestions()
                examAdapter.setImmediateCheck(true)
                if (examList != null) {
                    examAdapter.addData(examList!!)
                }
            }

            6 -> {
                examList = ExamRecorder.getDailyQuestions(level)
                examAdapter.setImmediateCheck(true)
                if (examList != null) {
                    examAdapter.addData(examList!!)
                }
            }

            7 -> {
                // Loading is shown on the main thread, the query runs on a worker thread, and the
                // adapter is touched only back inside runOnUiThread.
                showLoading("")
                thread {
                    examList = ExamRecorder.getWrongQuestions()
                    runOnUiThread {
                        hideLoading()
                        if (examList != null) {
                            examAdapter.addData(examList!!)
                        }
                        // bindViewState runs here rather than in init because the adapter is empty
                        // until this point.
                        bindViewState()
                    }
                }
            }

            8 -> {
                showLoading("")
                thread {
                    examList = ExamRecorder.getFavoriteQuestions()
                    runOnUiThread {
                        hideLoading()
                        if (examList != null) {
                            examAdapter.addData(examList!!)
                        }
                        bindViewState()
                    }
                }
            }

            10 -> {
                examList = ExamRecorder.getSubjectQuestions(subject, offset)
                examAdapter.setImmediateCheck(true)
                if (examList != null) {
                    examAdapter.addData(examList!!)
                }
            }

            11 -> {
                examList = ExamRecorder.getRecordQuestions(level)
                examAdapter.setImmediateCheck(true)
                if (examList != null) {
                    examAdapter.addData(examList!!)
                }
            }

            12 -> {
                examList = ExamRecorder.getQuestionsByPrefix("幼儿保教知识与能力 > ")
                examAdapter.setImmediateCheck(true)
                if (examList != null) {
                    examAdapter.addData(examList!!)
                }
            }
            13 -> {
                examList = ExamRecorder.getQuestionsByPrefix("幼儿综合素质 > ")
                examAdapter.setImmediateCheck(true)
                if (examList != null) {
                    examAdapter.addData(examList!!)
                }
            }
        }

        // Runs after every load, including paging calls; setOnClickListener replaces the earlier
        // listener, so taps are not doubled.
        findViewById<QMUIAlphaTextView?>(R.id.qtv_next)!!
            .setOnClickListener(View.OnClickListener { view: View? ->
                this.onNextClick(
                    view
                )
            })
        findViewById<QMUIAlphaTextView?>(R.id.qtv_previous)!!
            .setOnClickListener(View.OnClickListener { view: View? ->
                this.onPreClick(
                    view
                )
            })
    }

    /**
     * Three cases: a loaded next question is shown directly; type 4 fetches more when the loaded
     * items run out; otherwise, or at questionCount - 1, a last-question tip appears.
     */
    private fun onNextClick(view: View?) {
        if (currentIndex < questionCount - 1) {
            if (currentIndex < examList!!.size - 1) {
                currentPositionLiveData.postValue(++currentIndex)
            } else if (type == 4) {
                // The adapter count is the start index for the fetch.
                val start = examAdapter.getItemCount()
                if (currentIndex < questionCount - 1) {
                    showLoading("")
                    thread {
                        // 按20道一页补齐要加载的数量
                        var totalCount = questionCount + 1 - start
                        if (totalCount % 20 != 0) {
                            totalCount = totalCount + (20 - totalCount % 20)
                        }
                        val data: MutableList<ExamModel> = ArrayList<ExamModel>()

                        if (subType.isNotEmpty() && subType != "null") {
                            data.addAll(ExamRecorder.getMoreHistoryQuestionsBySubType(subType, level, totalCount, start))
                        } else {
                            // The fetch runs on a worker thread; data is read only inside
                            // runOnUiThread.
                            data.addAll(ExamRecorder.getMoreHistoryQuestions(level, totalCount, start))
                        }

                        runOnUiThread(Runnable {
                            hideLoading()
                            if (!data.isEmpty()) {
                                examAdapter.addData(data)
                                // Keeps examList as the adapter's list, so answer callbacks index
                                // the appended items.
                                examList = examAdapter.data
                            }
                            // Advance one and scroll to it, when the list now holds a next question.
                            if (currentIndex < examAdapter.getItemCount() - 1) {
                                ++currentIndex
                                // Scrolls directly as well as posting, so the pager moves even
                                // before the observer runs.
                                findViewById<RecyclerView>(R.id.recycler_exam)!!.scrollToPosition(
                                    currentIndex
                                )
                                currentPositionLiveData.postValue(currentIndex)
                            }
                        })
                    }
                } else {
                    showNormalTip(findViewById<TextView>(R.id.tv_top), "已经是最后一题")
                }
            } else {
                // Reached when every loaded question has been passed and the type cannot load
                // more.
                showNormalTip(findViewById<TextView>(R.id.tv_top), "已经是最后一题")
            }
        } else {
            showNormalTip(findViewById<TextView>(R.id.tv_top), "已经是最后一题")
        }
    }

    /**
     * No loading happens backward; the earlier items are already in the adapter.
     */
    private fun onPreClick(view: View?) {
        if (currentIndex > 0) {
            --currentIndex
            currentPositionLiveData.postValue(currentIndex)
        } else {
            showNormalTip(findViewById<TextView>(R.id.tv_top), "已经是第一题")
        }
    }

    /**
     * setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set to its
     * minimum size first.
     */
    private fun updateCollectionIcon(isCollected: Boolean) {
        var collectDrawable: Drawable?
        if (isCollected) {
            collectDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_collection_sel)
        } else {
            collectDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_collection_nor)
        }
        if (collectDrawable != null) {
            collectDrawable.setBounds(
                0,
                0,
                collectDrawable.getMinimumWidth(),
                collectDrawable.getMinimumHeight()
            )
        }
        findViewById<QMUIAlphaTextView>(R.id.qtv_collection)!!
            .setCompoundDrawables(collectDrawable, null, null, null)
    }

    /**
     * Has two roles: with a pending "pos" it only jumps to that position; otherwise it builds the
     * sheet once and shows it.
     */
    private fun showAnswerSheet() {
        if (startPosition != -1) {
            currentIndex = startPosition
            findViewById<RecyclerView?>(R.id.recycler_exam)!!.scrollToPosition(currentIndex)
            currentPositionLiveData.postValue(currentIndex)
            // The "pos" jump is made once; later taps on the counter open the sheet.
            startPosition = -1
        } else if (answerSheetDialog == null) {
            // The sheet's adapter is built from examList as it stands now; later answers reach it
            // through setExams in onPracticeResult.
            answerSheetDialog = Dialog(mContext, R.style.bottom_dialog_full)
            answerSheetDialog!!.setContentView(R.layout.dialog_answer_sheet)
            // Replacing the field lets onPracticeResult update the sheet that is actually shown.
            answerSheetAdapter = AnswerSheetAdapter(examList)
            answerSheetAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View,
                                                        position: Int ->
                this.onAnswerSheetItemClick(
                    adapter,
                    view,
                    position
                )
            }
            answerSheetDialog!!.findViewById<RecyclerView?>(R.id.recycler_answer_sheet)!!
                .setLayoutManager(GridLayoutManager(this, 6))
            answerSheetDialog!!.findViewById<RecyclerView?>(R.id.recycler_answer_sheet)!!
                .setAdapter(answerSheetAdapter)
            // Receives questionCount, which can exceed the loaded count, so taps at or past the
            // loaded count go to the loading branch of onAnswerSheetItemClick.
            answerSheetAdapter.setQuestionCount(questionCount)
            val window = answerSheetDialog!!.getWindow()
            if (window != null) {
                window.setGravity(Gravity.BOTTOM)
            }
            if (window != null) {
                window.setWindowAnimations(R.style.bottom_dialog_animation)
            }
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        // Skips show when the dialog is already open.
        if (answerSheetDialog != null && !answerSheetDialog!!.isShowing()) {
            answerSheetDialog!!.show()
        }
    }

    /**
     * Closes the sheet first, then jumps to the tapped position, loading the missing items when
     * the position is not loaded yet.
     */
    private fun onAnswerSheetItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (answerSheetDialog != null && answerSheetDialog!!.isShowing()) {
            answerSheetDialog!!.cancel()
        }

        val shownIndex = if (currentPositionLiveData.getValue() != null)
            currentPositionLiveData.getValue()
        else
            0
        // A tap on the question already shown does nothing further.
        if (shownIndex == position) {
            return
        }

        val start = examAdapter.getItemCount()
        // Example: 20 loaded and position 34 tapped gives 34 + 1 - 20 = 15 items requested from
        // index 20, covering positions 20 to 34.
        val totalCount = position + 1 - start
        if (position < start) {
            currentIndex = position
            findViewById<RecyclerView?>(R.id.recycler_exam)!!.scrollToPosition(currentIndex)
            currentPositionLiveData.postValue(currentIndex)
        } else {
            showLoading("")
            thread {
                val data: MutableList<ExamModel> = ArrayList<ExamModel>()

                // Only types 1, 2 and 4 fetch here; for other types data stays empty and the jump
                // ends in the failure tip.
                if (type == 1) {
                    data.addAll(ExamRecorder.getMoreChapterQuestions(level, 1, totalCount, start))
                } else if (type == 2) {
                    data.addAll(ExamRecorder.getMoreChapterQuestions(level, 0, totalCount, start))
                } else if (type == 4) {
                    if (subType.isNotEmpty() && subType != "null") {
                        data.addAll(ExamRecorder.getMoreHistoryQuestionsBySubType(subType, level, totalCount, start))
                    } else {
                        data.addAll(ExamRecorder.getMoreHistoryQuestions(level, totalCount, start))
                    }
                }

                runOnUiThread(Runnable {
                    hideLoading()
                    if (!data.isEmpty()) {
                        examAdapter.addData(data)
                        examList = examAdapter.data
                    }
                    // Checked against the count after the append, since the loader may return
                    // fewer items than requested.
                    if (position < examAdapter.getItemCount()) {
                        currentIndex = position
                        findViewById<RecyclerView?>(R.id.recycler_exam)!!.scrollToPosition(
                            currentIndex
                        )
                        currentPositionLiveData.postValue(position)
                    } else {
                        showErrorTip(findViewById<TextView>(R.id.tv_top), "跳转失败")
                    }
                })
            }
        }
    }

    /**
     * Receives every navigation event; positions outside the loaded range skip the page update,
     * e.g. -1 after the last favorite is removed.
     */
    private fun onPositionChanged(position: Int?) {
        val itemCount = examAdapter.getItemCount()
        // The !! holds because every post in this class passes an Int.
        if (position!! >= 0 && position < itemCount) {
            // A swipe arrives here too; next and previous step from the shown question.
            currentIndex = position
            findViewById<QMUIAlphaTextView>(R.id.qtv_num)!!
                .setText((position + 1).toString() + "/" + questionCount)
            val recyclerView = findViewById<RecyclerView>(R.id.recycler_exam)!!
            // Keeps the pager in line when the position came from a button or the sheet rather
            // than a swipe.
            recyclerView.scrollToPosition(position)

            updateCollectionIcon(examAdapter.getItem(position).getFavorite() == 1)

            val currentCount = examAdapter.getItemCount()
            // Types 1, 9 and 10 load a page at offset. When the shown item is the last or
            // second-to-last loaded one and fewer than questionCount items are loaded, they load the
            // page after the loaded items. Type 4 loads more in onNextClick; the other types
            // load all their questions at once.
            if ((type == 1 || type == 9 || type == 10) && (position == currentCount - 1 || position == currentCount - 2) && currentCount < questionCount) {
                offset = currentCount
                loadQuestions()
                // Resets examList to the whole adapter list after loadQuestions replaced it with
                // one page.
                examList = examAdapter.data
            }
        }

        // For non-VIP users this runs on every delivered position, whether or not it was in range,
        // so each page view is recorded before the permission check.
        if (!UserManager.getInstance().isVip()) {
            // 检查编辑练习功能权限
            FunctionFlagStore.recordUse("EditPractice")
            // When the check fails, the user must close the dialog, which ends the screen, or take
            // the VIP option.
            if (!FunctionFlagStore.isAllowed("EditPractice")) {
                val banDialog: BanDialog = BanDialog(
                    mContext,
                    object : BanDialog.BanDialogListener {
                        // Closing the dialog also closes this screen.
                        override fun onClose() {
                            finish()
                        }

                        // RESULT_OK is returned to the caller that started this screen with
                        // request code 10501 (see launch and launchType).
                        override fun onOpenVip() {
                            setResult(RESULT_OK)
                            finish()
                        }
                    })
                banDialog.show()
            }
        }
    }

    /**
     * Called by ExamAdapter after each answer. The whole body is in one try, so an exception at
     * any step quietly skips the steps after it.
     */
    private fun onPracticeResult(correctCount: Int, wrongCount: Int, position: Int) {
        try {
            val exams = examList
            // A question is marked as practiced and saved only the first time it is answered.
            if (exams?.get(position)?.getPracticeTimes() == 0) {
                val currentExam = exams.get(position)
                currentExam.setPracticeTimes(1)
                ExamRecorder.updateExam(currentExam)
            }
            // Passes the current list to the sheet adapter so it reflects the new answer.
            answerSheetAdapter.setExams(examList)
            findViewById<TextView?>(R.id.tv_correct)!!.setText(correctCount.toString())
            findViewById<TextView?>(R.id.tv_wrong)!!.setText(wrongCount.toString())

            // Listeners on the default EventBus get a RefreshEvent after every answer.
            EventBus.getDefault().post(RefreshEvent())

            // Loads every day record and adds today's only if none exists yet, so this path never
            // creates two records for one date.
            val dayRecords = LitePal.findAll(DayRecordModel::class.java)
            // Date text uses the device's default time zone; Locale.CHINA only fixes the number
            // format.
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
            var has = false
            for (record in dayRecords) {
                if (today == record.date) {
                    has = true
                    break
                }
            }
            if (!has) {
                val dayRecord = DayRecordModel()
                dayRecord.date = today
                dayRecord.save()
            }
        } catch (ignored: Exception) {
        }
    }

    private fun onBackClick(view: View?) {
        this.finish()
    }

    /**
     * Types with no case, such as 9 and 14, get an empty title.
     */
    private fun getDefaultTitle(): String {
        var title = ""
        when (type) {
            1, 2 -> title = "章节练习"
            3 -> title = "随机练习"
            4 -> title = "历年真题"
            5 -> title = "模拟考试"
            6 -> title = "每日一练"
            7 -> title = "错题合集"
            8 -> title = "收藏"
            // Type 10 needs a non-null "sub" extra here, or the !! throws.
            10 -> title = subject!!
            11 -> title = "考试记录"
            12 -> title = "章节真题"
            13 -> title = "考前刷题"
            14 -> title = "考前演练"
        }
        return title
    }

    /**
     * Fixed counts are 20 for types 2, 3 and 6 and 100 for types 5, 12 and 13; the other types
     * query their source, and unknown types keep 0.
     */
    private fun loadQuestionCount() {
        when (type) {
            1 -> questionCount =
                ExamRecorder.getChapterQuestionCount(1, 1, subject)

            2 -> questionCount = 20

            3 -> questionCount = 20
            4 -> if (subType.isNotEmpty() && subType != "null") {
                questionCount = ExamRecorder.getHistoryQuestionCountBySubType(subType)
            } else {
                questionCount = ExamRecorder.getHistoryQuestionCount()
            }

            6 -> questionCount = 20
            5 -> questionCount = 100
            8 -> questionCount = ExamRecorder.getFavoriteQuestionCount()
            7 -> questionCount =
                ExamRecorder.getWrongQuestionCount()

            9 -> questionCount = ExamRecorder.getQuestionCountBySubType(subType)
            10 -> questionCount = ExamRecorder.getSubjectQuestionCount(subject)
            11 -> questionCount = ExamRecorder.getRecordQuestionCount(1)
            12 -> questionCount = 100
            13 -> questionCount = 100
        }

        // Counter text starts at the first question, or "0/0" when there is nothing to show.
        findViewById<QMUIAlphaTextView?>(R.id.qtv_num)!!
            .setText(if (questionCount > 0) "1/" + questionCount else "0/0")
    }

    /**
     * Both launchers start the screen for a result with request code 10501, which onOpenVip
     * answers with RESULT_OK.
     */
    companion object launcher {
        /**
         * No subType is sent, so subType becomes "null" and the title falls back to the type, then
         * to sub when sub is non-empty.
         */
        fun launch(context: Activity, type: Int, sub: String) {
            val intent = Intent(context, ExamActivity::class.java)
            intent.putExtra("Type", type)
            intent.putExtra("sub", sub)
            context.startActivityForResult(intent, 10501)
        }

        /**
         * No "sub" is sent, so subject stays null; type 10 needs launch instead.
         */
        fun launchType(context: Activity, type: Int, subType: String, paramFlag: Int) {
            val intent = Intent(context, ExamActivity::class.java)
            intent.putExtra("Type", type)
            intent.putExtra("subType", subType)
            intent.putExtra("paramFlag", paramFlag)
            context.startActivityForResult(intent, 10501)
        }
    }
}
