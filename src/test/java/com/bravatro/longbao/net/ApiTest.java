/*
 * Exercises the network layer directly: a signed Retrofit call through XApi's transformers against
 * the test backend, a call to a port with no listener, building the slider-image request, and
 * signing with Constant.addSign. Results from the asynchronous subscribers are passed back through
 * AtomicReferences and polled with TestBackend.await.
 */
package com.bravatro.longbao.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.bravatro.longbao.TestBackend;
import com.bravatro.longbao.bean.LauncherTitleBean;
import com.bravatro.longbao.util.Constant;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ApiTest {
    @Test
    public void requestArrivesParsedOnTheMainThread() {
        String base = TestBackend.url();
        // The shared service's base URL must equal the backend address that TestBackend.url()
        // returns.
        assertEquals(base, Api.API_BASE_URL);
        AtomicReference<LauncherTitleBean> result = new AtomicReference<>();
        AtomicReference<Thread> thread = new AtomicReference<>();
        Map<String, String> params = new HashMap<>();
        params.put("version", Constant.VERSION);
        // Applies the API transformer and then the scheduler, and records which thread onNext runs
        // on.
        Api.getRequestService().getLaunchTitleData(Constant.addSign(params))
                .compose(XApi.<LauncherTitleBean>getApiTransformer())
                .compose(XApi.<LauncherTitleBean>getScheduler())
                .subscribe(new ApiSubscriber<LauncherTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure is raised as an AssertionError carrying the NetError.
                        throw new AssertionError(error);
                    }

                    @Override
                    public void onNext(LauncherTitleBean bean) {
                        thread.set(Thread.currentThread());
                        result.set(bean);
                    }
                });
        TestBackend.await(() -> result.get() != null);
        // The result must be delivered on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), thread.get());
        assertEquals("0", result.get().getCode());
        assertNotNull(result.get().getObj().getStartupPage().getImgUrl());
    }

    @Test
    public void connectionFailureArrivesAsNetError() throws Exception {
        // Binding a ServerSocket to port 0 takes a free port; closing it when the try block ends
        // leaves that port with no listener, so the connection fails.
        int closedPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Builds a separate Retrofit for that address instead of using Api's shared service.
        RequestService service = XApi.getInstance()
                .getRetrofit("http://127.0.0.1:" + closedPort + "/", true).create(RequestService.class);
        AtomicReference<NetError> failure = new AtomicReference<>();
        // Here the scheduler comes before the API transformer, the reverse of the first test; the
        // failure must still reach onFail as a NetError.
        service.getLaunchTitleData(Constant.addSign(new HashMap<String, String>()))
                .compose(XApi.<LauncherTitleBean>getScheduler())
                .compose(XApi.<LauncherTitleBean>getApiTransformer())
                .subscribe(new ApiSubscriber<LauncherTitleBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        failure.set(error);
                    }

                    @Override
                    public void onNext(LauncherTitleBean bean) {
                        throw new AssertionError("no server there");
                    }
                });
        TestBackend.await(() -> failure.get() != null);
        assertNotNull(failure.get().getMessage());
    }

    @Test
    public void sliderCaptchaRequestIsBuiltForTheGivenAddress() {
        String url = TestBackend.url() + "images/slider/s1.png";
        // Retrofit's Call.request() builds the request without sending it, so only the resulting
        // URL is compared.
        assertEquals(url, Api.getRequestService().getTuoKuai(url).request().url().toString());
    }

    @Test
    public void addSignKeepsTheParametersAndSignsEachMapForReal() {
        Map<String, String> a = new HashMap<>();
        a.put("mobile", "13800000000");
        Map<String, String> b = new HashMap<>();
        b.put("mobile", "13900000000");
        Map<String, String> signedA = Constant.addSign(a);
        Map<String, String> signedB = Constant.addSign(b);
        assertEquals("13800000000", signedA.get("mobile"));
        // Each signed map gains a 32-character sign and keeps its own parameters; two maps that
        // differ only in mobile must get different signs.
        assertEquals(32, signedA.get("sign").length());
        assertNotEquals(signedA.get("sign"), signedB.get("sign"));
    }
}
