// Stand-in for ezy.ui.layout.LoadingLayout: wraps a view and switches between content, empty and error states.
package ezy.ui.layout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike ezy's LoadingLayout, this stub has no loading state, so only content, empty and error can
 * be shown. It has only a Context constructor, so it cannot be declared in XML.
 */
public class LoadingLayout extends FrameLayout {
    private View contentView;
    private View emptyView;
    private LinearLayout errorView;
    private ImageView errorImage;
    private TextView errorText;
    private Button retryButton;
    private OnClickListener retryListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    /** Puts a LoadingLayout in the view's place in its parent, holding the view as its content. */
    public static LoadingLayout wrap(View view) {
        if (view == null) {
            throw new IllegalArgumentException("content view can not be null");
        }
        LoadingLayout layout = new LoadingLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            parent.removeView(view);
            if (lp != null) {
                parent.addView(layout, index, lp);
            } else {
                parent.addView(layout, index);
            }
        }
        layout.contentView = view;
        layout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        layout.show(view);
        return layout;
    }

    public LoadingLayout setEmpty(int layoutRes) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        emptyView.setVisibility(GONE);
        addView(emptyView);
        return this;
    }

    public LoadingLayout setErrorImage(int resId) {
        ensureErrorView();
        errorImage.setImageResource(resId);
        errorImage.setVisibility(VISIBLE);
        return this;
    }

    public LoadingLayout setErrorText(String text) {
        ensureErrorView();
        errorText.setText(text);
        return this;
    }

    public LoadingLayout setRetryText(String text) {
        ensureErrorView();
        retryButton.setText(text);
        return this;
    }

    public LoadingLayout setRetryListener(OnClickListener listener) {
        retryListener = listener;
        return this;
    }

    public void showContent() {
        show(contentView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            TextView text = new TextView(getContext());
            text.setText("Empty");
            text.setGravity(Gravity.CENTER);
            emptyView = text;
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(emptyView);
    }

    public void showError() {
        ensureErrorView();
        show(errorView);
    }

    private void ensureErrorView() {
        if (errorView != null) {
            return;
        }
        errorView = new LinearLayout(getContext());
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER);
        errorImage = new ImageView(getContext());
        errorImage.setVisibility(GONE);
        errorView.addView(errorImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        errorText = new TextView(getContext());
        errorText.setGravity(Gravity.CENTER);
        errorText.setTextColor(Color.parseColor("#666666"));
        errorView.addView(errorText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        retryButton = new Button(getContext());
        retryButton.setText("Retry");
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        errorView.addView(retryButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void show(View target) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == target ? VISIBLE : GONE);
        }
    }
}
