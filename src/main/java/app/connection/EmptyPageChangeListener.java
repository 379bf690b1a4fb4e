/*
 * No-op ViewPager page change listener. All three callbacks ignore their arguments, so it can be
 * registered where a listener is required without reacting to scrolling, page selection or scroll
 * state.
 */
package app.connection;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener which does nothing.
 *
 */
public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener
{
    @Override
    public void onPageScrolled(int position , float positionOffset , int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
