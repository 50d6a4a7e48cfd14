/*
 * A ConstraintLayout that shows one string at a time from a ring of strings and moves to the next
 * one on a Handler timer. The ring starts with only the default text, so nothing cycles until
 * addData appends more entries and tries to start the loop. The loop runs only while the view is
 * shown, the ring holds at least two entries, and a container fragment is set and reports a
 * user-visible hint. Visibility changes, detaching, and eCurFragment events from the shared
 * EventCenter start or stop it.
 */
package com.vv51.mvbox.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;

import logging.Logger;

import java.util.Arrays;

import events.EventArgs;
import events.EventListener;

public class VerticalCarouselText extends ConstraintLayout implements EventListener
{
    private static final Logger logger = Logger.create("VerticalCarouselText");

    private TextView mLeftTag;
    private TextView mRightTag;
    private TextView mTextView;
    /**
     * Holds the default text as its first entry from init on, so its size is at least 1.
     */
    private CircularList<String> mCircularList;
    private String mCurrentText;
    private String mDefaultText = "";
    /**
     * Milliseconds between updates, passed to postDelayed; the updateInterval attribute can
     * override it.
     */
    private int mUpdateInterval = 5000;
    /**
     * Pixel size, since it is applied with COMPLEX_UNIT_PX and getDimension returns pixels.
     */
    private float mTextSize = 20f;
    private int mTextColor = 0xff000000;
    private int mDefaultTextColor = 0xff000000;
    private Handler mHandler;
    private Runnable mRunnable;
    private Fragment mContainerFragment;
    /**
     * Prevents a second start from posting a duplicate runnable, which would make the text advance
     * twice per interval.
     */
    private boolean mLooping;

    public VerticalCarouselText(@NonNull Context context)
    {
        super(context);
        init(null);
    }

    public VerticalCarouselText(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    private void addDefault()
    {
        mCircularList.append(mDefaultText);
        // This first next() puts the cursor on the head, so the first timer update moves on to the
        // second entry.
        setText(mCircularList.next());
    }

    private TextView findTagView(int id)
    {
        TextView tagView = findViewById(id);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        tagView.setTextColor(mTextColor);
        return tagView;
    }

    private static EventCenter getEventCenter()
    {
        return VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class);
    }

