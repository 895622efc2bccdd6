/*
 * Registers default header and footer creators on SmartRefreshLayout; layouts created afterwards
 * take their header and footer from these creators, so it must run before any refresh layout is
 * built.
 */
package com.chat.vt.vidtalk.utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Gives every SmartRefreshLayout of the app the classic pull-to-refresh header and load-more
 * footer.
 */
public class RefreshUtils {

    public static void refreshHeaders() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }
}
