/*
 * Manages the quiz questions shown during a video. prepareQuestions or loadQuestions builds a
 * pending list from a local question store; prepareQuestions fetches from the network when the
 * store returns nothing or caching is off. Either method drops any question whose exam id matches
 * a stored answer record. scheduleNextQuestion compares the list's first question with the
 * playback position, then pauses the video and posts that question to the out listeners on the
 * main thread. The host then calls answerQuestion, handleWrongAnswer or skipCurrentQuestion, which
 * act on that first question and, once it is settled, seek to its time and remove it. The list,
 * the timer and the listeners are shared mutable state, and release clears all of them.
 */
package com.easefun.polyvsdk.question;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.easefun.polyvsdk.PolyvQOSAnalytics;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.QuestionVO;
import com.easefun.polyvsdk.database.question.QuestionDatabaseService;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.log.PolyvLogFile;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionAnswerTipsListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.vo.PolyvQuestionAnswerVO;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;
import com.easefun.polyvsdk.vo.PolyvVideoVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * 问答控制器
 */
public class QuestionController {

    // <editor-fold defaultstate="collapsed" desc="参数">
    private static final String TAG = "a";
    /**
     * Player used to read the position and to pause, seek and start. release sets it to null.
     */
    private PolyvVideoView videoView;

    // 监听器
    private IPolyvOnQuestionOutListener outListener = null;
    /**
     * Receives the stored question object itself, while outListener receives a copy made by
     * copyToQuestion.
     */
    private IPolyvOnQuestionOutListener2 outListener2 = null;
    private IPolyvOnQuestionAnswerTipsListener answerTipsListener = null;
    /**
     * Both error listeners are notified only from reportError: this one gets an ErrorReason built
     * from the code, and the second one gets the raw code.
     */
    private IPolyvOnVideoPlayErrorListener videoPlayErrorListener = null;
    private IPolyvOnVideoPlayErrorListener2 videoPlayErrorListener2 = null;

    /**
     * Gates loading, preparing and scheduling. While it is false, prepareQuestions returns true
     * and leaves the list untouched.
     */
    private boolean interactive = false; // 是否启用互动功能
    /**
     * Question cache lifetime, one minute by default. When all three parts are zero or negative,
     * prepareQuestions ignores the store and always fetches from the network.
     */
    private int overdueHours = 0; // 问答题缓存的过期时间
    private int overdueMinutes = 1;
    private int overdueSeconds = 0;

    /**
     * Answer-record lifetime, seven minutes by default. In prepareQuestions, all three parts at
     * zero or below means every question is treated as unanswered. loadQuestions passes these
     * values on without that check.
     */
    private int answerOverdueHours = 0; // 答题结果的过期时间
    private int answerOverdueMinutes = 7;
    private int answerOverdueSeconds = 0;
    /**
     * Queue of pending questions, where index 0 is always the current one and removing it advances
     * to the next. It is null until the list is prepared or loaded, and again after
     * clearQuestions.
     */
    private List<PolyvQuestionVO> questions = null; // 总问题列表（答了的不会在该列表中）
    /**
     * Created lazily by scheduleNextQuestion and discarded by cancelTimers, because a cancelled
     * Timer cannot accept new tasks.
     */
    private Timer timer = null;
    /**
     * The single pending check. A running task compares itself with this field, so a task replaced
     * by a newer call, or nulled by cancelTimers, does nothing.
     */
    private TimerTask timerTask = null;
    /**
     * Posts every listener callback to the main thread, because scheduleNextQuestion can run on
     * the timer's own thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // </editor-fold>

    public QuestionController(PolyvVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * 清空问答列表
     */
    public void clearQuestions() {
        // Only drops the list. A pending timer task still runs, but it finds nothing to show.
        questions = null;
    }