    private void init(AttributeSet attrs)
    {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalCarouselText);
        String defaultText = typedArray.getString(R.styleable.VerticalCarouselText_defaultText);
        if (defaultText != null)
        {
            mDefaultText = defaultText;
        }
        mUpdateInterval = typedArray.getInt(R.styleable.VerticalCarouselText_updateInterval, mUpdateInterval);
        mTextSize = typedArray.getDimension(R.styleable.VerticalCarouselText_textSize, mTextSize);
        mTextColor = typedArray.getColor(R.styleable.VerticalCarouselText_textColor, mTextColor);
        mDefaultTextColor = typedArray.getColor(R.styleable.VerticalCarouselText_defaultTextColor, mDefaultTextColor);
        typedArray.recycle();
        initScheduler();
        // initView must run before initData, because addDefault calls setText, which writes to
        // mTextView and both tags.
        initView();
        initData();
    }

    private void initData()
    {
        mCircularList = new CircularList<>();
        addDefault();
    }

    private void initScheduler()
    {
        // The runnable runs on the looper of the thread that constructed the view.
        mHandler = new Handler(Looper.myLooper());
        mRunnable = () -> {
            update();
            // The runnable reposts itself, so it fires every mUpdateInterval until stopLoop
            // removes it.
            mHandler.postDelayed(mRunnable, mUpdateInterval);
        };
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.view_space_classification_topic, this, true);
        mLeftTag = findTagView(R.id.left_tag);
        mRightTag = findTagView(R.id.right_tag);
        mTextView = findViewById(R.id.text);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    public static void notifyCurFragment()
    {
        // Each attached instance receives this event and re-checks its own fragment's visibility.
        getEventCenter().fireEvent(EventId.eCurFragment, null);
    }

    private void setTagVisibility(int visibility)
    {
        mLeftTag.setVisibility(visibility);
        mRightTag.setVisibility(visibility);
    }

    private void setText(String text)
    {
        mTextView.setText(text);
        // The check compares content, so any added value equal to the default text also gets the
        // default color and hidden tags.
        if (mDefaultText.equals(text))
        {
            mTextView.setTextColor(mDefaultTextColor);
            setTagVisibility(GONE);
        }
        else
        {
            mTextView.setTextColor(mTextColor);
            setTagVisibility(VISIBLE);
        }
        mCurrentText = text;
    }

    private void update()
    {
        String next = mCircularList.next();
        logger.e(hashCode() + " update: next=" + next);
        // A stored null entry is skipped, leaving the previous text on screen while the cursor
        // still advances.
        if (next != null)
        {
            setText(next);
        }
    }

    public void addData(String[] values)
    {
        logger.e(hashCode() + " addData: values=" + Arrays.toString(values));
        // A null array is ignored, but null elements inside it are appended as they are.
        if (values == null)
        {
            return;
        }
        for (String val : values)
        {
            mCircularList.append(val);
        }
        // If the loop is already running, this call does nothing, and new entries simply join the
        // ring.
        startLoop();
    }

    public String getCurrentText()
    {
        return mCurrentText;
    }

    protected boolean isContainerFragmentUserVisible()
    {
        // With no fragment set, this is false and the loop can never start.
        return mContainerFragment != null && mContainerFragment.getUserVisibleHint();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        logger.e(hashCode() + ", onAttachedToWindow");
        getEventCenter().addListener(EventId.eCurFragment, this);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        logger.e(hashCode() + ", onDetachedFromWindow");
        // Stopping here keeps a pending callback from touching a detached view.
        stopLoop();
        getEventCenter().removeListener(this);
    }

    @Override
    public void onEvent(EventId eventId, EventArgs e)
    {
        if (eventId == EventId.eCurFragment)
        {
            if (isContainerFragmentUserVisible())
            {
                startLoop();
            }
            else
            {
                stopLoop();
            }
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);
        logger.e(hashCode() + ", visibility=" + visibility);
        if (visibility == VISIBLE)
        {
            startLoop();
        }
        else
        {
            stopLoop();
        }
    }

    public void setContainerFragment(Fragment f)
    {
        mContainerFragment = f;
        logger.e(hashCode() + ", setContainerFragment " + mContainerFragment);
    }

    public void startLoop()
    {
        logger.e(hashCode() + " startLoop");
        // The loop starts only when the ring has at least two entries, it is not already looping,
        // the view is shown, and the fragment is user-visible. For example, after addData(["a"])
        // the size is 2, so the first run shows "a" at once and then wraps back to the default
        // text one interval later.
        if (!(mCircularList.size() < 2 || mLooping || !isShown() || !isContainerFragmentUserVisible()))
        {
            mRunnable.run();
            // Setting the flag after run() is fine, because run() only posts a callback and never
            // re-enters startLoop.
            mLooping = true;
        }
    }

    public void stopLoop()
    {
        logger.e(hashCode() + " stopLoop");
        if (mLooping)
        {
            // The cursor is kept, so a later start continues from the current entry and advances
            // immediately.
            mHandler.removeCallbacks(mRunnable);
            mLooping = false;
        }
    }

    /**
     * A singly linked ring: the tail always points back to the head, and the cursor holds the node
     * last returned by next(). Duplicates and nulls are stored as given.
     */
    public static class CircularList<T>
    {
        private Node mHead;
        private Node mPrev;
        private Node mCursor;
        private int mSize;

        private class Node
        {
            T mVal;
            Node mNext;

            public Node(T val)
            {
                this.mVal = val;
            }
        }

        public void append(T val)
        {
            Node newNode = new Node(val);
            // A null tail means the ring is empty, so the new node becomes the head.
            if (mPrev == null)
            {
                mHead = newNode;
            }
            else
            {
                mPrev.mNext = newNode;
            }
            // Each append relinks the new tail to the head, keeping the ring closed.
            newNode.mNext = mHead; // tail links back to head
            mPrev = newNode; // mPrev is tail
            mSize++;
        }

        public T next()
        {
            if (mHead == null)
            {
                return null;
            }
            else
            {
                // The first call returns the head, and later calls follow the links, wrapping from
                // tail to head. For the ring [default, a, b], successive calls give default, a, b,
                // default.
                mCursor = mCursor == null ? mHead : mCursor.mNext;
                return mCursor.mVal;
            }
        }

        /**
         * The count includes the default entry and never goes down, because the class has no
         * removal method.
         */
        public int size()
        {
            return mSize;
        }
    }
}
