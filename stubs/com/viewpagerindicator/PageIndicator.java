// Stand-in for ViewPagerIndicator's PageIndicator (the served library is built on the old support ViewPager).
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * An indicator bound to a pager; it receives the pager's page events and hands them on.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager viewPager);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
