/*
 * Shows a horizontally paged list of exam questions whose source, title and total count depend on
 * the "Type" intent extra. init reads the extras, computes the title and totalCount, wires the
 * ExamAdapter into a snapping RecyclerView, calls loadQuestions and then observes positionData.
 * positionData is the one channel for the shown index: scroll-idle, next/previous, answer-sheet
 * taps and favorite removal all post to it. Its observer then syncs currentPosition, the counter
 * text and the favorite icon, and may fetch the next page. Types 7 and 8 load on a worker thread
 * and bind the action buttons when done; every other type binds them straight after loadQuestions
 * returns.
 */
package tai.mengzhu.circle.activty

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.concurrent.thread
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.litepal.LitePal
import com.bz.ziti.diy.ad.AdActivity
import com.bz.ziti.diy.entity.DayRecordModel
import com.bz.ziti.diy.entity.ExamModel
import com.bz.ziti.diy.util.ExamRecorder
import com.bz.ziti.diy.util.RefreshEvent
import com.okaiu.tzbij.aio.R
import tai.mengzhu.circle.adapter.AnswerSheetAdapter
import tai.mengzhu.circle.adapter.ExamAdapter

/**
 * 题目练习页。
 */
@SuppressLint("SetTextI18n")
class ExamActivity : AdActivity() {

    /**
     * Text placed in tv_top. It is subType when one was passed, otherwise the type's title; a
     * non-empty subject then overrides it on screen.
     */
    private lateinit var title: String
    /**
     * Assigned in init before loadQuestions and before the observer is registered, both of which
     * read it.
     */
    private lateinit var adapter: ExamAdapter
    /**
     * Horizontal, so questions sit side by side and the scroll listener can read the last visible
     * index from it.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * The full number of questions for the mode, not the number loaded. Types 2, 3 and 6 are fixed
     * at 20, and 5, 12 and 13 at 100. A type with no case, such as 14, keeps the previous value,
     * which is 0 on first use and so shows the empty view.
     */
    private var totalCount = 0
    /**
     * Start index for paged queries. It is 0 for the first page and set to the loaded count before
     * each later page.
     */
    private var offset = 0
    /**
     * Index that next and previous step from. The observer overwrites it with whatever position it
     * accepts.
     */
    private var currentPosition = 0
    /**
     * Built lazily by showAnswerSheet and reused. The favorites page sets it to null after a
     * removal so the next open rebuilds it from the shortened list.
     */
    private var answerSheetDialog: Dialog? = null
    /**
     * Read from the "sub" extra. Type 10 calls subject!! for its title, so that type requires it.
     */
    private var subject: String? = null
    /**
     * Follows the adapter's list. It is reassigned to adapter.data after appends and removals so
     * that answer positions index the same items the pager shows.
     */
    private var questions: MutableList<ExamModel>? = null
    /**
     * Selects the type 3 source: 0 uses level, 1 uses subType. Any other value loads nothing.
     */
    private var paramFlag: Int = 0

    // 等级
    private var level = 1

    // 打开时要跳到的题目位置，-1 表示不跳转
    private var startPosition = -1
    /**
     * Used when the "Type" extra is absent, which makes the page a past-papers page by default.
     */
    private var type: Int = 4
    /**
     * Replaced with a fresh instance each time the answer sheet dialog is built. onAnswer pushes
     * the current questions into whichever instance is held.
     */
    var answerSheetAdapter: AnswerSheetAdapter = AnswerSheetAdapter(ArrayList())
        private set
    /**
     * init stores a missing extra as the literal text "null", so every check compares against
     * "null" as well as against empty.
     */
    private var subType: String = ""
    /**
     * Updated with postValue, so observers run on the main thread after the current message
     * finishes.
     */
    private val positionData = MutableLiveData<Int>()

