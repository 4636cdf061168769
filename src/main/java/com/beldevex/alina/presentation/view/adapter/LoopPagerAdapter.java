/*
 * Wraps another PagerAdapter so that a ViewPager can loop: it adds two extra pages, one at each
 * end, that repeat the real last and first items. When the pager moves onto an extra page, it can
 * jump to the matching real page. Virtual positions are mapped to real ones with modular
 * arithmetic, except when the wrapped adapter is fragment-based. With boundary caching on, the
 * pages at the first and last real positions are kept instead of destroyed, and are handed back
 * when the same position is created again. notifyDataSetChanged empties that cache.
 */
package com.beldevex.alina.presentation.view.adapter;

import android.os.Parcelable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class LoopPagerAdapter extends PagerAdapter {
  private PagerAdapter wrapped;
  private boolean boundaryCaching;
  /**
   * Keys are virtual ViewPager positions; each value holds a page object that was kept back from
   * destruction.
   */
  private SparseArray<CachedItem> cachedItems;

  LoopPagerAdapter(PagerAdapter adapter) {
    cachedItems = new SparseArray<>();
    this.wrapped = adapter;
  }

  void setBoundaryCaching(boolean flag) {
    boundaryCaching = flag;
  }

  /**
   * 将ViewPager的位置(首项为1)转化为真实Adapter的位置(从0开始)
   */
  int toRealPosition(int position) {
    int realCount = getRealCount();
    if (realCount == 0) return 0; //防止/0
    // Example with 3 real items: position 0 gives -1 % 3 = -1, and adding 3 makes 2, the last
    // item; position 4 gives 3 % 3 = 0, the first item.
    int realPosition = (position - 1) % realCount;
    if (realPosition < 0) realPosition += realCount;
    return realPosition;
  }

  /**
   * 将真实Adapter的位置(从0开始)转化为ViewPager的位置(首项为1)
   */
  public int toInternalPosition(int realPosition) {
    return realPosition + 1;
  }

  /**
   * 获取ViewPager第一个item(当前第一项添加了两个item 即index为0 item last+1和index为1 item 第一条) 的位置(position为1, position从0开始算起)
   */
  private int getFirstPosition() {
    return 1;
  }

  /**
   * 获取ViewPager最后一个item的位置(倒数第二个position)
   */
  private int getLastPosition() {
    // With 3 real items this returns 1 + 3 - 1 = 3, the virtual position of the last real item.
    return getFirstPosition() + getRealCount() - 1;
  }

  @Override
  public int getCount() {
    // Example: 3 real items give 5 pages, laid out as real 2, 0, 1, 2, 0.
    return wrapped.getCount() + 2;//真实数量+2 (左侧补充最后一项 + 右侧补充第一项)
  }

  public int getRealCount() {
    return wrapped.getCount();
  }

  public PagerAdapter getWrappedAdapter() {
    return this.wrapped;
  }

  @Override
  public void notifyDataSetChanged() {
    // Cached pages may no longer match the new data, so the cache is replaced before the pager
    // rebuilds its pages.
    cachedItems = new SparseArray<>();
    super.notifyDataSetChanged();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    int realPosition = position;
    // For wrapped adapters of types FragmentPagerAdapter or FragmentStatePagerAdapter the position
    // is passed through without remapping.
    if (!(wrapped instanceof FragmentPagerAdapter) && !(wrapped instanceof FragmentStatePagerAdapter)) {
      realPosition = toRealPosition(position);
    }
    if (boundaryCaching) {
      // A cached page is handed back only once; it is removed here so that a later destroy can
      // cache it again or pass it on.
      CachedItem item = cachedItems.get(position);
      if (item != null) {
        cachedItems.remove(position);
        return item.object;
      }
    }

    return wrapped.instantiateItem(container, realPosition);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    int virtualFirst = getFirstPosition();
    int virtualLast = getLastPosition();
    int realPosition = position;
    if (!(wrapped instanceof FragmentPagerAdapter) && !(wrapped instanceof FragmentStatePagerAdapter)) {
      realPosition = toRealPosition(position);
    }
    // Only virtual positions 1 and realCount are cached, because those pages are created again
    // when the pager jumps from an extra page onto its real counterpart.
    if (boundaryCaching && (position == virtualFirst || position == virtualLast)) {//判断的是首位与末位item的position值
      cachedItems.put(position, new CachedItem(container, realPosition, object));//缓存时保存真实的item position
    } else {
      wrapped.destroyItem(container, realPosition, object);
    }
  }

  @Override
  public void finishUpdate(ViewGroup container) {
    wrapped.finishUpdate(container);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return wrapped.isViewFromObject(view, object);
  }

  @Override
  public void restoreState(Parcelable bundle, ClassLoader classLoader) {
    wrapped.restoreState(bundle, classLoader);
  }

  @Override
  public Parcelable saveState() {
    return wrapped.saveState();
  }

  @Override
  public void startUpdate(ViewGroup container) {
    wrapped.startUpdate(container);
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    // The virtual position is passed through without being mapped to a real one.
    wrapped.setPrimaryItem(container, position, object);
  }

  /**
   * Holds a page whose destruction was deferred, together with its container and its real
   * position.
   */
  static class CachedItem {
    ViewGroup container;
    int position;
    Object object;

    public CachedItem(ViewGroup container, int position, Object object) {
      this.container = container;
      this.position = position;
      this.object = object;
    }
  }
}
