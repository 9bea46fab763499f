package com.teltarix.zhihu.fragment;

import com.teltarix.zhihu.views.scrollviewandviewpager.CustomViewPager;

/**
 * 他人主页的动态/回帖/发帖页：与PersonInfoFragment相同，只是userId为被查看的用户。
 * 视图由PersonInfoFragment$$ViewInjector绑定（ButterKnife找不到本类的注入器时用父类的）。
 */
public class OtherPersonInfoFragment extends PersonInfoFragment {

    /**
     * Only for re-creation by the fragment manager: type 0 builds no request, so the page stays empty.
     */
    public OtherPersonInfoFragment() {
        super(0, null);
    }

    public OtherPersonInfoFragment(CustomViewPager vp, int type, String userId) {
        super(vp, type, userId);
    }
}
