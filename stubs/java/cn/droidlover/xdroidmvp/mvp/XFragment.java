// Stand-in for XDroidMvp's XFragment: an androidx Fragment with a lazily made presenter and ButterKnife binding.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class XFragment<P> extends Fragment {
    protected Activity context;
    private P p;
    private View rootView;
    private boolean viewNew;
    private RxPermissions rxPermissions;

    @Override
    public void onAttach(Context ctx) {
        if (ctx instanceof Activity) {
            context = (Activity) ctx;
        }
        super.onAttach(ctx);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            viewNew = true;
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (viewNew) {
            viewNew = false;
            initData(savedInstanceState);
        }
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract P newP();

    /**
     * Never read in this stub; XDroidMvp's XFragment registers with the event bus when this
     * returns true.
     */
    public boolean useEventBus() {
        return false;
    }

    @SuppressWarnings("unchecked")
    protected P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof XPresent) {
                ((XPresent<Object>) p).attachV(this);
            }
        }
        return p;
    }

    /** Asks through the host activity when it is an XActivity (which receives the answers). */
    protected RxPermissions getRxPermissions() {
        if (context instanceof XActivity) {
            return ((XActivity<?>) context).getRxPermissions();
        }
        if (rxPermissions == null) {
            // With a host that is not an XActivity, this stub's RxPermissions never asks and
            // answers false unless everything is already granted; RxPermissions would ask through
            // its own fragment.
            rxPermissions = new RxPermissions(context, false);
        }
        return rxPermissions;
    }

    /** The host is let go once detached: answers that arrive later see a null context (IntroFragment checks it). */
    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p instanceof XPresent) {
            ((XPresent<?>) p).detachV();
        }
        p = null;
        rootView = null;
    }
}
