// Stand-in for MagicIndicator's IPagerIndicator: the mark under the titles, placed from the title
// views and the pager's scroll position.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPositionDataProvided(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset);
}
