/*
 * Shows a full-width dialog at the bottom of the screen with one text field and a send button, and
 * posts what is typed as a comment. onCreateView builds the field and wires the button to send().
 * onStart restores the host's draft each time the dialog shows, and onDismiss hands the current
 * text back to the host. send() asks the subclass for the target id, the request and the reload
 * event. The only state shared between these steps is etComment and the draft that the host
 * activity keeps.
 */
package com.bravatro.longbao.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.IBus;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.vondear.rxtool.view.RxToast;
import com.bravatro.longbao.Interface.DialogFragmentDataCallback;
import com.bravatro.longbao.R;
import com.bravatro.longbao.bean.GoToEvaluateBean;
import com.bravatro.longbao.util.Constant;
import com.bravatro.longbao.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;

/**
 * The comment input the play screens share. The unsent text is kept by the host through
 * DialogFragmentDataCallback, so a draft survives closing the dialog. Subclasses name what is
 * commented on, the request that sends it and the event that reloads the list.
 */
public abstract class CommentDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView and null until the view exists, which is why onDismiss and onNext check
     * it before use.
     */
    private EditText etComment;

    /**
     * Placeholder text shown while the field is empty.
     */
    protected abstract String hint();

    /** Puts the host's id of what is commented on into params; false when the host is another screen. */
    protected abstract boolean putTarget(Map<String, String> params);

    /**
     * Builds the request from the signed params; send() then composes it with the XApi
     * transformers and subscribes to it.
     */
    protected abstract Flowable<GoToEvaluateBean> request(Map<String, String> params);

    /** The event whose subscriber reloads the comments from page 1. */
    protected abstract IBus.IEvent updateEvent();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested on the dialog the superclass creates, before the fragment's view becomes its
        // content, because window features must be requested before content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A tap outside closes the dialog and so runs onDismiss, which saves the draft.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        etComment = view.findViewById(R.id.et_comment);
        etComment.setHint(hint());
        view.findViewById(R.id.tv_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skips the window setup when there is no dialog or the dialog has no window.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Keeps the keyboard open, so the field can be typed into as soon as the dialog shows.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        // The draft is read back each time the dialog shows.
        if (getActivity() instanceof DialogFragmentDataCallback) {
            String draft = ((DialogFragmentDataCallback) getActivity()).getCommentText();
            etComment.setText(draft);
            // Puts the cursor after the restored draft so that typing continues it.
            etComment.setSelection(etComment.getText().length());
        }
        etComment.requestFocus();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The host keeps whatever is typed, sent or not; a sent comment has been cleared already.
        if (etComment != null && getActivity() instanceof DialogFragmentDataCallback) {
            ((DialogFragmentDataCallback) getActivity()).setCommentText(etComment.getText().toString());
        }
        super.onDismiss(dialog);
    }

    /** Sends the comment; on success the text is cleared, the dialog closes and the list reloads. */
    private void send() {
        // Text made only of whitespace counts as empty, and the trimmed text is what gets sent.
        String content = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            RxToast.warning("评论内容不能为空");
            return;
        }
        // When no memberId is stored, an empty string is sent.
        String memberId = SharedPref.getInstance().getString("memberId", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        // Returns before the loading indicator is shown, so a host of another type gets no request
        // and nothing is left to dismiss.
        if (!putTarget(map)) {
            return;
        }
        map.put("content", content);
        map.put("version", Constant.VERSION);
        // content and version are already in the map passed to Constant.addSign, and the map that
        // addSign returns is what goes to request.
        Map<String, String> mapSign = Constant.addSign(map);
        ViewUtil.showLoading(getActivity(), true);
        request(mapSign)
                .compose(XApi.<GoToEvaluateBean>getApiTransformer())
                .compose(XApi.<GoToEvaluateBean>getScheduler())
                .subscribe(new ApiSubscriber<GoToEvaluateBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        ViewUtil.dismissLoading();
                        RxToast.showToast("评论失败，请稍后再试");
                    }

                    @Override
                    public void onNext(GoToEvaluateBean bean) {
                        ViewUtil.dismissLoading();
                        // Only code "0" counts as success. Any other code shows the server's
                        // content, and a null content appears as the text null because of the +
                        // "".
                        if ("0".equals(bean.getCode())) {
                            RxToast.success("评论成功");
                            if (etComment != null) {
                                // Must run before the dismiss below: onDismiss copies the field's
                                // text to the host, so clearing first leaves an empty draft
                                // instead of the sent comment.
                                etComment.setText("");
                            }
                            // Dismisses only while the fragment is attached. State loss is allowed
                            // because the response can arrive after the host has saved its state.
                            if (isAdded()) {
                                dismissAllowingStateLoss();
                            }
                            // Posted even when the dialog was no longer attached, so the list
                            // still reloads.
                            BusProvider.getBus().post(updateEvent());
                        } else {
                            RxToast.showToast(bean.getContent() + "");
                        }
                    }
                });
    }
}
