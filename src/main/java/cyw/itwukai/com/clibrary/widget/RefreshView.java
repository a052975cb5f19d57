/*
 * A vertical LinearLayout that adds pull-to-refresh and load-more to a single AdapterView or
 * ScrollView child. It places an inflated header above the content, hidden by a negative top
 * margin, and appends a footer after the inflated children. Once canPull approves a drag,
 * onInterceptTouchEvent takes over the gesture and onTouchEvent shifts the header's top margin.
 * That margin moves all content, and each head or foot state goes from PULL to RELEASE to
 * REFRESHING. The caller answers OnRefreshListener through finishRefresh or finishLoadMore, which
 * post delayed handler messages that collapse the header and return the states to DONE.
 */
package cyw.itwukai.com.clibrary.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cyw.itwukai.com.clibrary.R;

/**
 * Child order is the header at index 0, then the children from XML, then the footer last.
 */
public class RefreshView extends LinearLayout {

    private final String tag = "RefreshView";
    
    /**
     * The states only change in the order DONE, PULL, RELEASE, REFRESHING, then back to DONE. They
     * are compared only for equality, so the numeric values carry no meaning.
     */
    private final int STATE_DONE = 0, STATE_REFRESHING = 5, STATE_RELEASE = 4, STATE_PULL = 3;

    /**
     * Used both as handler message codes and as pullMode values naming the edge being dragged.
     */
    private final int MSG_HEAD_DONE = 34, MSG_FOOT_DONE = 36;

    private boolean headEnabled, footEnabled;

    private int headHeight, footHeight;

    /**
     * canPull refuses every new drag unless both states are DONE, so an unfinished refresh or load
     * blocks all pulling.
     */
    private int headState, footState;

    /**
     * Set by canPull and reset to -1 (no drag) by setHeaderTopMargin once the margin is back at
     * -headHeight.
     */
    private int pullMode;

    /**
     * Raw screen Y in pixels. Raw coordinates stay steady while the header margin moves this
     * view's content under the finger.
     */
    private float lastY;
    private View headView;
    private ImageView headArrow;
    private TextView headText;
    private ProgressBar headProgress;
    private View footView;
    private ProgressBar footProgress;
    private TextView footText;
    private TextView footNoMore;
    private ScrollView scrollView;
    private AdapterView<?> adapterView;

    private OnRefreshListener listener;
    private RotateAnimation flipUpAnimation, flipDownAnimation;