    /**
     * 加载问答列表
     *
     * @param videoVO
     */
    public void loadQuestions(PolyvVideoVO videoVO) {
        if (videoVO == null) { // 视频信息为null，无法加载问题
            return;
        }
        if (!interactive) { // 未启用问答功能
            return;
        }
        if (!videoVO.isInteractiveVideo()) {
            return;
        }
        // 从问题库中加载问题
        QuestionDatabaseService questionDBService = PolyvSDKClient.getInstance().getQuestionDBService();
        // Reads only the local store and never fetches, so an empty store gives an empty queue.
        List<PolyvQuestionVO> temp = questionDBService.listQuestion(videoVO.getVid());
        // 根据考试标识过滤已经答过的问题
        com.easefun.polyvsdk.database.a.a questionAnswerDBService = PolyvSDKClient.getInstance().getQuestionAnswerDBService();
        // The answer lifetime goes to the answer service before the second call returns this vid's
        // answer records.
        questionAnswerDBService.a(answerOverdueHours, answerOverdueMinutes, answerOverdueSeconds);
        List<PolyvQuestionAnswerVO> answerVOList = questionAnswerDBService.a(videoVO.getVid());
        List<PolyvQuestionVO> questionList = new ArrayList<>();
        // Keeps a question only when no answer record has an equal exam id. For example, questions
        // A, B and C with a record for B leave A and C, in their original order.
        for (PolyvQuestionVO questionVO : temp) {
            boolean answered = false;
            for (PolyvQuestionAnswerVO questionAnswerVO : answerVOList) {
                if (questionVO.getExamId().equals(questionAnswerVO.getExamId())) {
                    answered = true;
                    break;
                }
            }
            if (!answered) { // 未回答的问题
                questionList.add(questionVO);
            }
        }
        // Replaces the whole queue, so any earlier queue, including one partly answered, is
        // discarded.
        questions = questionList;
    }


    /**
     * 准备好问答功能，获取问题失败时返回false
     *
     * @param playId
     * @param videoVO
     * @return
     */
    public boolean prepareQuestions(@NonNull String playId, @NonNull PolyvVideoVO videoVO) {
        if (videoVO == null) { // 视频信息为null，无法加载问题时
            return false;
        }
        // A disabled or non-interactive video counts as ready: the method returns true so playback
        // can go on without questions.
        if (!interactive) { // 未启用问答功能
            return true;
        }
        if (!videoVO.isInteractiveVideo()) { // 该视频不是互动视频，不需要问答
            return true;
        }
        // 如果开启缓存并且问题已经在问题库中，就不从网络获取了
        List<PolyvQuestionVO> tempList = null;
        QuestionDatabaseService questionDBService = PolyvSDKClient.getInstance().getQuestionDBService();
        if (overdueHours <= 0 && overdueMinutes <= 0 && overdueSeconds <= 0) { // 过期时间为0时不缓存
            tempList = new ArrayList<>(0);
        } else { // 删除过期问题后从问题库读取
            questionDBService.deleteOverdueQuestion(overdueHours, overdueMinutes, overdueSeconds);
            tempList = questionDBService.listQuestion(videoVO.getVid());
        }
        // Empty here means either caching is off or nothing is cached for this vid, and both cases
        // go to the network.
        if (tempList.isEmpty()) {
            // 从网络获取问题
            ArrayList<String> logList = new ArrayList<>();
            ArrayList<String> errorList = new ArrayList<>();
            // logList and errorList collect request output across every retry, and reportError
            // receives them if the fetch fails.
            List<PolyvQuestionVO> polyvQuestionVOList = fetchQuestions(videoVO.getVid(), logList, errorList);
            if (polyvQuestionVOList != null) { // 获取到问题
                tempList = polyvQuestionVOList;
                // Fetched questions are stored even when caching is off, so a later loadQuestions
                // can read them back.
                questionDBService.insertQuestionList(tempList);
            } else { // 问答错误提示
                Log.e(TAG, "问答错误");
                // On failure, the analytics event, the error listeners (code 30012) and the log
                // capture all fire. The buffering view is then hidden, and false tells the caller
                // there are no questions.
                PolyvQOSAnalytics.error(playId, videoVO.getVid(), "video_type_question_error", "", "", "", "", PolyvQOSAnalytics.getQOSAnalyticsParam());
                reportError(30012, playId, videoVO.getVid(), logList, errorList);
                videoView.setPlayerBufferingViewVisibility(View.GONE); // 隐藏加载等待器
                return false;
            }
        }
        // 根据考试标识过滤已经答过的问题
        com.easefun.polyvsdk.database.a.a questionAnswerDBService = PolyvSDKClient.getInstance().getQuestionAnswerDBService();
        List<PolyvQuestionAnswerVO> answerVOList = null;
        if (answerOverdueHours <= 0 && answerOverdueMinutes <= 0 && answerOverdueSeconds <= 0) { // 过期时间为0时不缓存
            answerVOList = new ArrayList<>(0);
        } else { // 删除过期答题结果后读取
            questionAnswerDBService.a(answerOverdueHours, answerOverdueMinutes, answerOverdueSeconds);
            answerVOList = questionAnswerDBService.a(videoVO.getVid());
        }
        // With no answer records, the cached or fetched list becomes the queue as it is.
        if (answerVOList.isEmpty()) { // 结果库里没有已答的答案记录
            questions = tempList;
        } else {
            List<PolyvQuestionVO> questionList = new ArrayList<>();
            // Same exam-id filter as in loadQuestions, keeping the original order.
            for (PolyvQuestionVO questionVO : tempList) {
                boolean answered = false;
                for (PolyvQuestionAnswerVO questionAnswerVO : answerVOList) {
                    if (questionVO.getExamId().equals(questionAnswerVO.getExamId())) {
                        answered = true;
                        break;
                    }
                }
                if (!answered) { // 未回答的问题
                    questionList.add(questionVO);
                }
            }
            questions = questionList;
        }
        return true;
    }

