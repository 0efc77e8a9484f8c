/*
 * A FrameLayout row that keeps a menu child, chosen by the menu attribute, just past its right
 * edge and reveals it by scrolling its content left. Moves drag the scroll between 0 and the menu
 * width; on release ensureOpenStatus picks open or closed, and computeScroll steps toward that
 * target each frame while no drag is running. onInterceptTouchEvent takes horizontal swipes away
 * from children, after which onTouchEvent does the dragging. Without a menu child both touch
 * methods fall back to plain FrameLayout behaviour.
 */
package gnnt.MEBS.coin;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlideItemView extends FrameLayout {
    /**
     * Resource id from the menu attribute, 0 when it is missing or no attributes are given.
     */
    private int mMenuId;
    /**
     * Set in onLayout; before the first layout it is 0, so moveBy pins the scroll at 0.
     */
    private int mMaxOffset;// 最大偏移量(菜单宽度)
    private int mScrollSpeed;// 自动滚动速度

    private float mDownTouchX, mDownTouchY;//按下时坐标
    private boolean mDragging;//是否正在拖动中
    private float mLastTouchX, mLastTouchY;//最后滑动坐标
    private boolean mIsOpen;//是否是打开状态

    public SlideItemView(Context context) {
        this(context, null);
    }

    public SlideItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideItemView);
            mMenuId = typedArray.getResourceId(R.styleable.SlideItemView_menu, 0);

            typedArray.recycle();
        }
    }

    private View getMenuView() {
        return findViewById(mMenuId);
    }

    /**
     * 设置打开状态
     */
    public void setOpen(boolean isOpen) {
        // Only a change starts the settle: computeScroll takes one step and its postInvalidate
        // leads to the following frames.
        if (mIsOpen != isOpen) {
            mIsOpen = isOpen;
            computeScroll();
        }
    }

    /**
     * 重新布局菜单位置(屏幕外)
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menuView = getMenuView();
        if (menuView != null) {
            int width = menuView.getMeasuredWidth();
            mMaxOffset = width;
            int height = menuView.getMeasuredHeight();
            // Putting the menu's left edge at this view's width hides it just off screen; a
            // scrollX of up to its width (mMaxOffset) brings it fully in.
            menuView.layout(right - left, 0, right - left + width, height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (getMenuView() == null) {
            return super.onInterceptTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownTouchX = mLastTouchX = event.getX() + 0.5f;
                mDownTouchY = mLastTouchY = event.getY() + 0.5f;
                break;
            case MotionEvent.ACTION_MOVE:
                // A horizontal swipe past the touch slop is taken from a child that consumed
                // ACTION_DOWN, so the rest of it reaches onTouchEvent and drags the row.
                float dx = Math.abs(event.getX() - mDownTouchX);
                if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > Math.abs(event.getY() - mDownTouchY)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lets the row settle open or closed when the gesture ends.
            case MotionEvent.ACTION_CANCEL://取消事件
                mDragging = false;
                ensureOpenStatus();
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getMenuView() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownTouchX = mLastTouchX = event.getX() + 0.5f;
                mDownTouchY = mLastTouchY = event.getY() + 0.5f;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownTouchX;
                float dy = event.getY() - mDownTouchY;
                // Until a drag starts, a move that is at least as vertical as horizontal goes to
                // super, leaving the gesture to scrolling parents; once dragging, every move is
                // followed.
                if (!mDragging && Math.abs(dx) <= Math.abs(dy)) {//纵向滑动
                    break;
                }
                clearAnimation();// touch切换模式
                mDragging = true;
                // A finger moving left gives a negative delta, which moveBy turns into a larger
                // scrollX, opening the menu further.
                moveBy((int) (event.getX() - mLastTouchX));
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                ensureOpenStatus();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Subtracts offset from scrollX and clamps to 0..mMaxOffset: with a 200 px menu at scrollX
     * 150, moveBy(-80) gives 230, clamped to 200.
     */
    public void moveBy(int offset) {
        int scrollX = getScrollX();
        scrollX = scrollX - offset;
        if (scrollX < 0) {//右侧到达边界
            scrollX = 0;
        } else if (scrollX > mMaxOffset) {//左侧到达边界
            scrollX = mMaxOffset;
        }
        scrollTo(scrollX, 0);
    }

    public void ensureOpenStatus() {
        int scrollX = getScrollX();
        // With a 200 px menu the threshold is 20 px: a closed row released at scrollX 30 opens and
        // at 15 closes; a row that is already open always closes on release.
        if (scrollX > mMaxOffset * 0.1 && !mIsOpen) {//打开位置超过10%自动打开
            mIsOpen = true;
        } else {
            mIsOpen = false;
        }
        computeScroll();
    }

    @Override
    public void computeScroll() {
        if (!mDragging) {
            // Steps are a twentieth of the menu width, cut to the remaining distance: 200 px gives
            // 10 px per frame, and from scrollX 195 the last opening step is 5. moveBy(-step)
            // scrolls further open, moveBy(step) back toward closed.
            int scrollSpeed = mMaxOffset / 20;
            if (mIsOpen && getScrollX() < mMaxOffset) {//自动打开
                scrollSpeed = Math.min(scrollSpeed, mMaxOffset - getScrollX());
                moveBy(-scrollSpeed);
                postInvalidate();
            } else if (!mIsOpen && getScrollX() > 0) {//自动关闭
                scrollSpeed = Math.min(scrollSpeed, getScrollX());
                moveBy(scrollSpeed);
                postInvalidate();
            }
        }
    }
}
