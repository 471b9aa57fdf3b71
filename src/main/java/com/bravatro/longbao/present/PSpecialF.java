/*
 * Searches special topics by keyword and page and hands the SearchSpecialBean to SpecialFragment.
 * A blank keyword returns before anything is built or sent, so the fragment gets no callback for
 * it. Otherwise the signed map goes through XApi's transformer and scheduler. A failure reaches
 * the fragment through no method.
 */
package com.bravatro.longbao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.vondear.rxtool.RxDataTool;
import com.bravatro.longbao.bean.SearchSpecialBean;
import com.bravatro.longbao.fragment.searchActivity.SpecialFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;

public class PSpecialF extends XPresent<SpecialFragment> {
    public void getSearchSpecialData(String keyword,String page){
        // RxDataTool.isEmpty catches the empty-keyword case, for example an empty search box, so
        // no request goes out for it.
        if (RxDataTool.isEmpty(keyword)) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // page is passed through as a string unchanged; any paging arithmetic belongs to the
        // caller.
        map.put("page", page);
        map.put("version", Constant.VERSION);
        map.put("keyword",keyword);
        Map<String, String> mapAll= Constant.addSign(map);
        Api.getRequestService().getSearchSpecialData(mapAll)
                .compose(XApi.<SearchSpecialBean>getApiTransformer())
                .compose(XApi.<SearchSpecialBean>getScheduler())
                .subscribe(new ApiSubscriber<SearchSpecialBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        error.getMessage();
                    }

                    @Override
                    public void onNext(SearchSpecialBean Bean) {
                        if (getV()!=null){
                            getV().getSearchSpecial(Bean);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });

    }
}
