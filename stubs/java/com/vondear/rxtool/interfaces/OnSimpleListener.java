// Stand-in for RxTool (com.vondear:RxKit) OnSimpleListener callback.
package com.vondear.rxtool.interfaces;

public interface OnSimpleListener {
    void doSomething();
}
