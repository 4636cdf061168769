/*
 * Serves a fixed list of ready-made views as ViewPager pages. The page count comes from a separate
 * argument, not from the list size, so every position below that count must exist in the list.
 * Each page is its own key object, so isViewFromObject is a simple identity check.
 */
package com.beldevex.alina.presentation.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Description ViewPager页面适配器
 */

public class ViewPagerAdapter extends PagerAdapter {
  private List<View> pageViews;
  private int pageCount;
  private Context mContext;

  public ViewPagerAdapter(List<View> pageViews, int pageCount, Context context) {
    super();
    this.pageViews = pageViews;
    this.pageCount = pageCount;
    this.mContext = context;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // A view can have only one parent. If the page is still attached elsewhere, all children of
    // that old parent are removed before the page is added here.
    if (pageViews.get(position).getParent() != null) {
      ((ViewGroup) pageViews.get(position).getParent()).removeAllViews();
    }
    container.addView(pageViews.get(position));
    return pageViews.get(position);
  }

  @Override
  public int getCount() {
    return pageCount;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public int getItemPosition(Object object) {
    // Returning POSITION_NONE makes the ViewPager drop and recreate every page on each
    // notifyDataSetChanged.
    return POSITION_NONE;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The object is the page view itself, as returned by instantiateItem.
    container.removeView((View) object);
  }

  //清除资源
  public void clear(){
    if (pageViews != null) {
      pageViews = null;
    }
  }
}
