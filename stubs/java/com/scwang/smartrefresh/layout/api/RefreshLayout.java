// Stand-in for SmartRefreshLayout 1.x, which no registry here serves:
// the settings a default header or footer creator may change on its layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Whether the content moves down with the header. */
    void setEnableHeaderTranslationContent(boolean enabled);

    /** Colour resources: the header's background, then its accent. */
    void setPrimaryColorsId(int... primaryColorId);

    /** Milliseconds to spring back. */
    void setReboundDuration(int duration);

    void setEnableLoadMoreWhenContentNotFull(boolean enabled);

    /** Whether scrolling the content to its end loads more without a pull. */
    void setEnableAutoLoadMore(boolean enabled);
}