    /**
     * Makes up to three requests for the vid. An empty body, a parse exception or a null parse
     * result moves on to the next attempt, and the first non-null parsed list is returned at once,
     * even if it is empty. After three failed attempts the result is null, which prepareQuestions
     * treats as an error.
     */
    private List<PolyvQuestionVO> fetchQuestions(String vid, ArrayList<String> logList, ArrayList<String> errorList) {
        int retry = 0;
        List<PolyvQuestionVO> polyvQuestionVOList = null;
        while (retry < 3) {
            retry++;
            String patternUrl = "http://v.polyv.net/uc/exam/get?vid=" + vid;
            String questionsUrl = patternUrl;
            String jsonString = PolyvSDKUtil.getUrl2String(questionsUrl, 10000, 10000, logList, errorList);
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    polyvQuestionVOList = PolyvQuestionVO.formatQuestion(jsonString, false);
                } catch (JSONException e) {
                    Log.e(TAG, PolyvSDKUtil.getExceptionFullMessage(e, -1));
                }
            } else {
                continue;
            }
            if (polyvQuestionVOList == null) {
                continue;
            } else {
                // 获取问题成功
                return polyvQuestionVOList;
            }
        }
        return polyvQuestionVOList;
    }

    /**
     * 判定是否弹问题，根据提供的问题信息以及视频进度判断
     */
    public synchronized void scheduleNextQuestion() {
        // Any earlier task is cancelled before the checks below, so even an early return leaves no
        // stale check pending, and each call leaves at most one task.
        if (timerTask != null) {
            timerTask.cancel(); // 取消已存在的任务
        }
        if (!hasListeners()) { // 没有任何外层监听，不处理
            return;
        }
        if (!interactive) { // 未开启答题功能
            return;
        }
        if (timer == null) {
            timer = new Timer();
        }
        if (questions != null && !questions.isEmpty()) {
            // Only the first question is considered. Later ones wait until it is removed.
            PolyvQuestionVO question = questions.get(0);
            int questionRangeSeconds = PolyvSDKUtil.formatToSecond(question.getHours(), question.getMinutes(), question.getSeconds());
            // Position divided by 1000 and truncated to whole units, matching the question time
            // from formatToSecond.
            int playSeconds = videoView.getCurrentPosition() / 1000;
            if (playSeconds < questionRangeSeconds) { // 当前播放位置落后于问题时间
                // Example: with the question at 90 and the position at 60, delayTime is 30, so a
                // recheck is scheduled. At position 89, delayTime is 1 and the question fires now.
                // A position at or past the question time also fires, so seeking beyond a question
                // still shows it.
                int delayTime = questionRangeSeconds - playSeconds;
                if (delayTime > 1) { // 距离问题还远，继续定时检查
                    timerTask = new TimerTask() {
                        @Override
                        public void run() {
                            synchronized (QuestionController.this) {
                                // Drops a task that a newer call or cancelTimers replaced after
                                // this task had already started to wait for the lock.
                                if (timerTask == this) { // 定时器已被取消时不再处理
                                    scheduleNextQuestion();
                                }
                            }
                        }
                    };
                    // The task calls this method again, so checks repeat until the gap shrinks to
                    // 1 or less.
                    timer.schedule(timerTask, delayTime);
                    return;
                }
            }
            // The pause happens on the calling thread, which can be the timer thread. The
            // listeners are reached through the main-thread handler.
            videoView.pause(true); // 暂停视频播放
            notifyOut(question); // 暂停后通知外界弹出问题
        }
    }

    /**
     * 以空答案回答当前问题
     */
    public void answerCurrent() {
        // For any question type other than 1, answerQuestion returns early on an empty set, so
        // this call only settles a type 1 question.
        answerQuestion(new ArrayList<Integer>(0));
    }

    /**
     * 回答当前答题器
     *
     * @param answerSet
     */
    public void answerQuestion(@NonNull List<Integer> answerSet) {
        if (questions == null || questions.size() == 0) {
            return;
        }
        PolyvQuestionVO question = questions.get(0);
        // Type 1 is settled without checking answers. It is stored with status 2, the same status
        // a correct answer gets, and playback resumes from the question's time.
        if (question.getType() == 1) { // 直接跳过
            // 记录答题状态
            com.easefun.polyvsdk.database.a.a questionAnswerDBService = PolyvSDKClient.getInstance().getQuestionAnswerDBService();
            PolyvQuestionAnswerVO questionAnswerVO = new PolyvQuestionAnswerVO(question.getVid(), question.getExamId(), 2);
            questionAnswerDBService.a(questionAnswerVO);
            // 跳转到问答结束的位置
            int hours = question.getHours();
            int minutes = question.getMinutes();
            int seconds = question.getSeconds();
            // The seek target in milliseconds is the question's own time, where playback paused.
            // Removing the question afterwards keeps scheduleNextQuestion from firing it again.
            int msec = PolyvSDKUtil.formatToSecond(hours, minutes, seconds) * 1000;
            videoView.seekTo(msec);
            videoView.start();
            // 移除该问题
            questions.remove(0);
            return;
        }
        // 如果问题答案为空，则不处理
        if (answerSet.isEmpty()) {
            return;
        }
        List<QuestionVO.ChoicesVO> choicesVOList = question.getChoicesList();
        // Collects the zero-based indexes of choices whose right-answer flag is 1. For example,
        // flags 0,1,0,1 give [1,3].
        List<Integer> rightList = new ArrayList<>();
        Iterator<QuestionVO.ChoicesVO> iterator = choicesVOList.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            QuestionVO.ChoicesVO choicesVO = iterator.next();
            int rightAnswer = choicesVO.getRightAnswer();
            if (rightAnswer == 1) {
                rightList.add(index);
            }
            index++;
        }
        boolean isRightAnswer = false;
        // The answer is correct only when the chosen list has the same size as the right list and
        // contains every right index. [3,1] matches [1,3], but [1,1] does not, because 3 is
        // missing.
        if (rightList.size() == answerSet.size()) { // 如果总的答案一致，再逐个比较
            isRightAnswer = true;
            for (int rightIndex : rightList) {
                boolean contains = false;
                for (int answerIndex : answerSet) {
                    if (answerIndex == rightIndex) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) { // 是否包含
                    isRightAnswer = false;
                    break;
                }
            }
        }
        if (isRightAnswer) { // 答对状态处理
            // 设置答对答题状态
            com.easefun.polyvsdk.database.a.a questionAnswerDBService = PolyvSDKClient.getInstance().getQuestionAnswerDBService();
            PolyvQuestionAnswerVO questionAnswerVO = new PolyvQuestionAnswerVO(question.getVid(), question.getExamId(), 2);
            questionAnswerDBService.a(questionAnswerVO);
            // 跳转到问答结束的位置
            int hours = question.getHours();
            int minutes = question.getMinutes();
            int seconds = question.getSeconds();
            int msec = PolyvSDKUtil.formatToSecond(hours, minutes, seconds) * 1000;
            videoView.seekTo(msec);
            videoView.start();
            // 移除该问题
            questions.remove(0);
        } else { // 答错状态处理
            // A wrong answer with no tip text, or with no tip listener, goes straight to
            // handleWrongAnswer. Otherwise only the tip is posted and the question stays first, so
            // a later call has to settle it.
            if (TextUtils.isEmpty(question.getAnswer())) { // 提示为空，直接处理
                handleWrongAnswer();
                return;
            }
            if (answerTipsListener == null) { // 提示listener为空，直接处理
                handleWrongAnswer();
                return;
            }
            // 发送提示
            notifyTips(question.getAnswer());
        }
    }

    /**
     * 回答错误的处理
     */
    public void handleWrongAnswer() {
        if (questions == null || questions.isEmpty()) {
            return;
        }
        PolyvQuestionVO question = questions.get(0);
        // 跳转到问答结束的位置
        int hours = question.getHours();
        int minutes = question.getMinutes();
        int seconds = question.getSeconds();
        int msec = PolyvSDKUtil.formatToSecond(hours, minutes, seconds) * 1000;
        // Status 3 marks a wrong answer, and the question is removed so the queue moves on.
        if (question.isSkip()) { // 可以跳过，则设置答错，跳过，并恢复播放
            // 设置答错答题状态
            com.easefun.polyvsdk.database.a.a questionAnswerDBService = PolyvSDKClient.getInstance().getQuestionAnswerDBService();
            PolyvQuestionAnswerVO questionAnswerVO = new PolyvQuestionAnswerVO(question.getVid(), question.getExamId(), 3);
            questionAnswerDBService.a(questionAnswerVO);
            // 恢复播放
            videoView.seekTo(msec);
            videoView.start();
            // 移除该问题
            questions.remove(0);
        } else {
            // A question that cannot be skipped stays first, so scheduleNextQuestion offers it
            // again when playback reaches its time. A negative wrong time seeks to the question
            // time without restarting playback. Otherwise the video seeks to wrongTime seconds (45
            // gives 45000 ms) and plays.
            if (question.getWrongTime() < 0) {
                // 跳转到问答结束的位置
                videoView.seekTo(msec);
            } else {
                // 跳转到设置的时间点继续播放
                videoView.seekTo(question.getWrongTime() * 1000);
                videoView.start();
            }
        }
    }

    /**
     * 跳过当前问题
     */
    public void skipCurrentQuestion() {
        if (questions == null || questions.isEmpty()) {
            return;
        }
        // Removed before it is recorded, unlike the answer paths. Status 1 marks it as skipped,
        // and playback resumes at the question's time.
        PolyvQuestionVO question = questions.remove(0);
        // 记录答题状态
        com.easefun.polyvsdk.database.a.a questionAnswerDBService = PolyvSDKClient.getInstance().getQuestionAnswerDBService();
        PolyvQuestionAnswerVO questionAnswerVO = new PolyvQuestionAnswerVO(question.getVid(), question.getExamId(), 1);
        questionAnswerDBService.a(questionAnswerVO);
        // 跳转到问答结束的位置
        int hours = question.getHours();
        int minutes = question.getMinutes();
        int seconds = question.getSeconds();
        int msec = PolyvSDKUtil.formatToSecond(hours, minutes, seconds) * 1000;
        videoView.seekTo(msec);
        videoView.start();
    }

    /**
     * 设置当前视频是否为互动视频
     *
     * @param interactive
     */
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    /**
     * 设置过期时间
     *
     * @param hours
     * @param minutes
     * @param seconds
     */
    public void setOverdueTime(int hours, int minutes, int seconds) {
        // Values are not checked. Setting all three to zero or below turns the question cache off
        // for the next prepareQuestions.
        overdueHours = hours;
        overdueMinutes = minutes;
        overdueSeconds = seconds;
    }

    /**
     * 设置答题结果过期时间
     *
     * @param hours
     * @param minutes
     * @param seconds
     */
    public void setAnswerOverdueTime(int hours, int minutes, int seconds) {
        // Read by both prepareQuestions and loadQuestions when filtering answered questions.
        answerOverdueHours = hours;
        answerOverdueMinutes = minutes;
        answerOverdueSeconds = seconds;
    }

    /**
     * 设置问题监听器
     *
     * @param outListener
     */
    public void setOutListener(IPolyvOnQuestionOutListener outListener) {
        // Either out listener being set is what lets scheduleNextQuestion run at all.
        this.outListener = outListener;
    }

    /**
     * 设置问题监听器2
     *
     * @param outListener2
     */
    public void setOutListener2(IPolyvOnQuestionOutListener2 outListener2) {
        this.outListener2 = outListener2;
    }

    public void setAnswerTipsListener(IPolyvOnQuestionAnswerTipsListener answerTipsListener) {
        this.answerTipsListener = answerTipsListener;
    }

    public void setVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener listener) {
        this.videoPlayErrorListener = listener;
    }

    public void setVideoPlayErrorListener2(IPolyvOnVideoPlayErrorListener2 videoPlayErrorListener2) {
        this.videoPlayErrorListener2 = videoPlayErrorListener2;
    }

    /**
     * 发送取题通知
     *
     * @param question
     */
    private void notifyOut(@NonNull final PolyvQuestionVO question) {
        // The second listener is posted first, so on the main thread it runs before the listener
        // that gets the copy.
        notifyOut2(question);
        if (outListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because release may null the field between
                    // posting and running.
                    if (outListener != null) {
                        outListener.onOut(PolyvQuestionVO.copyToQuestion(question));
                    }
                }
            });
        }
    }

    /**
     * 发送取题通知2
     *
     * @param question
     */
    private void notifyOut2(@NonNull final PolyvQuestionVO question) {
        if (outListener2 != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (outListener2 != null) {
                        outListener2.onOut(question);
                    }
                }
            });
        }
    }

    /**
     * 发送答错提示
     *
     * @param answer
     */
    private void notifyTips(@NonNull final String answer) {
        if (answerTipsListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (answerTipsListener != null) {
                        answerTipsListener.onTips(answer);
                    }
                }
            });
        }
    }


    /**
     * Both error listeners get the code on the main thread. The collected log and error lines then
     * go to the log-file helper with the play id as the source.
     */
    private void reportError(final int errorCode, String source, String vid, List<String> logList, List<String> errorList) {
        notifyError(errorCode);
        if (videoPlayErrorListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (videoPlayErrorListener != null) {
                        videoPlayErrorListener.onVideoPlayError(new IjkVideoView.ErrorReason(IjkVideoView.ErrorReason.ErrorType.getErrorType(errorCode)));
                    }
                }
            });
        }
        PolyvLogFile.extractLogcat2File(source, vid, logList, errorList);
    }

    private void notifyError(final int errorCode) {
        if (null != videoPlayErrorListener2) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (videoPlayErrorListener2 != null) {
                        videoPlayErrorListener2.onVideoPlayError(errorCode);
                    }
                }
            });
        }
    }

    /**
     * The tips and error listeners do not count: without an out listener no question can be shown,
     * so scheduling stops.
     */
    private boolean hasListeners() {
        return outListener != null || outListener2 != null;
    }

    /**
     * 取消定时器
     */
    public synchronized void cancelTimers() {
        // Nulling the field also makes a task that is already running skip its work through the
        // identity check.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * 释放资源
     */
    public void release() {
        // Timers stop first. The nulled listeners then make any later scheduleNextQuestion return
        // at hasListeners, and the cleared queue makes the answer methods return early.
        cancelTimers();
        videoView = null;
        outListener = null;
        outListener2 = null;
        answerTipsListener = null;
        videoPlayErrorListener = null;
        videoPlayErrorListener2 = null;
        clearQuestions();
    }

}
