// Stand-in for SmartRefreshLayout 1.x api.RefreshLayout: the old name of the served kernel's
// com.scwang.smart.refresh.layout.api.RefreshLayout, whose members it inherits.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
