/*
 * Gives CommentDialogFragment the review hint, the id of the special, the special review request
 * and the event that reloads the reviews.
 */
package com.bravatro.longbao.fragment.playListActivity;

import com.bravatro.longbao.bean.GoToEvaluateBean;
import com.bravatro.longbao.bean.UpdateAppraise;
import com.bravatro.longbao.fragment.CommentDialogFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.PlayListActivity;

import java.util.Map;

import cn.droidlover.xdroidmvp.event.IBus;
import io.reactivex.Flowable;

/**
 * Review input for a special, shown by PlayListActivity's ll_comment (POST
 * /api/res/special/evaluate); UpdateAppraise makes AppraiseFragment reload the reviews.
 */
public class PlayListCommentDialogFragment extends CommentDialogFragment {

    @Override
    protected String hint() {
        return "写下你对专题的评价...";
    }

    @Override
    protected boolean putTarget(Map<String, String> params) {
        // Returning false stops send() before any request, so only a PlayListActivity host can
        // send reviews.
        if (!(getActivity() instanceof PlayListActivity)) {
            return false;
        }
        // The special's id comes from the host's getSecondId.
        params.put("specialId", ((PlayListActivity) getActivity()).getSecondId());
        return true;
    }

    @Override
    protected Flowable<GoToEvaluateBean> request(Map<String, String> params) {
        // The special review request, unlike the resource comment request used by the play
        // screens.
        return Api.getRequestService().getGoToEvaluateData(params);
    }

    @Override
    protected IBus.IEvent updateEvent() {
        return new UpdateAppraise();
    }
}