    public RefreshView(Context context) {
        super(context);
        initView();
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 不可向下拉刷新
     */
    public void disablePullDown() {
        // Only blocks new pull-downs. The header keeps whatever margin it has.
        headEnabled = false;
        this.invalidate();
    }

    /**
     * 不可向上拉刷新
     */
    public void disablePullUp() {
        footEnabled = false;
        // footView is null until onFinishInflate has run.
        if (footView != null) {
            footView.setVisibility(GONE);
        }
        this.invalidate();
    }

    /**
     * Needs onFinishInflate to have run. After one second, handler case 1234 disables the footer
     * and shows the no-more view, then posts MSG_FOOT_DONE one second after that.
     */
    public void hideFooterAndScheduleReset() {
        footText.setVisibility(GONE);
        handler.sendEmptyMessageDelayed(1234, 1 * 1000);
    }

    public boolean isNoMoreShown() {
        return footNoMore.getVisibility() == VISIBLE;
    }

    public void resetFooter() {
        // Acts only while the no-more view is showing: it re-enables pull-up and clicks. The
        // handler calls this when a head refresh completes.
        if (footNoMore.getVisibility() == VISIBLE) {
            footEnabled = true;
            footView.setClickable(true);
            footText.setVisibility(VISIBLE);
            footNoMore.setVisibility(GONE);
            this.invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The footer is added after the XML children so it lands last. findScrollableChild then
        // counts the header and footer among the children.
        this.initFooter();
        this.findScrollableChild();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        this.setOrientation(VERTICAL);
        // -1 means no drag is in progress.
        this.pullMode = -1;
        this.headEnabled = true;
        this.footEnabled = true;
        this.headState = STATE_DONE;
        this.footState = STATE_DONE;
        // 箭头向上翻转动画
        this.flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        this.flipUpAnimation.setInterpolator(new LinearInterpolator());
        this.flipUpAnimation.setDuration(250);
        // Fill-after keeps the arrow turned after the 250 ms spin. flipDownAnimation runs the same
        // turn in reverse, from -180 back to 0.
        this.flipUpAnimation.setFillAfter(true);
        // 箭头向下还原动画
        this.flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        this.flipDownAnimation.setInterpolator(new LinearInterpolator());
        this.flipDownAnimation.setDuration(250);
        this.flipDownAnimation.setFillAfter(true);
        // Added in the constructor, so the header becomes child 0 before the XML children are
        // inflated.
        this.initHeader();
    }

    private void initHeader() {
        // 初始化刷新视图
        this.headView = LayoutInflater.from(this.getContext()).inflate(R.layout.refresh_head, this, false);
        this.headArrow = headView.findViewById(R.id.head_image);
        this.headText = headView.findViewById(R.id.head_text);
        this.headProgress = headView.findViewById(R.id.head_progress);
        // Measured before any layout pass so its height is known now. For a height of 120, the
        // margin -120 puts it fully above the top edge.
        this.measureView(headView);
        this.headHeight = headView.getMeasuredHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headHeight);
        params.topMargin = -headHeight;
        this.addView(headView, params);
    }

    private void initFooter() {
        // 初始化加载视图
        this.footView = LayoutInflater.from(this.getContext()).inflate(R.layout.refresh_foot, this, false);
        // A click starts load-more with clicked=true, which leaves the header at its hidden margin
        // instead of shifting content.
        this.footView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 正在刷新或加载时点击无效
                if (headState != STATE_REFRESHING && footState != STATE_REFRESHING) {
                    startFootRefresh(true);
                }
            }
        });
        this.footText = footView.findViewById(R.id.footer_text);
        this.footNoMore = footView.findViewById(R.id.footer_no_more);
        this.footProgress = footView.findViewById(R.id.footer_progress);
        this.measureView(footView);
        // footHeight sets how much further than the hidden header position a pull-up must go
        // before release.
        this.footHeight = footView.getMeasuredHeight();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, footHeight);
        this.addView(footView, params);
    }

    private void findScrollableChild() {
        int childCount = this.getChildCount();
        // The header and footer are already two children, so fewer than three means no content
        // child was placed.
        if (childCount < 3) {
            throw new IllegalArgumentException("必须在该类放置一个AdapterView的子类或者ScrollView");
        }
        // 查找可刷新视图
        for (int i = 0; i < childCount; i++) {
            View view = this.getChildAt(i);
            if (view instanceof AdapterView<?>) {
                Log.v(tag, "捕获到AdapterView");
                this.adapterView = (AdapterView<?>) view;
            }
            if (view instanceof ScrollView) {
                Log.v(tag, "捕获到ScrollView");
                this.scrollView = (ScrollView) view;
            }
        }
        if (adapterView == null && scrollView == null) {
            throw new IllegalArgumentException("必须在该类放置一个AdapterView的子类或者ScrollView");
        }
    }

    /**
     * y is the signed move since ACTION_DOWN: positive is downward, negative is upward. Approving
     * a drag also records its direction in pullMode.
     */
    private boolean canPull(float y) {
        Log.v(tag, "headStatus:" + headState + ",footerStatus:" + footState);
        // 如果正在刷新则不可拉动
        if (headState != STATE_DONE || footState != STATE_DONE) {
            return false;
        }
        // 向下滑动
        if (y > 0) {
            if (!headEnabled) {
                return false;
            }
            if (adapterView != null) {
                // 如果是列表类控件
                View view = adapterView.getChildAt(0);
                if (view == null) {
                    return false;
                }
                // The first item is at the very top and no padding is in play.
                if (adapterView.getFirstVisiblePosition() == 0 && view.getTop() == 0) {
                    pullMode = MSG_HEAD_DONE;
                    return true;
                }
                int top = view.getTop();
                int pad = adapterView.getPaddingTop();
                // Allows top padding: the first child may sit within 11 pixels of the padding. For
                // example, a top of 20 with padding 16 passes.
                if (adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - pad) <= 11) {
                    pullMode = MSG_HEAD_DONE;
                    return true;
                }
            }
            if (scrollView != null) {
                // 如果是滚动视图
                if (scrollView.getScrollY() == 0) {
                    pullMode = MSG_HEAD_DONE;
                    return true;
                }
            }
        } else if (y < 0) {
            if (!footEnabled) {
                return false;
            }
            if (adapterView != null) {
                // 如果是列表类控件
                View view = adapterView.getChildAt(adapterView.getChildCount() - 1);
                if (view == null) {
                    return false;
                }
                // The last child fits inside this view and is the adapter's final item, so the
                // list is at its end.
                if (view.getBottom() <= getHeight() && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
                    pullMode = MSG_FOOT_DONE;
                    return true;
                }
            }
            if (scrollView != null) {
                // 如果是滚动视图
                View child = scrollView.getChildAt(0);
                // Bottom reached when the content height is at most the visible height plus the
                // scroll. For example, content 2000, height 800 and scrollY 1200 pass.
                if (child.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {
                    pullMode = MSG_FOOT_DONE;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int y = (int) event.getRawY();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            lastY = y;
            break;
        case MotionEvent.ACTION_MOVE:
            // lastY is not updated here, so dy accumulates from ACTION_DOWN. For example, a DOWN
            // at 500 and a move to 515 give 15, which is downward and beyond the 11-pixel slop.
            float dy = y - lastY;
            // 判断是否可以拉动
            if (canPull(dy) && Math.abs(y - lastY) > 11) {
                return true;
            }
            break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int y = (int) event.getRawY();
        switch (action) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // On lift, a head in RELEASE starts refreshing and anything else collapses. A foot
            // that was not released also restores -headHeight, which clears pullMode.
            if (pullMode == MSG_HEAD_DONE) {
                if (headState == STATE_RELEASE) {
                    startHeadRefresh();
                } else {
                    headState = STATE_DONE;
                    setHeaderTopMargin(-headHeight);
                }
            } else if (pullMode == MSG_FOOT_DONE) {
                if (footState == STATE_RELEASE) {
                    startFootRefresh(false);
                } else {
                    footState = STATE_DONE;
                    setHeaderTopMargin(-headHeight);
                }
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (pullMode == MSG_HEAD_DONE) {
                // After the first move, lastY advances on each event, so each call gets only the
                // step since the previous one.
                updateHeadState(y - lastY);
            } else if (pullMode == MSG_FOOT_DONE) {
                updateFootState(y - lastY);
            }
            lastY = y;
            break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Width uses an unspecified parent spec. Height is exact when the layout gives a positive
     * height, otherwise unspecified, so the view reports its natural height.
     */
    private void measureView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int height = params.height;
        int heightSpec;
        if (height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
    }

    /**
     * Release is armed once the margin reaches 0, when the header is fully visible. For example,
     * with headHeight 120, dragging about 400 pixels takes -120 to 0.
     */
    private void updateHeadState(float y) {
        int topMargin = this.moveHead(y);
        // The state check stops the flip animation from restarting on every move while the header
        // is held open.
        if (topMargin >= 0 && headState !=  STATE_RELEASE) {
            headText.setText(getContext().getString(R.string.pull_to_refresh_release_label));
            headArrow.clearAnimation();
            headArrow.startAnimation(flipUpAnimation);
            headState =  STATE_RELEASE;
        } else if (topMargin < 0) {
            headText.setText(getContext().getString(R.string.pull_to_refresh_pull_label));
            if (headState ==  STATE_RELEASE) {
                headArrow.clearAnimation();
                headArrow.startAnimation(flipDownAnimation);
            }
            headState =  STATE_PULL;
        }
    }

    /**
     * Pull-up pushes the margin below -headHeight. With head 120 and foot 90, release is armed at
     * -210, when the content has risen by the footer's height.
     */
    private void updateFootState(float y) {
        int topMargin = this.moveHead(y);
        if (Math.abs(topMargin) >= headHeight + footHeight && footState !=  STATE_RELEASE) {
            footText.setText(getContext().getString(R.string.pull_to_refresh_footer_release_label));
            footState =  STATE_RELEASE;
        } else if (Math.abs(topMargin) < headHeight + footHeight) {
            footText.setText(getContext().getString(R.string.pull_to_refresh_footer_pull));
            footState =  STATE_PULL;
        }
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) headView.getLayoutParams();
        params.topMargin = topMargin;
        headView.setLayoutParams(params);
        // Reaching the hidden position ends the drag mode, so later moves are ignored until
        // canPull approves a new drag.
        if (topMargin == -headHeight) {
            pullMode = -1;
        }
        this.invalidate();
    }

    private void startHeadRefresh() {
        headState =  STATE_REFRESHING;
        headArrow.clearAnimation();
        headArrow.setVisibility(View.INVISIBLE);
        headProgress.setVisibility(View.VISIBLE);
        headText.setText(getContext().getString(R.string.pull_to_refresh_refreshing_label));
        // A margin of 0 keeps the header on screen for the whole refresh.
        this.setHeaderTopMargin(0);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startFootRefresh(boolean clicked) {
        footState =  STATE_REFRESHING;
        footText.setVisibility(View.INVISIBLE);
        footProgress.setVisibility(View.VISIBLE);
        if (!clicked) {
            // After a drag release, the content stays shifted so the footer's progress bar is
            // visible. A click leaves the header at its hidden position.
            this.setHeaderTopMargin(-(footHeight + headHeight));
        } else {
            this.setHeaderTopMargin(-headHeight);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }
    
    public void finishRefresh() {
        // Delayed one second. The handler ignores the message unless the head is still REFRESHING.
        handler.sendEmptyMessageDelayed(MSG_HEAD_DONE, 1*1000);
    }
    
    public void finishLoadMore() {
        handler.sendEmptyMessageDelayed(MSG_FOOT_DONE, 1*1000);
    }

    private float dampen(int offset, float deltaY) {
        // Only 30 percent of the finger's travel moves the header. For example, offset -120 with
        // delta 100 gives -90.
        return offset + 0.3f * deltaY;
    }

    /**
     * A head drag cannot push the margin above -headHeight, and a foot drag cannot raise it past
     * -headHeight. When clamped, it returns -headHeight without writing the params. With no drag
     * mode there is no clamp.
     */
    private int moveHead(float deltaY) {
        LayoutParams params = (LayoutParams) headView.getLayoutParams();
        float offset = this.dampen(params.topMargin, deltaY);
        switch (pullMode) {
        case MSG_HEAD_DONE:
            Log.v(tag, "head");
            if (offset < -headHeight) {
                return -headHeight;
            }
            break;
        case MSG_FOOT_DONE:
            Log.v(tag, "foot");
            if (offset > -headHeight) {
                return -headHeight;
            }
            break;
        default:
            break;
        }
        // The int cast truncates toward zero, so small deltas can be lost. For example, -90.7
        // becomes -90.
        params.topMargin = (int) offset;
        headView.setLayoutParams(params);
        return params.topMargin;
    }

    private int getHeaderTopMargin() {
        LayoutParams params = (LayoutParams) headView.getLayoutParams();
        return params.topMargin;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, and the
     * delayed messages run there.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_HEAD_DONE:
                if (headState == STATE_REFRESHING) {
                    setHeaderTopMargin(-headHeight);
                    headState =  STATE_DONE;
                    // 还原底部状态
                    resetFooter();
                    headArrow.setVisibility(View.VISIBLE);
                    headProgress.setVisibility(View.INVISIBLE);
                    headText.setText(getContext().getString(R.string.pull_to_refresh_pull_label));
                } else {
                    Log.v(tag, "header：这不关我的事");
                }
                break;
            case MSG_FOOT_DONE:
                if (footState == STATE_REFRESHING) {
                    setHeaderTopMargin(-headHeight);
                    footState =  STATE_DONE;
                    footProgress.setVisibility(View.INVISIBLE);
                    // The pull hint comes back only when the no-more view is not taking its place.
                    if (footNoMore.getVisibility() == GONE) {
                        footText.setVisibility(View.VISIBLE);
                        footText.setText(getContext().getString(R.string.pull_to_refresh_footer_pull));
                    }
                } else {
                    Log.v(tag, "footer:这不关我的事");
                }
                break;
            // Swaps the footer to its no-more look. The follow-up MSG_FOOT_DONE finishes the load
            // only if the foot is still REFRESHING.
            case 1234:
                footEnabled = false;
                footText.setText(getContext().getString(R.string.pull_to_refresh_footer_pull));
                footView.setClickable(false);
                footNoMore.setVisibility(VISIBLE);
                footProgress.setVisibility(INVISIBLE);
                handler.sendEmptyMessageDelayed(MSG_FOOT_DONE, 1 * 1000);
                RefreshView.this.invalidate();
                break;
            }
        }
    };

    /**
     * onRefresh follows a head release, and onLoadMore follows a foot release or a footer click.
     * Each must be answered with finishRefresh or finishLoadMore, otherwise the state stays
     * REFRESHING and every later drag is refused.
     */
    public interface OnRefreshListener {
        void onRefresh(RefreshView view);

        void onLoadMore(RefreshView view);
    }
}
