/*
 * Placeholder screen that only inflates fragment_more; both setup hooks are empty.
 */
package com.evtetec.wsp.fragment;

import com.evtetec.wsp.R;

public class MoreFragment extends BaseFragment {
    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_more;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {

    }
}