    companion object {
        fun start(ctx: Context?, type: Int, sub: String) {
            // Extra keys must match the reads in init(). "pos" and "level" are not passed
            // here, so they default to -1 and 1.
            ctx?.startActivity<ExamActivity>("Type" to type, "sub" to sub)
        }

        // Passes no "sub", so subject stays null and the page title becomes subType.
        fun startWithSubType(ctx: Context?, type: Int, subType: String, parFlag: Int) {
            ctx?.startActivity<ExamActivity>("Type" to type, "subType" to subType, "paramFlag" to parFlag)
        }
    }

    /**
     * 滑动停止时把最后一个可见位置作为当前题号。
     */
    private fun createScrollListener(): RecyclerView.OnScrollListener {
        // Reports the settled page rather than intermediate positions during a drag or fling.
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Ignores the dragging and settling states, so a position is posted once per
                // gesture.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }

                // If two pages are partly visible, the later one is taken.
                val targetPosition = layoutManager.findLastVisibleItemPosition()
                // NO_POSITION is returned when nothing is laid out, for example an empty list.
                if (targetPosition == RecyclerView.NO_POSITION) {
                    return
                }
                // The observer does the rest: it updates currentPosition, the counter and the
                // icon, and may prefetch.
                positionData.postValue(targetPosition)
            }
        }
    }

    /**
     * 根据 type 获取页面标题
     */
    private fun getTypeTitle(): String {
        // Types 1 and 2 share a title. Type 9 and unknown types get an empty title. Type 10 throws
        // if subject is null.
        return when (type) {
            1, 2 -> "章节练习"
            3 -> "随机练习"
            4 -> "历年真题"
            5 -> "模拟考试"
            6 -> "每日一练"
            7 -> "错题合集"
            8 -> "收藏"
            10 -> subject!!
            11 -> "考试记录"
            12 -> "章节真题"
            13 -> "考前刷题"
            14 -> "考前演练"
            else -> ""
        }
    }

    /**
     * 按当前页面模式重算总题数，并刷新题号显示。
     */
    private fun refreshTotalCount() {
        // For type 4, the string "null" or an empty subType counts the whole past-paper set; any
        // other value counts only that subType. For example, type 4 with subType "null" calls
        // getHistoryQuestionCount.
        totalCount = when (type) {
            1 -> ExamRecorder.getChapterQuestionCount(1, 1, subject)
            2, 3, 6 -> 20
            4 -> if (subType.isNotEmpty() && subType != "null") {
                ExamRecorder.getHistoryQuestionCountBySubType(subType)
            } else {
                ExamRecorder.getHistoryQuestionCount()
            }
            5, 12, 13 -> 100
            7 -> ExamRecorder.getWrongQuestionCount()
            8 -> ExamRecorder.getFavoriteQuestionCount()
            9 -> ExamRecorder.getQuestionCountBySubType(subType)
            10 -> ExamRecorder.getSubjectQuestionCount(subject)
            11 -> ExamRecorder.getRecordQuestionCount(1)
            else -> totalCount
        }

        val viewNum = findViewById<QMUIAlphaTextView>(R.id.qtv_num)
        // Always starts at 1 for a non-empty set. The observer rewrites the counter once a
        // position is accepted.
        viewNum.text = if (totalCount > 0) {
            "1/${totalCount}"
        } else {
            "0/0"
        }
    }

    /**
     * 绑定顶部收藏和答题卡按钮。
     * 收藏按钮会刷新当前题的收藏图标；收藏页中还会把该题移出列表，并同步调整 totalCount。
     */
    private fun setupActionButtons() {
        // Buttons are bound only for a non-empty set; with nothing to show only the empty view
        // appears.
        if (totalCount > 0) {
            // Shows question 0 and its favorite icon. The observer ignores it if the adapter is
            // still empty.
            positionData.postValue(0)

            findViewById<QMUIAlphaTextView>(R.id.qtv_collection).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Acts on the last accepted position, defaulting to 0 before any has been
                    // posted.
                    val pos = positionData.value ?: 0
                    val exam = adapter.getItem(pos)

                    // 切换收藏状态
                    ExamRecorder.toggleFavorite(exam)
                    // 刷新收藏图标
                    applyFavoriteIcon(exam.favorite == 1)

                    // On the favorites page, toggling means un-favoriting, so the item leaves the
                    // list.
                    if (type == 8) {
                        // 删除当前项并刷新列表
                        adapter.removeAt(pos)
                        // questions 跟随列表，之后的作答对应仍在列表中的题目
                        questions = adapter.data
                        // 重置答题卡弹窗，下次打开时按最新列表重建
                        answerSheetDialog = null
                        // Kept equal to the list size so the counter and the next-button bound
                        // stay correct.
                        totalCount = totalCount - 1
                        // 如果删除后没有题目了，禁用收藏按钮
                        findViewById<QMUIAlphaTextView>(R.id.qtv_collection).isEnabled = totalCount > 0
                        // 没有题目时显示空页面并禁用答题卡按钮
                        if (!findViewById<QMUIAlphaTextView>(R.id.qtv_collection).isEnabled) {
                            findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
                            findViewById<QMUIAlphaTextView>(R.id.qtv_num).isEnabled = false
                            findViewById<QMUIAlphaTextView>(R.id.qtv_num).text = "0/0"
                        }
                        // 计算有效的新 position
                        val newPosition = if (pos < adapter.getItemCount()) {
                            pos
                        } else {
                            pos -  1
                        }
                        // 更新 positionData，触发 observer
                        positionData.postValue(newPosition)

                    } else {
                        // 普通收藏：只刷新当前项
                        adapter.setData(pos, exam)
                    }
                }
            })

            // The counter doubles as the answer-sheet button.
            findViewById<QMUIAlphaTextView>(R.id.qtv_num).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val viewNum = findViewById<AppCompatTextView>(R.id.qtv_num)
                    // "0/0" is the text set when the favorites list becomes empty, so the sheet is
                    // not opened then.
                    if (viewNum.text.toString() != "0/0") {
                        showAnswerSheet()
                    }
                }
            })

            // A start position jumps there at once instead of opening the sheet.
            if (startPosition != -1) {
                showAnswerSheet()
            }
        } else {
            findViewById<TextView>(R.id.tv_empty).visibility = View.VISIBLE
        }
    }

    /**
     * 根据不同页面模式加载题目数据，并绑定上一题 / 下一题按钮。
     */
    private fun loadQuestions() {
        // Called once from init and again from the observer for each further page. Every call
        // appends to the adapter through addData and rebinds the next/previous listeners.
        when (type) {
            // 章节练习
            1 -> {
                questions = ExamRecorder.getChapterQuestions(1, 1, offset, subject)
                adapter.setRecordMode(true)
                questions?.let {
                    adapter.addData(it)
                }
            }

            // 章节练习
            2 -> {
                questions = ExamRecorder.getRandomQuestions(level)
                adapter.setRecordMode(true)
                questions?.let {
                    adapter.addData(it)
                }
            }

            // 随机练习
            3 -> {
                // With a paramFlag other than 0 or 1, questions stays as it was, null on first
                // load.
                when (paramFlag) {
                    0 -> questions = ExamRecorder.getRandomQuestions(level)
                    1 -> questions = ExamRecorder.getRandomQuestionsBySubType(subType)
                }
                adapter.setRecordMode(true)
                questions?.let {
                    adapter.addData(it)
                }
            }

            // 历年真题，以及按 subType 加载
            4, 9 -> {
                // Type 9 also loads here, keyed by subType, although its count came from
                // getQuestionCountBySubType.
                questions = if (subType.isNotEmpty() && subType != "null") {
                    ExamRecorder.getHistoryQuestionsBySubType(subType, offset)
                } else {
                    ExamRecorder.getHistoryQuestions(offset)
                }
                adapter.setRecordMode(true)
                questions?.let {
                    adapter.addData(it)
                }
            }

            // 模拟考试
            5 -> {
                questions = ExamRecorder.getExamQuestions()
                adapter.setRecordMode(true)
                questions?.let {
                    adapter.addData(it)
                }
            }

            // 每日一练
            6 -> {
                questions = ExamRecorder.getDailyQuestions(level)
                adapter.setRecordMode(true)
                questions?.let {
                    adapter.addData(it)
                }
            }

            // 错题合集
            7 -> {
                // Error and favorite lists load off the main thread. setupActionButtons() runs
                // only once the data is in, which is why init skips it for types 7 and 8.
                showLoading("")
                // The query runs off the main thread; adapter and view work is posted back with
                // runOnUiThread.
                thread {
                    questions = ExamRecorder.getWrongQuestions()
                    runOnUiThread {
                        hideLoading()
                        questions?.let {
                            adapter.addData(it)
                        }
                        // Runs after the list is filled, so posting 0 in setupActionButtons lands
                        // on a loaded item. totalCount was already computed in init.
                        setupActionButtons()
                    }
                }
            }

            // 收藏
            8 -> {
                showLoading("")
                thread {
                    questions = ExamRecorder.getFavoriteQuestions()
                    runOnUiThread {
                        hideLoading()
                        questions?.let {
                            adapter.addData(it)
                        }
                        setupActionButtons()
                    }
                }
            }

            // 按 sub 加载
            10 -> {
                questions = ExamRecorder.getSubjectQuestions(subject, offset)
                adapter.setRecordMode(true)
                questions?.let {
                    adapter.addData(it)
                }
            }

            // 考试记录
            11 -> {
                questions = ExamRecorder.getRecordQuestions(level)
                adapter.setRecordMode(true)
                questions?.let {
                    adapter.addData(it)
                }
            }

            // 章节真题
            12 -> {
                // Loads a fixed category by its name prefix; no paging.
                questions = ExamRecorder.getQuestionsByPrefix("幼儿保教知识与能力 > ")
                adapter.setRecordMode(true)
                questions?.let {
                    adapter.addData(it)
                }
            }

            // 考前刷题
            13 -> {
                questions = ExamRecorder.getQuestionsByPrefix("幼儿综合素质 > ")
                adapter.setRecordMode(true)
                questions?.let {
                    adapter.addData(it)
                }
            }

            else -> {
            }
        }

        // 底部按钮用于切换上一题 / 下一题
        findViewById<QMUIAlphaTextView>(R.id.qtv_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Advances within what is both counted and loaded. Past the last loaded item, only
                // type 4 fetches more.
                if (currentPosition < totalCount - 1 && currentPosition < (questions!!.size - 1)) {
                    currentPosition++
                    positionData.postValue(currentPosition)
                } else {
                    if (type == 4) {
                        // 记录当前已加载的数量
                        val oldSize = adapter.getItemCount()

                        // More exists only while the shown index is below the full count.
                        // Otherwise the function falls through to the last-question tip.
                        if (currentPosition < totalCount - 1) {
                            showLoading("")

                            thread {
                                // 需要加载的题目数量，向上补齐到 20 的倍数
                                var loadCount = totalCount + 1 - oldSize

                                if (loadCount % 20 != 0) {
                                    loadCount += (20 - (loadCount % 20))
                                }

                                val moreQuestions = mutableListOf<ExamModel>()

                                // 根据 subType 是否为空，选择不同的查询
                                val page = if (subType.isNotEmpty() && subType != "null") {
                                    // Passes oldSize so the query starts after what is already
                                    // loaded. Same subType rule as refreshTotalCount.
                                    ExamRecorder.getMoreHistoryQuestionsBySubType(subType, level, loadCount, oldSize)
                                } else {
                                    ExamRecorder.getMoreHistoryQuestions(level, loadCount, oldSize)
                                }

                                moreQuestions.addAll(page)

                                runOnUiThread {
                                    hideLoading()

                                    if (moreQuestions.isNotEmpty()) {
                                        adapter.addData(moreQuestions)
                                        questions = adapter.data
                                    }
                                    // The position advances only after the fetched page has been
                                    // handed to the adapter, and only when a next question exists.
                                    if (currentPosition < adapter.getItemCount() - 1) {
                                        currentPosition++
                                        findViewById<RecyclerView>(R.id.recycler_exam).scrollToPosition(currentPosition)
                                        positionData.postValue(currentPosition)
                                    }
                                }
                            }
                            // Prevents the last-question tip from showing while the fetch is in
                            // progress.
                            return
                        }
                    }
                    showNormalTip(findViewById<TextView>(R.id.tv_top), "已经是最后一题")
                }
            }
        })


        // No loading is needed here because pages are only appended at the end, so earlier indices
        // are always loaded.
        findViewById<QMUIAlphaTextView>(R.id.qtv_previous).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 只要当前位置大于0，就可以往前滚动
                if (currentPosition > 0) {
                    currentPosition -= 1
                    positionData.postValue(currentPosition)
                } else {
                    showNormalTip(findViewById<TextView>(R.id.tv_top), "已经是第一题")
                }
            }
        })
    }

    /**
     * 根据收藏状态切换顶部收藏图标。
     */
    private fun applyFavoriteIcon(favorite: Boolean) {
        val collectDrawable = if (favorite) {
            ContextCompat.getDrawable(this, R.mipmap.ic_collection_sel)
        } else {
            ContextCompat.getDrawable(this, R.mipmap.ic_collection_nor)
        }
        // setCompoundDrawables draws using the drawable's bounds, so without setBounds the icon
        // would have zero size.
        collectDrawable?.setBounds(0, 0, collectDrawable.minimumWidth, collectDrawable.minimumHeight)
        findViewById<QMUIAlphaTextView>(R.id.qtv_collection).setCompoundDrawables(collectDrawable, null, null, null)
    }

    /**
     * 有起始位置时直接跳到该题，否则创建并显示答题卡弹窗。
     */
    private fun showAnswerSheet() {
        // Consumes the start position from the "pos" extra on first use. The dialog is still null
        // then, so nothing opens.
        if (startPosition != -1) {
            currentPosition = startPosition
            findViewById<RecyclerView>(R.id.recycler_exam).scrollToPosition(currentPosition)
            positionData.postValue(currentPosition)
            // 只跳转一次，之后点题号打开答题卡
            startPosition = -1
        } else {
            if (answerSheetDialog == null) {
                // Built once and reused until cleared. The answer-sheet adapter is recreated over
                // the current questions and laid out in six columns.
                answerSheetDialog = Dialog(mContext, R.style.bottom_dialog_full).apply {
                    setContentView(R.layout.dialog_answer_sheet)
                    answerSheetAdapter = AnswerSheetAdapter(questions)
                    answerSheetAdapter.setOnItemClickListener(AnswerSheetClickListener())
                    findViewById<RecyclerView>(R.id.recycler_answer_sheet).apply {
                        layoutManager = GridLayoutManager(this@ExamActivity, 6)
                        adapter = answerSheetAdapter
                    }
                    // Gets the full count, not the loaded count, so unloaded questions appear in
                    // the grid and tapping them triggers a fetch.
                    answerSheetAdapter.setQuestionCount(totalCount)
                    val dialogWindow = window
                    dialogWindow?.setGravity(Gravity.BOTTOM)
                    dialogWindow?.setWindowAnimations(R.style.bottom_dialog_animation)
                    dialogWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
        }
        val dialog = answerSheetDialog
        // Avoids calling show again on a dialog that is already visible.
        if (dialog != null && !dialog.isShowing) {
            answerSheetDialog?.show()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_exam
    }

    /**
     * The order matters: extras are read before the title and count, the adapter exists before
     * loadQuestions, and the observer is registered before the action buttons post position 0.
     */
    override fun init() {

        findViewById<QMUIAlphaImageButton>(R.id.qib_back).setOnClickListener {
            finish()
        }

        // 获取所有传递过来的参数
        startPosition = intent.getIntExtra("pos", -1)
        type = intent.getIntExtra("Type", type)
        paramFlag = intent.getIntExtra("paramFlag", paramFlag)
        subject = intent.getStringExtra("sub")
        // A missing extra becomes the string "null" here, which is why later checks compare
        // against it.
        subType = (intent.getStringExtra("subType") as String?).toString()

        // 根据 type 确定页面标题
        title = if (subType == "null") {
            getTypeTitle()
        } else {
            subType
        }

        findViewById<TextView>(R.id.tv_top).text = title

        if (!subject.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_top).text = subject
        }

        // 获取级别参数
        level = intent.getIntExtra("level", 1)

        // 初始化题目总数
        refreshTotalCount()

        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter = ExamAdapter()

        // 设置答题完成监听器
        adapter.setAnswerListener(object : ExamAdapter.AnswerListener {
            // Called by the adapter with running correct and wrong totals and the answered index.
            override fun onAnswer(correct: Int, wrong: Int, position: Int) {
                try {
                    // Marks the first attempt at a question and persists it once. Later answers
                    // leave practiceTimes alone.
                    if (questions?.get(position)?.practiceTimes == 0) {
                        questions?.get(position)?.practiceTimes = 1
                        ExamRecorder.updateExam(questions?.get(position))
                    }
                    // 更新答题卡适配器数据，然后更新界面显示
                    answerSheetAdapter.setExams(questions)

                    findViewById<TextView>(R.id.tv_correct).text = "$correct"
                    findViewById<TextView>(R.id.tv_wrong).text = "${wrong}"
                    EventBus.getDefault().post(RefreshEvent())

                    // 记录今天已学习，已有记录时不再重复保存
                    val dayRecordModels = LitePal.findAll(DayRecordModel::class.java)
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    val date = sdf.format(Date())
                    for (dayRecordModel in dayRecordModels) {
                        if (date == dayRecordModel.date) {
                            return
                        }
                    }
                    val dayRecordModel = DayRecordModel()
                    dayRecordModel.date = date
                    dayRecordModel.save()
                } catch (ignored: Exception) {
                }
            }
        })

        findViewById<RecyclerView>(R.id.recycler_exam).apply {
            layoutManager = this@ExamActivity.layoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = this@ExamActivity.adapter
        }

        // 添加滑动监听，用于更新当前位置
        findViewById<RecyclerView>(R.id.recycler_exam).addOnScrollListener(createScrollListener())

        // 设置 PagerSnapHelper，让 RecyclerView 像 ViewPager 一样整页吸附滚动。
        PagerSnapHelper().attachToRecyclerView(findViewById<RecyclerView>(R.id.recycler_exam))

        // 加载题目和按钮
        loadQuestions()

        positionData.observe(this, object : Observer<Int> {
            override fun onChanged(num: Int?) {
                val loadedCount = adapter.getItemCount()
                val targetPosition = num ?: 0
                // Rejects negative positions, such as -1 after the favorites list empties, and
                // positions not yet loaded.
                if (targetPosition >= 0 && loadedCount > targetPosition) {
                    // A swipe arrives here too; next and previous step from the shown question.
                    currentPosition = targetPosition
                    findViewById<QMUIAlphaTextView>(R.id.qtv_num).text =
                        "${targetPosition + 1}/${totalCount}"

                    findViewById<RecyclerView>(R.id.recycler_exam).scrollToPosition(targetPosition)

                    val exam = adapter.getItem(targetPosition)

                    applyFavoriteIcon(exam.favorite == 1)

                    // Prefetch starts when the shown question is the last or second-to-last loaded
                    // one and fewer than totalCount are loaded. With 20 loaded of 57, landing on
                    // 18 or 19 calls loadQuestions() again for the page at offset 20, which also
                    // sets the navigation click listeners again. Only types 1, 4, 9 and 10 load by
                    // page; the others load all their questions at once.
                    if ((type == 1 || type == 4 || type == 9 || type == 10) && (targetPosition == loadedCount - 1 || targetPosition == loadedCount - 2) && loadedCount < totalCount) {
                        // 如果列表已经滚动到了底部,请求更新
                        offset = loadedCount
                        // Appends the next page at offset loadedCount and rebinds the buttons.
                        loadQuestions()
                        // Resyncs questions with the now longer adapter list so answer indices
                        // keep matching.
                        questions = adapter.data
                    }
                }
            }
        })

        // 根据需要初始化 actionButtons
        when (type) {
            // setupActionButtons is called from the worker's UI callback in loadQuestions for
            // these two types.
            7 -> {
                // 错题页面：questions 会在 loadQuestions() 中加载
                // actionButtons 会在 loadQuestions() 完成后设置
            }
            8 -> {
                // 收藏页面：questions 会在 loadQuestions() 中加载
                // actionButtons 会在 loadQuestions() 完成后设置
            }
            else -> {
                // 其他页面：根据 totalCount 设置 actionButtons
                setupActionButtons()
            }
        }
    }



    /**
     * Only delegates to the superclass.
     */
    override fun onStop() {
        super.onStop()
    }

    /** 答题卡题号点击监听器。 */
    private inner class AnswerSheetClickListener :
        OnItemClickListener {
        /**
         * Handles a tap on a number in the answer-sheet grid. The tapped position may lie beyond
         * the questions loaded so far.
         */
        override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

            val dialog = answerSheetDialog
            if (dialog != null && dialog.isShowing) {
                // The sheet closes on every tap, before any jump or fetch.
                answerSheetDialog?.cancel()
            }

            // Tapping the current number only closes the sheet.
            val shownPosition = positionData.value ?: 0
            // Compares against the last accepted position, which defaults to 0 before any has been
            // posted.
            if (shownPosition == position) {
                return
            }

            val itemCount = adapter.getItemCount()

            // 检查 position 是否在当前已加载范围内
            if (position < itemCount) {
                // 已加载，直接滚动到对应题目
                currentPosition = position
                findViewById<RecyclerView>(R.id.recycler_exam).scrollToPosition(currentPosition)
                positionData.postValue(currentPosition)
            } else {
                // 如果不在已加载范围内，加载更多数据
                showLoading("")
                thread {

                    // Fetches exactly up to the tapped index. Tapping 45 with 20 loaded requests
                    // 26 items starting at 20, filling indices 20 to 45.
                    val fetchCount = position + 1 - itemCount
                    val results = mutableListOf<ExamModel>()

                    // Only types 1, 2 and 4 can fetch here. For any other type the result stays
                    // empty, and a far tap ends in the failure tip.
                    when (type) {
                        1 -> {
                            results.addAll(ExamRecorder.getMoreChapterQuestions(level, 1, fetchCount, itemCount))
                        }

                        2 -> {
                            // Same query as type 1 but with 0 as the second argument instead of 1.
                            results.addAll(ExamRecorder.getMoreChapterQuestions(level, 0, fetchCount, itemCount))
                        }

                        4 -> {
                            if (subType.isNotEmpty() && subType != "null") {
                                results.addAll(ExamRecorder.getMoreHistoryQuestionsBySubType(subType, level, fetchCount, itemCount))
                            } else {
                                results.addAll(ExamRecorder.getMoreHistoryQuestions(level, fetchCount, itemCount))
                            }

                        }
                    }

                    runOnUiThread {
                        hideLoading()
                        if (results.isNotEmpty()) {
                            adapter.addData(results)
                            questions = adapter.data
                        }
                        // Jumps only if the fetched rows actually reach the tapped index;
                        // otherwise it shows the failure tip.
                        if (position < adapter.getItemCount()) {
                            currentPosition = position
                            findViewById<RecyclerView>(R.id.recycler_exam).scrollToPosition(currentPosition)
                            positionData.postValue(position)
                        } else {
                            showErrorTip(findViewById<TextView>(R.id.tv_top), "跳转失败")
                        }
                    }
                }
            }
        }
    }
}
