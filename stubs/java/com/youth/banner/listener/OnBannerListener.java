// Stand-in for Banner 1.x's OnBannerListener: told the 0-based index of the tapped page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
