// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a small working replacement.
// IPagerIndicator: the mark under the titles; CommonNavigator gives it the title views and page events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    /** The title views, laid out in the indicator's own coordinates. */
    void onTitleViewsProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
