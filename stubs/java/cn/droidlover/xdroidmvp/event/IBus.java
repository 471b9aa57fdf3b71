// Stand-in for XDroidMvp's IBus: posts events and hands them out as Flowables by type.
package cn.droidlover.xdroidmvp.event;

import io.reactivex.Flowable;

public interface IBus {
    void post(IEvent event);

    <T extends IEvent> Flowable<T> toFlowable(Class<T> eventType);

    interface IEvent {
        int getTag();
    }
}
