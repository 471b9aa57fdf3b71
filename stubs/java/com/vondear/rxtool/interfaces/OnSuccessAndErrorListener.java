// Stand-in for RxTool's OnSuccessAndErrorListener: the success/error callback of the pay tools.
package com.vondear.rxtool.interfaces;

public interface OnSuccessAndErrorListener {
    void onSuccess(String s);

    void onError(String s);
}
