package listener;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.prowaterheater.mvc.errorlist.ErrorListController;

/**
 * Page events of the error detail pager, handed on by its indicator. The pager itself shows the
 * page, so nothing else has to follow it.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
   public final ErrorListController controller;

   public PageChangeListener(ErrorListController controller) {
      this.controller = controller;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageSelected(int position) {
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }
}
