/*
 * Gives CommentDialogFragment the comment hint, the id of the video being played, the resource
 * comment request and the event to post after a successful send.
 */
package com.bravatro.longbao.fragment.musicPlayActivity;

import com.bravatro.longbao.bean.GoToEvaluateBean;
import com.bravatro.longbao.bean.UpdateVideoAppraise;
import com.bravatro.longbao.fragment.CommentDialogFragment;
import com.bravatro.longbao.net.Api;
import com.bravatro.longbao.ui.VideoPlayActivity;

import java.util.Map;

import cn.droidlover.xdroidmvp.event.IBus;
import io.reactivex.Flowable;

/**
 * Comment input for the video VideoPlayActivity is playing, shown by its ll_comment (POST
 * /api/res/leavMessage); UpdateVideoAppraise makes the player reload its comments.
 */
public class VideoPlayCommentDialogFragment extends CommentDialogFragment {

    @Override
    protected String hint() {
        return "写评论...";
    }

    @Override
    protected boolean putTarget(Map<String, String> params) {
        // Returning false makes send() stop before anything is sent, so the dialog only works over
        // VideoPlayActivity.
        if (!(getActivity() instanceof VideoPlayActivity)) {
            return false;
        }
        params.put("resourceId", ((VideoPlayActivity) getActivity()).getResourceId());
        return true;
    }

    @Override
    protected Flowable<GoToEvaluateBean> request(Map<String, String> params) {
        // MusicPlayCommentDialogFragment uses the same request; the two differ only in host class
        // and event.
        return Api.getRequestService().getGoToResourceData(params);
    }

    @Override
    protected IBus.IEvent updateEvent() {
        return new UpdateVideoAppraise();
    }
}
