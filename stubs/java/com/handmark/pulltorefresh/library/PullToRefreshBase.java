// Stand-in for the Android-PullToRefresh library (com.handmark.pulltorefresh.library, not served by
// the package registries): a vertical LinearLayout around the refreshable view. Pulling down at the
// top (or up at the bottom) past a threshold calls the refresh listener and shows a "refreshing"
// label until onRefreshComplete(). Children written inside it in a layout go into the refreshable
// view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import gnnt.MEBS.FrameWork.R;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /** How far (dp) a pull must go to start a refresh. */
    private static final int PULL_THRESHOLD_DP = 64;

    private T mRefreshableView;
    private TextView mHeaderLabel;
    private TextView mFooterLabel;
    private Mode mMode = Mode.PULL_FROM_START;
    private boolean mRefreshing;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;

    private final int mTouchSlop;
    private final int mPullThreshold;
    private float mInitialY;
    private boolean mPullFromStart;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPullThreshold = (int) (PULL_THRESHOLD_DP * getResources().getDisplayMetrics().density);

        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mHeaderLabel = newLabel(context, R.string.pull_to_refresh_refreshing_label);
        mFooterLabel = newLabel(context, R.string.pull_to_refresh_from_bottom_refreshing_label);
        addHeaderLabel(mHeaderLabel);
        super.addView(mFooterLabel, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView newLabel(Context context, int textRes) {
        TextView label = new TextView(context);
        label.setText(textRes);
        label.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(padding, padding, padding, padding);
        label.setVisibility(GONE);
        return label;
    }

    /** Builds the view that is refreshed; called once from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view is scrolled to its very top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the refreshable view is scrolled to its very bottom. */
    protected abstract boolean isReadyForPullEnd();

    /** Places the "refreshing" label shown for a pull from the start; by default above the view. */
    protected void addHeaderLabel(View label) {
        super.addView(label, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Layout children belong to the refreshable view.
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        this.mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.mOnRefreshListener = listener;
        this.mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.mOnRefreshListener2 = listener;
        this.mOnRefreshListener = null;
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeaderLabel.setVisibility(GONE);
        mFooterLabel.setVisibility(GONE);
    }

    private void startRefresh(boolean fromStart) {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        (fromStart ? mHeaderLabel : mFooterLabel).setVisibility(VISIBLE);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private boolean canPullFromStart() {
        return (mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH) && isReadyForPullStart();
    }

    private boolean canPullFromEnd() {
        return mMode == Mode.BOTH && isReadyForPullEnd();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialY;
                if (dy > mTouchSlop && canPullFromStart()) {
                    mPullFromStart = true;
                    return true;
                }
                if (dy < -mTouchSlop && canPullFromEnd()) {
                    mPullFromStart = false;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch (e.g. an empty list).
                mInitialY = ev.getY();
                mPullFromStart = canPullFromStart();
                return !mRefreshing && (mPullFromStart || canPullFromEnd());
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mInitialY;
                if (mPullFromStart ? dy > mPullThreshold : -dy > mPullThreshold) {
                    startRefresh(mPullFromStart);
                }
                return true;
            default:
                return true;
        }
    }

    public enum Mode {
        DISABLED, PULL_FROM_START, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
