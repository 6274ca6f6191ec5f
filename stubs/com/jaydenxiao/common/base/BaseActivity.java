// Replacement for com.jaydenxiao.common (the MVP base library, not served by any registry):
// sets the layout, binds the views, creates the presenter and model from the type arguments,
// then calls initPresenter and initView.
package com.jaydenxiao.common.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jaydenxiao.common.baseapp.AppManager;

import butterknife.ButterKnife;

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = TypeArguments.newInstance(this, 0);
        mModel = TypeArguments.newInstance(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
    }
}
