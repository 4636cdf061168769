package com.beldevex.alina.presentation.view.component.viewpagerindicator;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldevex.alina.R;

/**
 * Page indicator that shows the pager's current page number and the page count ("3 / 12") and
 * follows the pager as it moves; optional buttons go to the previous/next and first/last page.
 */
public class NumericPageIndicator extends LinearLayout {

    private final TextView mStartButton;
    private final TextView mPreviousButton;
    private final TextView mPageText;
    private final TextView mNextButton;
    private final TextView mEndButton;

    private ViewPager mViewPager;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updatePageText();
        }
    };

    public NumericPageIndicator(Context context) {
        this(context, null);
    }

    public NumericPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mStartButton = addButton("«");
        mPreviousButton = addButton("‹");
        mPageText = addButton("");
        mNextButton = addButton("›");
        mEndButton = addButton("»");

        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTo(0);
            }
        });
        mPreviousButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTo(mViewPager == null ? 0 : mViewPager.getCurrentItem() - 1);
            }
        });
        mNextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTo(mViewPager == null ? 0 : mViewPager.getCurrentItem() + 1);
            }
        });
        mEndButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveTo(getPageCount() - 1);
            }
        });
    }

    private TextView addButton(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.funny_indicator_text));
        view.setTextSize(16);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(pageChangeListener);
        updatePageText();
    }

    public void setShowChangePageButtons(boolean show) {
        mPreviousButton.setVisibility(show ? VISIBLE : GONE);
        mNextButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setShowStartEndButtons(boolean show) {
        mStartButton.setVisibility(show ? VISIBLE : GONE);
        mEndButton.setVisibility(show ? VISIBLE : GONE);
    }

    private int getPageCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    private void moveTo(int page) {
        if (mViewPager != null && page >= 0 && page < getPageCount()) {
            mViewPager.setCurrentItem(page);
        }
    }

    private void updatePageText() {
        int count = getPageCount();
        int current = count == 0 ? 0 : mViewPager.getCurrentItem() + 1;
        mPageText.setText(current + " / " + count);
    }
}
