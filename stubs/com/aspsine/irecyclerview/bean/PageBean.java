// Stand-in for com.aspsine.irecyclerview (a pull-to-refresh RecyclerView, not served by any
// registry): the paging state the adapters create; the app reads none of it.
package com.aspsine.irecyclerview.bean;

public class PageBean {
}
