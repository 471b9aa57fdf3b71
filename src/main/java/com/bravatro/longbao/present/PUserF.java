/*
 * Searches users by keyword and page for UserFragment, using the same flow as the special-topic
 * search. Blank keywords return early; otherwise a signed map with page, keyword and version is
 * sent and the SearchUserBean is forwarded.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.vondear.rxtool.RxDataTool;
import com.bravatro.longbao.bean.SearchUserBean;
import com.bravatro.longbao.fragment.searchActivity.UserFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PUserF extends XPresent<UserFragment> {
    public void getSearchUserData(String keyword,String page){
        // An empty keyword returns without sending a request and without calling the fragment.
        if (RxDataTool.isEmpty(keyword)) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("keyword", keyword);
        map.put("version", Constant.VERSION);
        Map<String, String> mapAll = Constant.addSign(map);
        Api.getRequestService().getSearchUserData(mapAll).compose(XApi.<SearchUserBean>getApiTransformer()).compose(XApi.<SearchUserBean>getScheduler()).subscribe(new ApiSubscriber<SearchUserBean>() {
            @Override
            protected void onFail(NetError error) {
                error.getMessage();
            }

            @Override
            public void onNext(SearchUserBean Bean) {
                // The null check stops a reply that arrives after the fragment is detached from
                // being delivered.
                if (getV() != null) {
                    getV().getSearchUser(Bean);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

        });

    }
}
