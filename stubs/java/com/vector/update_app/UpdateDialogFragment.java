// Stand-in for update_app's UpdateDialogFragment: a plain dialog with the new version's title and log; "update" downloads nothing.
package com.vector.update_app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.vector.update_app.listener.IUpdateDialogFragmentListener;

public class UpdateDialogFragment extends DialogFragment {
    static final String ARG_UPDATE_BEAN = "update_dialog_values";

    public interface onDissmisDialogListener {
        void onDissmis();
    }

    private onDissmisDialogListener dismissListener;
    private IUpdateDialogFragmentListener updateDialogFragmentListener;

    static UpdateDialogFragment newInstance(UpdateAppBean bean, IUpdateDialogFragmentListener listener) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_UPDATE_BEAN, bean);
        fragment.setArguments(args);
        fragment.updateDialogFragmentListener = listener;
        return fragment;
    }

    public void setOnDissmisDialogListener(onDissmisDialogListener listener) {
        this.dismissListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final UpdateAppBean bean = getArguments() == null ? null
                : (UpdateAppBean) getArguments().getSerializable(ARG_UPDATE_BEAN);
        String title = bean == null ? "" : bean.getUpdateDefDialogTitle();
        String log = bean == null ? "" : bean.getUpdateLog();
        boolean constraint = bean != null && bean.isConstraint();
        setCancelable(!constraint);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(log)
                // Downloading and installing are not done here: the button only closes the dialog.
                .setPositiveButton("升级", null);
        if (!constraint) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (updateDialogFragmentListener != null) {
                        updateDialogFragmentListener.onUpdateNotifyDialogCancel(bean);
                    }
                }
            });
        }
        return builder.create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDissmis();
        }
    }
}
