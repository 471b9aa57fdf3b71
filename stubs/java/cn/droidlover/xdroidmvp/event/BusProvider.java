// Stand-in for XDroidMvp's BusProvider: one app-wide Rx event bus on a PublishProcessor.
package cn.droidlover.xdroidmvp.event;

import android.content.Context;

import cn.droidlover.xdroidmvp.XApplication;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class BusProvider {
    private static IBus bus;
    private static Context busContext;

    /** One bus per application; made anew when the application changes (e.g. between tests). */
    public static synchronized IBus getBus() {
        Context context = XApplication.getContext();
        if (bus == null || busContext != context) {
            bus = new RxBus();
            busContext = context;
        }
        return bus;
    }

    private static class RxBus implements IBus {
        private final FlowableProcessor<Object> processor = PublishProcessor.create().toSerialized();

        @Override
        public void post(IEvent event) {
            processor.onNext(event);
        }

        @Override
        public <T extends IEvent> Flowable<T> toFlowable(Class<T> eventType) {
            return processor.ofType(eventType);
        }
    }
}
