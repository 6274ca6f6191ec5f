// Replacement for com.jaydenxiao.common (the MVP base library, not served by any registry):
// what every screen's view offers its presenter.
package com.jaydenxiao.common.base;

public interface BaseView {
    void showLoading(String title);

    void stopLoading(String title);

    void showErrorTip(String msg, String tag);
}
