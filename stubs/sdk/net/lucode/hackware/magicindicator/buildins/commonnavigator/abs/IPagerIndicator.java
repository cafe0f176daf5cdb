/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by Maven Central):
 * the mark under the selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
